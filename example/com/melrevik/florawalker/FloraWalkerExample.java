// Example host, not part of the mod: does the loader's and the game's part on the stand-ins in stubs/.
package com.melrevik.florawalker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrevik.florawalker.enchantment.ModEnchantments;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.server.MinecraftServer;

public class FloraWalkerExample {

	/** Reads fabric.mod.json, then creates and calls its main and client entrypoints, as the loader would. */
	public static void start() throws Exception {
		JsonObject entrypoints;
		// The file is read from the classpath root. If it is missing, getResourceAsStream gives
		// null and the InputStreamReader constructor throws NullPointerException before any
		// parsing.
		try (Reader reader = new InputStreamReader(FloraWalkerExample.class.getResourceAsStream("/fabric.mod.json"))) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		((ModInitializer) create(entrypoints, "main")).onInitialize();
		((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
	}

	private static Object create(JsonObject entrypoints, String name) throws Exception {
		// Only the first class name listed under the key is used. That class needs a no-argument
		// constructor, or getDeclaredConstructor throws NoSuchMethodException.
		return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString()).getDeclaredConstructor().newInstance();
	}

	/** Boots with one enchantment entry, keyed as the game keys one loaded from data. */
	public static class_1799 boots(class_5321<class_1887> enchantment, int level) {
		// The count is 1, so the stack is not empty. The entry wraps only the key, and class_6880
		// is a record, so any entry built from an equal key compares equal and finds this level.
		return new class_1799(1, new class_9304(Map.of(new class_6880<>(Optional.of(enchantment)), level)));
	}

	public static class_3222 player(class_3218 world, class_2338 pos, class_1799 feet) {
		// The constructor already adds the player to the world's player list, so the host's tick
		// sees the player from now on. The boots are attached afterwards.
		class_3222 player = new class_3222(world, pos);
		player.feet = feet;
		return player;
	}

	public static void tick(class_3218 world, int ticks) {
		// The server wraps the world's live player list rather than a copy, so players added after
		// this call are still seen. A ticks value of 0 fires nothing.
		MinecraftServer server = new MinecraftServer(new class_3324(world.method_18456()));
		for (int i = 0; i < ticks; i++) {
			ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		class_3218 world = new class_3218();
		List<class_2338> farmland = new ArrayList<>(), grass = new ArrayList<>();
		// Eight farmland blocks with wheat on top run along z = 0, and eight grass blocks run
		// along z = 4, both at x 0 to 7 and y 64.
		for (int x = 0; x < 8; x++) {
			farmland.add(new class_2338(x, 64, 0));
			grass.add(new class_2338(x, 64, 4));
			world.method_8501(farmland.get(x), class_2246.field_10362.method_9564());
			world.method_8501(farmland.get(x).method_10084(), class_2246.field_10293.method_9564());
			world.method_8501(grass.get(x), class_2246.field_10219.method_9564());
		}
		// The farmer stands at the farmland position itself, with the wheat one block above. The
		// gardener stands one block above the grass.
		class_3222 farmer = player(world, farmland.get(0), boots(ModEnchantments.FLORA_WALKER, 2));
		class_3222 gardener = player(world, grass.get(0).method_10084(), boots(ModEnchantments.FLORA_WALKER, 1));
		// The farmer stays at most about 21.2 blocks from near: from (7,64,0), the root of 49 plus
		// 400. Far is 60 or more blocks away, which puts them on either side of the 32-block reach
		// the tests check.
		class_3222 near = player(world, new class_2338(0, 64, 20), class_1799.EMPTY);
		class_3222 far = player(world, new class_2338(0, 64, 60), class_1799.EMPTY);
		for (int t = 0; t < 400; t++) {
			// t / 5 % 8 keeps each player on a block for five ticks and then loops the row. Ticks
			// 0 to 4 use block 0, tick 39 uses block 7 and tick 40 is back at block 0, so 400
			// ticks make ten passes.
			farmer.pos = farmland.get(t / 5 % 8);
			gardener.pos = grass.get(t / 5 % 8).method_10084();
			tick(world, 1);
		}
		System.out.println("wheat growth stages (0-7): "
				+ farmland.stream().map(pos -> world.method_8320(pos.method_10084()).age()).toList());
		System.out.println("on the grass blocks: "
				+ grass.stream().map(pos -> world.method_8320(pos.method_10084()).method_26204().id).toList());
		System.out.println("bone-meal events received by Flora Walker II, I, near and far players without boots: "
				+ Stream.of(farmer, gardener, near, far).map(player -> player.field_13987.received.stream()
						.filter(packet -> packet.eventId() == 2005).count()).toList());
	}
}
