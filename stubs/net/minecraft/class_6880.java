// Stand-in for the game's registry entry; method_40230 is its key, if it has one.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(Optional<class_5321<T>> method_40230) {}
