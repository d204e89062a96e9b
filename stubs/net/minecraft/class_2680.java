// Stand-in for the game's block state: a block and its growth stage.
package net.minecraft;

public record class_2680(class_2248 method_26204, int age) {
	public boolean method_27852(class_2248 block) {
		return method_26204 == block;
	}

	public boolean method_26215() {
		return method_26204 == class_2246.field_10124;
	}
}
