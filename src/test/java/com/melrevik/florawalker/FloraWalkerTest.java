package com.melrevik.florawalker;

import static com.melrevik.florawalker.FloraWalkerExample.boots;
import static com.melrevik.florawalker.FloraWalkerExample.player;
import static com.melrevik.florawalker.FloraWalkerExample.tick;
import static com.melrevik.florawalker.enchantment.ModEnchantments.FLORA_WALKER;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2673;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FloraWalkerTest {

	static final Set<String> LEVEL_1_PLANTS = Set.of("short_grass", "fern", "dandelion", "poppy", "azure_bluet", "oxeye_daisy");
	static final Set<String> LEVEL_2_ONLY = Set.of("blue_orchid", "allium", "red_tulip", "orange_tulip", "white_tulip",
			"pink_tulip", "cornflower", "lily_of_the_valley");

	/** Each row gets its own positions. */
	static int rows;
	/**
	 * JUnit builds a new instance for each test method by default, so each test gets an empty
	 * world. The rows counter is static and keeps growing across tests.
	 */
	final class_3218 world = new class_3218();

	@BeforeAll
	static void start() throws Exception {
		// Runs once for the whole class, before any test.
		FloraWalkerExample.start();
	}

	/** A fresh row of farmland with wheat on each; the returned positions are the farmland's. */
	List<class_2338> wheatRow(int length) {
		List<class_2338> row = row(length, class_2246.field_10362);
		row.forEach(pos -> world.method_8501(pos.method_10084(), class_2246.field_10293.method_9564()));
		return row;
	}

	List<class_2338> row(int length, class_2248 block) {
		rows++;
		List<class_2338> row = new ArrayList<>();
		for (int x = 0; x < length; x++) {
			// The first row lies at z = 100, the next at z = 200, and so on. The 100-block spacing
			// keeps the 31- and 33-block players of one test clear of other rows.
			row.add(new class_2338(x, 64, rows * 100));
			world.method_8501(row.get(x), block.method_9564());
		}
		return row;
	}

	int age(class_2338 pos) {
		// A position with nothing set reads as air at age 0.
		return world.method_8320(pos).age();
	}

	Set<String> above(List<class_2338> row) {
		// Collecting into a set merges repeated plants. Dropping "air" means a row where nothing
		// grew yields an empty set.
		return row.stream().map(pos -> world.method_8320(pos.method_10084()).method_26204().id)
				.filter(id -> !id.equals("air")).collect(Collectors.toSet());
	}

	/**
	 * Every walker is moved to the same position before that position's ticks run. A row of n
	 * positions therefore costs n * ticksEach ticks.
	 */
	void walk(List<class_2338> row, int ticksEach, class_3222... walkers) {
		for (class_2338 pos : row) {
			for (class_3222 walker : walkers) {
				walker.pos = pos;
			}
			tick(world, ticksEach);
		}
	}

	@Test
	void startedModGrowsWheatUnderFloraWalkerTwoAtFarmlandPosition() {
		class_2338 farmland = wheatRow(1).get(0);
		player(world, farmland, boots(FLORA_WALKER, 2));
		// Twenty rolls, one per block cooldown, grow all seven stages.
		tick(world, 2000);
		assertEquals(7, age(farmland.method_10084()));
	}

	@Test
	void enchantmentDataEntryIsForTheFeetWithTwoLevels() throws Exception {
		String path = "/data/" + FLORA_WALKER.value().namespace() + "/enchantment/" + FLORA_WALKER.value().path() + ".json";
		JsonObject entry = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(path))).getAsJsonObject();
		assertEquals(2, entry.get("max_level").getAsInt());
		// Comparing the JSON text means only the one-element array ["feet"] passes, not other
		// slots or extra ones.
		assertEquals("[\"feet\"]", entry.get("slots").toString());
	}

	@Test
	void eachLevelPlantsFromItsOwnSetOnGrassBlocks() {
		Set<String> levelOne = planted(1), levelTwo = planted(2);
		assertTrue(!levelOne.isEmpty() && LEVEL_1_PLANTS.containsAll(levelOne), levelOne::toString);
		levelTwo.removeAll(LEVEL_1_PLANTS);
		assertTrue(!levelTwo.isEmpty() && LEVEL_2_ONLY.containsAll(levelTwo), levelTwo::toString);
	}

	Set<String> planted(int level) {
		List<class_2338> grass = row(2000, class_2246.field_10219);
		// The walker starts with no position; walk sets one before the first tick runs.
		class_3222 walker = player(world, null, boots(FLORA_WALKER, level));
		// Eleven ticks per block is one more than the 10-tick wait after a success, so each block
		// gets a fresh chance.
		walk(grass.stream().map(class_2338::method_10084).toList(), 11, walker);
		return above(grass);
	}

	@Test
	void boneMealEventAtTheWalkersFeetReachesPlayersWithin32Blocks() {
		class_2338 farmland = wheatRow(1).get(0);
		player(world, farmland, boots(FLORA_WALKER, 2));
		// Near is exactly 31 blocks from the walker and far exactly 33. Their squared distances,
		// 961 and 1089, fall on either side of 1024, which is 32 squared.
		class_3222 near = player(world, new class_2338(0, 64, farmland.z() + 31), class_1799.EMPTY);
		class_3222 far = player(world, new class_2338(0, 64, farmland.z() + 33), class_1799.EMPTY);
		tick(world, 1000);
		assertFalse(near.field_13987.received.isEmpty());
		for (class_2673 packet : near.field_13987.received) {
			// Every packet must name the farmland position where the walker stands, not the wheat
			// above it.
			assertEquals(new class_2673(2005, farmland, 0, false), packet);
		}
		assertTrue(far.field_13987.received.isEmpty());
	}

	@Test
	void nothingHappensWithoutBootsWithAnotherEnchantmentOrOffTheGround() {
		List<class_2338> grass = row(30, class_2246.field_10219);
		// Three players cover three cases: bare feet, boots with feather_falling at level 2, and
		// Flora Walker II boots on a player marked off the ground.
		class_3222 bare = player(world, null, class_1799.EMPTY), otherBoots = player(world, null,
				boots(class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "feather_falling")), 2)),
				jumping = player(world, null, boots(FLORA_WALKER, 2));
		jumping.onGround = false;
		walk(grass.stream().map(class_2338::method_10084).toList(), 11, bare, otherBoots, jumping);
		assertEquals(Set.of(), above(grass));
		assertTrue(bare.field_13987.received.isEmpty());
	}

	@Test
	void blockIsRolledOncePer100TicksAndPlayerWaits10TicksAfterASuccess() {
		// Level I on farmland succeeds half the time: after 100 ticks on each block, none grew twice and
		// failed ones were not rolled again.
		List<class_2338> row = wheatRow(40);
		class_3222 walker = player(world, null, boots(FLORA_WALKER, 1));
		walk(row, 100, walker);
		List<Integer> ages = row.stream().map(pos -> age(pos.method_10084())).toList();
		// Both 0 and 1 must appear, and no stage may exceed 1.
		assertTrue(ages.contains(0) && ages.contains(1) && ages.stream().allMatch(age -> age <= 1), ages::toString);

		// Level II, one block a tick: after each growth the next 10 blocks are passed over.
		row = wheatRow(200);
		walk(row, 1, player(world, null, boots(FLORA_WALKER, 2)));
		Set<Integer> gaps = new HashSet<>();
		// last starts at -11, so a growth at x = 0 counts as a gap of 11. For example, growths at
		// 3 and then 14 add the gaps 14 and 11.
		for (int x = 0, last = -11; x < row.size(); x++) {
			if (age(row.get(x).method_10084()) > 0) {
				gaps.add(x - last);
				last = x;
			}
		}
		assertTrue(gaps.contains(11) && gaps.stream().allMatch(gap -> gap >= 11), gaps::toString);

		// A roll in one world leaves the same position in another free.
		class_3218 other = new class_3218();
		// The row is air, so nothing grows at this position in world; wheat stands there only in
		// other.
		class_2338 pos = row(1, class_2246.field_10124).get(0);
		other.method_8501(pos, class_2246.field_10293.method_9564());
		player(world, pos, boots(FLORA_WALKER, 2));
		// The tick only lists world's players, so the player from other is added here too. That
		// player still reports other as its world.
		world.method_18456().add(player(other, pos, boots(FLORA_WALKER, 2)));
		tick(world, 2000);
		assertTrue(other.method_8320(pos).age() > 0);
	}

	@Test
	void twoBlocksAboveGrowsBeforeOneBlockAbove() {
		class_2338 farmland = row(1, class_2246.field_10362).get(0);
		class_2338 feet = farmland.method_10084();
		// Wheat stands both at the player's feet and one block above it.
		world.method_8501(feet, class_2246.field_10293.method_9564());
		world.method_8501(feet.method_10084(), class_2246.field_10293.method_9564());
		player(world, feet, boots(FLORA_WALKER, 2));
		// Six rolls at most: not enough to grow the upper wheat through all seven stages.
		tick(world, 600);
		// The upper wheat has grown at least one stage while the wheat at the feet is still at
		// stage 0.
		assertTrue(age(feet.method_10084()) > 0);
		assertEquals(0, age(feet));
	}
}
