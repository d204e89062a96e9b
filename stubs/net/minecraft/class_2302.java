// Stand-in for the game's crop block: bone meal sets the next growth stage, up to 7.
package net.minecraft;

public class class_2302 extends class_2248 implements class_2256 {
	public class_2302(String id) {
		super(id);
	}

	@Override
	public boolean method_9651(class_3218 world, class_2338 pos, class_2680 state) {
		return state.age() < 7;
	}

	@Override
	public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
		// One stage per use; the game's crops grow two to five.
		world.method_8501(pos, new class_2680(this, state.age() + 1));
	}
}
