/*
 * Runs at the end of every server tick so that players whose boots carry FLORA_WALKER can grow or
 * plant things under their feet. Each tick first counts down the per-position cooldowns and then
 * handles each player. For a player, work goes ahead only if the player cooldown is zero, the
 * enchantment level is positive and method_24828 is true. Each position then gets one level-based
 * chance roll per 100 ticks, and on a hit tryFertilize picks the first target that accepts. Both
 * cooldown maps are static and shared by all players and worlds.
 */
package com.melrevik.florawalker.enchantment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2673;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9304;

public class FloraWalkerTickHandler {

    /**
     * Ticks a player must wait after a successful fertilize; entries are never removed and simply
     * stay at 0 once counted down.
     */
    private static final Map<UUID, Integer> playerCooldowns = new HashMap<>();
    /**
     * Keys hold immutable copies, so a later change to the looked-up position cannot break lookups
     * or removal.
     */
    private static final Map<Map.Entry<class_3218, class_2338>, Integer> blockCooldowns = new HashMap<>();
    /**
     * Ten skipped ticks: after a success at tick N, the player is handled again at tick N+11.
     */
    private static final int PLAYER_COOLDOWN_TICKS = 10;   // ~0.5s
    /**
     * Put at 100 after that tick's countdown has run, an entry reaches 0 and is removed at the
     * start of the 100th following tick, before players are handled, so that same tick may roll
     * again.
     */
    private static final int BLOCK_COOLDOWN_TICKS = 100;

    // Fertilize chances per level: on or under farmland vs. elsewhere
    private static final double LEVEL_1_FARMLAND_CHANCE = 0.50;
    private static final double LEVEL_1_OTHER_CHANCE = 0.20;
    private static final double LEVEL_2_FARMLAND_CHANCE = 0.90;
    private static final double LEVEL_2_OTHER_CHANCE = 0.60;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickBlockCooldowns();
            for (class_3222 player : server.method_3760().method_14571()) {
                handlePlayerTick(player);
            }
        });
    }

    private static void tickBlockCooldowns() {
        Iterator<Map.Entry<Map.Entry<class_3218, class_2338>, Integer>> iterator = blockCooldowns.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Map.Entry<class_3218, class_2338>, Integer> entry = iterator.next();
            int newValue = entry.getValue() - 1;
            if (newValue <= 0) {
                iterator.remove();
            } else {
                entry.setValue(newValue);
            }
        }
    }

    private static void handlePlayerTick(class_3222 player) {
        UUID playerId = player.method_5667();

        // A cooldown above zero is decremented and ends this player's tick, so none of the later
        // checks run while it counts down.
        if (playerCooldowns.containsKey(playerId)) {
            int cooldown = playerCooldowns.get(playerId);
            if (cooldown > 0) {
                playerCooldowns.put(playerId, cooldown - 1);
                return;
            }
        }

        class_1799 boots = player.method_6118(class_1304.field_6166);
        if (boots.method_7960()) {
            return;
        }

        int level = getFloraWalkerLevel(boots);
        if (level <= 0) {
            return;
        }

        if (!player.method_24828()) {
            return;
        }

        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();
        class_2338 blockBelow = playerPos.method_10074();

        Random random = new Random();
        boolean fertilized = false;

        if (level == 1) {
            // The cooldown is claimed before the roll, so a missed roll or a failed tryFertilize
            // still locks this position for every player.
            if (!blockCooldowns.containsKey(Map.entry(world, blockBelow))) {
                blockCooldowns.put(Map.entry(world, blockBelow.method_10062()), BLOCK_COOLDOWN_TICKS);
                // Example: at level 1 on a farmland-related spot the chance is 0.50, so a
                // nextDouble of 0.49 tries to fertilize and 0.50 does not.
                double chance = isFarmlandRelated(world, blockBelow) ? LEVEL_1_FARMLAND_CHANCE : LEVEL_1_OTHER_CHANCE;
                if (random.nextDouble() < chance) {
                    fertilized = tryFertilize(world, blockBelow, player, 1);
                }
            }
        } else if (level >= 2) {
            // Every level of 2 or more uses the level-2 chances and passes 2 to tryFertilize, so
            // higher levels behave exactly like level 2.
            if (!blockCooldowns.containsKey(Map.entry(world, blockBelow))) {
                blockCooldowns.put(Map.entry(world, blockBelow.method_10062()), BLOCK_COOLDOWN_TICKS);
                double chance = isFarmlandRelated(world, blockBelow) ? LEVEL_2_FARMLAND_CHANCE : LEVEL_2_OTHER_CHANCE;
                if (random.nextDouble() < chance && tryFertilize(world, blockBelow, player, 2)) {
                    fertilized = true;
                }
            }
        }

        // Only a real change starts the player cooldown; a missed roll leaves the player free to
        // try the next position on the next tick.
        if (fertilized) {
            playerCooldowns.put(playerId, PLAYER_COOLDOWN_TICKS);
        }
    }

    /**
     * Scans the stack's enchantment entries for one whose registry key equals FLORA_WALKER and
     * reads its level from the same component; entries without a key are skipped, and 0 means the
     * enchantment is absent.
     */
    private static int getFloraWalkerLevel(class_1799 stack) {
        class_9304 enchantments = stack.method_58657();
        for (class_6880<class_1887> entry : enchantments.method_57534()) {
            if (entry.method_40230().isPresent() && entry.method_40230().get().equals(ModEnchantments.FLORA_WALKER)) {
                return enchantments.method_57536(entry);
            }
        }
        return 0;
    }

    /**
     * True when the block at pos or at pos.method_10084() is class_2246.field_10362, the block the
     * chance constants treat as farmland.
     */
    private static boolean isFarmlandRelated(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2680 aboveState = world.method_8320(pos.method_10084());

        return state.method_27852(class_2246.field_10362) ||
                aboveState.method_27852(class_2246.field_10362);
    }

    /**
     * Tries targets in a fixed order and stops at the first that changes, so later ones are never
     * touched on a success. Each class_2256 target is changed with method_9652 only after
     * method_9651 accepts it, using the world's random. The level argument only affects which
     * plant is chosen.
     */
    private static boolean tryFertilize(class_3218 world, class_2338 pos, class_3222 player, int level) {
        class_2680 state = world.method_8320(pos);
        class_2338 abovePos = pos.method_10084();
        class_2680 aboveState = world.method_8320(abovePos);

        // 1. Two blocks above first
        class_2338 twoAbovePos = pos.method_10084().method_10084();
        class_2680 twoAboveState = world.method_8320(twoAbovePos);
        if (twoAboveState.method_26204() instanceof class_2256 fertilizableTwoAbove &&
                fertilizableTwoAbove.method_9651(world, twoAbovePos, twoAboveState)) {
            fertilizableTwoAbove.method_9652(world, world.field_9229, twoAbovePos, twoAboveState);
            spawnParticlesAtFeet(world, player);
            return true;
        }

        // 2. One block above
        if (aboveState.method_26204() instanceof class_2256 fertilizableAbove &&
                fertilizableAbove.method_9651(world, abovePos, aboveState)) {
            fertilizableAbove.method_9652(world, world.field_9229, abovePos, aboveState);
            spawnParticlesAtFeet(world, player);
            return true;
        }

        // 3. Planting logic (on a grass block with free space above)
        if (state.method_27852(class_2246.field_10219) && aboveState.method_26215()) {
            double roll = world.field_9229.method_43058();
            class_2248 plantBlock;

            if (level == 1) {
                // Level I: mostly filler plants, sometimes a random simple flower
                if (roll < 0.60) plantBlock = class_2246.field_10479;
                else if (roll < 0.80) plantBlock = class_2246.field_10112;
                else {
                    class_2248[] flowers = {class_2246.field_10182, class_2246.field_10449, class_2246.field_10573, class_2246.field_10554};
                    plantBlock = flowers[world.field_9229.method_43048(flowers.length)];
                }
            } else {
                // Level II and above: mostly flowers from a larger set, rarely filler plants
                if (roll < 0.05) {
                    plantBlock = class_2246.field_10479;
                } else if (roll < 0.10) {
                    plantBlock = class_2246.field_10112;
                } else {
                    // The 90% flower share is split evenly across twelve entries, so each comes up
                    // 7.5% of the time.
                    class_2248[] flowers = {
                            class_2246.field_10182, class_2246.field_10449, class_2246.field_10086,
                            class_2246.field_10226, class_2246.field_10573, class_2246.field_10554,
                            class_2246.field_9995, class_2246.field_10548, class_2246.field_10315,
                            class_2246.field_10048, class_2246.field_10270, class_2246.field_10156
                    };
                    plantBlock = flowers[world.field_9229.method_43048(flowers.length)];
                }
            }

            world.method_8501(abovePos, plantBlock.method_9564());
            spawnParticlesAtFeet(world, player);
            return true;
        }

        // 4. Direct block fallback
        if (state.method_26204() instanceof class_2256 fertilizable &&
                fertilizable.method_9651(world, pos, state)) {
            // Because it is checked last, pos itself is changed only when neither block above it
            // nor planting applied.
            fertilizable.method_9652(world, world.field_9229, pos, state);
            spawnParticlesAtFeet(world, player);
            return true;
        }

        return false;
    }

    /**
     * The effect is sent at the player's own position rather than at the changed block, and the
     * player also receives it because its distance is 0.
     */
    private static void spawnParticlesAtFeet(class_3218 world, class_3222 player) {
        class_2338 pos = player.method_24515();
        // Broadcast the bonemeal event (2005) to all players within 32 blocks
        for (class_3222 p : world.method_18456()) {
            // 1024 is 32 squared, so this squared distance matches the 32-block radius.
            if (p.method_5858(player) < 1024.0) {
                p.field_13987.method_14364(new class_2673(2005, pos, 0, false));
            }
        }
    }
}
