// Stand-in for the game's server world: block states by position, air where none was set.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3218 {
	public final class_5819 field_9229 = new class_5819();
	private final Map<class_2338, class_2680> states = new HashMap<>();
	private final List<class_3222> players = new ArrayList<>();

	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		states.put(pos, state);
		return true;
	}

	public List<class_3222> method_18456() {
		return players;
	}
}
