/*
 * Base for the tests: before each test it loads the mod into a fresh host in a temporary game
 * directory. It then creates a level, puts a stone block under the spawn point and joins a player
 * named Tester on it. Helpers read and rewrite the player's NeedsState, advance time in seconds or
 * to a set game time, and register items by id.
 */
package com.zalletec.rangesneeds;

import java.nio.file.Path;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;

/** Loads the mod through the host driver as the example does: single player, one player on stone. */
abstract class ModHarness {
    /**
     * JUnit gives every test a new directory, so config files written by one test don't reach the
     * next.
     */
    @TempDir
    Path gameDir;
    Host host;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        load(true);
    }

    /**
     * Host, level and player are replaced together, so references held from before a reload point
     * to the old world.
     */
    void load(boolean client, String... otherMods) {
        host = Host.load(gameDir, client, otherMods);
        level = host.createLevel();
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
        player = host.join(level, "Tester", 0.5, 64, 0.5);
    }

    NeedsState state() {
        return NeedsState.read(player);
    }

    /**
     * The state is read, changed and saved back to the player, so the next tick sees the change.
     */
    void edit(Consumer<NeedsState> change) {
        NeedsState s = state();
        change.accept(s);
        s.save(player);
    }

    void seconds(int n) {
        // Twenty ticks make a second.
        host.tick(level, 20 * n);
    }

    /** Jumps the clock to just before the given game time, then ticks into it. */
    void tickAt(long gameTime) {
        level.setGameTime(gameTime - 1);
        host.tick(level);
    }

    static ResourceLocation id(String id) {
        // tryParse returns null for a malformed id instead of throwing.
        return ResourceLocation.tryParse(id);
    }

    static Item item(String id, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, id(id), new Item(properties));
    }
}
