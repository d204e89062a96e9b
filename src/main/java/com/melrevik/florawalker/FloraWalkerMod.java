/*
 * Common entry point that calls ModEnchantments.register, which installs the server tick handler,
 * and then logs that startup finished; MOD_ID also names the logger and the enchantment key.
 */
package com.melrevik.florawalker;

import com.melrevik.florawalker.enchantment.ModEnchantments;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FloraWalkerMod implements ModInitializer {

	public static final String MOD_ID = "florawalker";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModEnchantments.register();
		LOGGER.info("Flora Walker Mod initialized!");
	}
}
