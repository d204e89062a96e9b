// Stand-in for the game's item stack: empty when its count is 0.
package net.minecraft;

import java.util.Map;

public record class_1799(int count, class_9304 method_58657) {
	public static final class_1799 EMPTY = new class_1799(0, new class_9304(Map.of()));

	public boolean method_7960() {
		return count <= 0;
	}
}
