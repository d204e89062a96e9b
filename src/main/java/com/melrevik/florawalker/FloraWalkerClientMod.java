/*
 * Client entry point with an empty initializer; all of the enchantment's behavior is set up by the
 * common entry point.
 */
package com.melrevik.florawalker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FloraWalkerClientMod implements ClientModInitializer {

	@Override
	public void onInitializeClient() {

	}
}
