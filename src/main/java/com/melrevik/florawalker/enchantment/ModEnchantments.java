/*
 * Holds the registry key for the enchantment, built from MOD_ID and "flora_walker". Its register
 * call only installs the tick handler and logs.
 */
package com.melrevik.florawalker.enchantment;

import com.melrevik.florawalker.FloraWalkerMod;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModEnchantments {

    public static final class_5321<class_1887> FLORA_WALKER = class_5321.method_29179(
            class_7924.field_41265,
            class_2960.method_60655(FloraWalkerMod.MOD_ID, "flora_walker")
    );

    public static void register() {
        FloraWalkerTickHandler.register();
        FloraWalkerMod.LOGGER.info("Registering Flora Walker enchantment");
    }
}
