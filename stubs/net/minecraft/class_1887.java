// Stand-in for the game's enchantment type.
package net.minecraft;

public final class class_1887 {}
