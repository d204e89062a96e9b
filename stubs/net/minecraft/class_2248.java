// Stand-in for the game's block.
package net.minecraft;

public class class_2248 {
	public final String id;

	public class_2248(String id) {
		this.id = id;
	}

	public class_2680 method_9564() {
		return new class_2680(this, 0);
	}
}
