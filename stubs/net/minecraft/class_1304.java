// Stand-in for the game's equipment slots; field_6166 is the feet.
package net.minecraft;

public enum class_1304 { field_6166 }
