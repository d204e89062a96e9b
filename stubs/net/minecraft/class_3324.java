// Stand-in for the game's player manager; method_14571 is the list of players.
package net.minecraft;

import java.util.List;

public record class_3324(List<class_3222> method_14571) {}
