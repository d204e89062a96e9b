// Stand-in for the game's server; method_3760 is its player manager.
package net.minecraft.server;

import net.minecraft.class_3324;

public record MinecraftServer(class_3324 method_3760) {}
