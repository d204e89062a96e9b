// Stand-in for the game's server player.
package net.minecraft;

import java.util.UUID;

public class class_3222 {
	public final class_3244 field_13987 = new class_3244();
	public class_1799 feet = class_1799.EMPTY;
	public class_2338 pos;
	public boolean onGround = true;
	private final UUID uuid = UUID.randomUUID();
	private final class_3218 world;

	public class_3222(class_3218 world, class_2338 pos) {
		this.world = world;
		this.pos = pos;
		world.method_18456().add(this);
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_1799 method_6118(class_1304 slot) {
		return slot == class_1304.field_6166 ? feet : class_1799.EMPTY;
	}

	public boolean method_24828() {
		return onGround;
	}

	public class_3218 method_51469() {
		return world;
	}

	public class_2338 method_24515() {
		return pos;
	}

	/**
	 * Measures squared distance between block positions here, unlike the game, which uses exact
	 * coordinates.
	 */
	public double method_5858(class_3222 other) {
		double dx = pos.x() - other.pos.x(), dy = pos.y() - other.pos.y(), dz = pos.z() - other.pos.z();
		return dx * dx + dy * dy + dz * dz;
	}
}
