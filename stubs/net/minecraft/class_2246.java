// Stand-in for the game's block list: the blocks the mod and the stand-in world use.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248("air");
	public static final class_2248 field_10362 = new class_2248("farmland");
	/**
	 * In this stub the grass block is a plain block and not fertilizable, unlike the game, where
	 * bone meal spreads grass and flowers on it.
	 */
	public static final class_2248 field_10219 = new class_2248("grass_block");
	public static final class_2248 field_10293 = new class_2302("wheat");
	public static final class_2248 field_10479 = new class_2248("short_grass");
	public static final class_2248 field_10112 = new class_2248("fern");
	public static final class_2248 field_10182 = new class_2248("dandelion");
	public static final class_2248 field_10449 = new class_2248("poppy");
	public static final class_2248 field_10086 = new class_2248("blue_orchid");
	public static final class_2248 field_10226 = new class_2248("allium");
	public static final class_2248 field_10573 = new class_2248("azure_bluet");
	public static final class_2248 field_10270 = new class_2248("red_tulip");
	public static final class_2248 field_10048 = new class_2248("orange_tulip");
	public static final class_2248 field_10156 = new class_2248("white_tulip");
	public static final class_2248 field_10315 = new class_2248("pink_tulip");
	public static final class_2248 field_10554 = new class_2248("oxeye_daisy");
	public static final class_2248 field_9995 = new class_2248("cornflower");
	public static final class_2248 field_10548 = new class_2248("lily_of_the_valley");
}
