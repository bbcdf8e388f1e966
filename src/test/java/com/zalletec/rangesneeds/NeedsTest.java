/*
 * Covers the server-side needs one system at a time: thirst, hunger, comfort, body temperature
 * with seasons, diet, hygiene, carry weight, persistence across respawn and the snapshot sent to
 * the client. The tests change config values or the player's NeedsState, then tick the level or
 * post a NeoForge event and read the state back. Many updates run on fixed game-time intervals, so
 * tests jump the clock with tickAt to the tick where one fires. They also move the player to fresh
 * positions so that blocks and fluids placed earlier don't affect the next reading.
 */
package com.zalletec.rangesneeds;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import sereneseasons.api.season.SeasonHelper;

/** The server-side needs, driven by ticks and the events the host posts. */
class NeedsTest extends ModHarness {
    /**
     * Registered under another mod's id to check the hot-spring handling in comfort and
     * temperature.
     */
    private static final Fluid HOT_SPRING = Registry.register(BuiltInRegistries.FLUID, id("rangesworldgen:hot_spring_water"), new Fluid());

    @Test
    void thirstDrainsThenStarvesAndSparesCreative() {
        Config.THIRST_DRAIN.set(2);
        seconds(4);
        // At two seconds per point, four seconds take thirst from 20 to 18.
        assertEquals(18, state().thirst);
        edit(s -> s.thirst = 0);
        tickAt(160);
        assertEquals(19.0F, player.getHealth());
        // At zero thirst, the check at game time 160 deals one point of starve damage, taking
        // health from 20 to 19.
        assertEquals("starve", player.lastDamageSource.msgId());
        player.setGameMode(GameType.CREATIVE);
        edit(s -> s.thirst = 5);
        tickAt(240);
        // In creative, neither drain nor damage happens by the check at 240.
        assertEquals(5, state().thirst);
        assertEquals(19.0F, player.getHealth());
    }

    @Test
    void hungerOffHoldsFoodFull() {
        Config.HUNGER.set(false);
        player.getFoodData().setFoodLevel(3);
        player.getFoodData().setSaturation(0.0F);
        player.getFoodData().setExhaustion(2.0F);
        seconds(1);
        // With hunger off, one second resets food to 20, saturation to 5 and exhaustion to 0,
        // whatever they were.
        assertEquals(20, player.getFoodData().getFoodLevel());
        assertEquals(5.0F, player.getFoodData().getSaturationLevel());
        assertEquals(0.0F, player.getFoodData().getExhaustionLevel());
    }

    @Test
    void sittingGainsComfortFirstPointAtOnceAndZeroComfortStopsSprint() {
        edit(s -> s.comfort = 50);
        player.setPose(Pose.SITTING);
        seconds(1);
        // The first point arrives within the first second of sitting.
        assertEquals(51, state().comfort);
        seconds(8);
        // The next point comes only after eight more seconds.
        assertEquals(52, state().comfort);
        edit(s -> s.comfort = 0);
        player.setSprinting(true);
        host.tick(level);
        // A single tick at zero comfort is enough to stop sprinting.
        assertFalse(player.isSprinting());
    }

    @Test
    void comfortDrainsWhileMovingAndSneakingHotSpringsAndEffectsCount() {
        Config.STILL_REST_SECONDS.set(0);
        Config.COMFORT_DRAIN.set(1);
        player.setDeltaMovement(0.2, 0, 0);
        seconds(2);
        // With no rest delay and a drain of one per second, two seconds of movement take comfort
        // from 80 to 78.
        assertEquals(78, state().comfort);
        player.setDeltaMovement(0, 0, 0);
        player.setShiftKeyDown(true);
        seconds(1);
        // Sneaking while still over the spawn's stone block counts as sitting and regains a point.
        assertEquals(79, state().comfort, "sneaking still on stone is sitting");
        player.setPos(5.5, 64, 5.5);
        seconds(1);
        // At (5.5, 64, 5.5) there is no block below, so sneaking drains as standing does.
        assertEquals(78, state().comfort, "sneaking over air is not");
        player.setShiftKeyDown(false);
        level.setFluidState(player.blockPosition(), HOT_SPRING.defaultFluidState());
        seconds(1);
        // Standing in hot-spring fluid gains a point in the first second, then the next only after
        // three more.
        assertEquals(79, state().comfort);
        seconds(3);
        assertEquals(80, state().comfort);
        Config.COMFORT_DRAIN.set(0);
        player.setPos(9.5, 64, 9.5);
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 400));
        tickAt(200);
        // With drain off and the player away from the spring, an active poison effect still costs
        // one point at the check at 200.
        assertEquals(79, state().comfort);
    }

    @Test
    void bodyTemperatureStepsTowardTheBiomeAndHurtsInTheDangerZone() {
        level.setBiome(player.blockPosition(), Host.biome("desert"));
        tickAt(40);
        // In a desert the temperature moves 2 per update, which runs every 40 ticks: 2 at tick 40,
        // 4 at tick 80.
        assertEquals(2, state().temperature);
        tickAt(80);
        assertEquals(4, state().temperature);
        edit(s -> s.temperature = 75);
        tickAt(160);
        // At 75, the update at 160 deals one point of generic damage.
        assertEquals(19.0F, player.getHealth());
        assertEquals("generic", player.lastDamageSource.msgId());
    }

    /** Moves the player to a fresh spot, sets the temperature and runs one temperature update. */
    private int updateAt(int x, int from) {
        player.setPos(x + 0.5, 64, 0.5);
        edit(s -> s.temperature = from);
        // Rounds the current time up to the next multiple of 40 so that exactly one update runs.
        // For example, 85 / 40 = 2, and (2 + 1) × 40 = 120.
        tickAt((level.getGameTime() / 40 + 1) * 40);
        return state().temperature;
    }

    private void around(int x, net.minecraft.world.level.block.Block block) {
        // Places the block on all four horizontal sides of (x, 64, 0), at the player's body
        // height.
        for (BlockPos p : new BlockPos[] {new BlockPos(x + 1, 64, 0), new BlockPos(x - 1, 64, 0), new BlockPos(x, 64, 1), new BlockPos(x, 64, -1)})
            level.setBlockAndUpdate(p, block.defaultBlockState());
    }

    @Test
    void temperatureTargetRoundingClampingAndFloors() {
        // A rate of 20 lets most single updates land on the target itself, so the results below
        // show the targets.
        Config.TEMP_RATE.set(20.0);
        assertEquals(0, updateAt(10, 10));
        around(20, Blocks.LAVA);
        level.setBiome(new BlockPos(20, 64, 0), Host.biome("desert"));
        // Lava on four sides and a desert biome push the target past 100, and the result is held
        // at 100.
        assertEquals(100, updateAt(20, 100), "clamped at 100");
        around(30, Blocks.SNOW_BLOCK);
        // Snow on all four sides makes the target -24.
        assertEquals(-24, updateAt(30, -10));
        level.setFluidState(new BlockPos(30, 64, 0), HOT_SPRING.defaultFluidState());
        assertEquals(25, updateAt(30, 10), "the hot-spring floor holds after nearby snow");
        level.setFluidState(new BlockPos(40, 64, 0), Fluids.WATER.defaultFluidState());
        assertEquals(6, updateAt(40, 30), "water cools 4 at once, then steps toward -8");
        level.setRaining(true);
        // Rain at x 50 takes the result from 0 to -11.
        assertEquals(-11, updateAt(50, 0));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        assertEquals(1, updateAt(50, 0), "leather sheds rain: -2, plus 2.55 armor insulation");
        level.setRaining(false);
        Config.TEMP_RATE.set(0.4);
        assertEquals(5, updateAt(60, 5), "a step under 0.5 rounds away");
    }

    @Test
    void seasonsShiftTheTargetOnlyWithTheSeasonsModLoaded() {
        Config.TEMP_RATE.set(20.0);
        // Three seasons' worth of day time, used to reach the same point in the cycle with and
        // without the seasons mod.
        long day = 24000L * SeasonHelper.DAYS_PER_SEASON;
        level.setDayTime(3 * day);
        tickAt(40);
        // Without the seasons mod, the day time has no effect and the plains target stays 0.
        assertEquals(0, state().temperature);
        load(true, "sereneseasons");
        // The reload reads the config afresh, so the rate is set again.
        Config.TEMP_RATE.set(20.0);
        level.setDayTime(3 * day);
        tickAt(40);
        // With sereneseasons loaded, the same day time moves the target to -16.
        assertEquals(-16, state().temperature);
        edit(s -> s.temperature = 0);
        level.setDayTime(day);
        tickAt(80);
        // One season in, the target is 13.
        assertEquals(13, state().temperature);
    }

    @Test
    void dietDecaysPerIntervalAndAPoorDietLowersMaxHealth() {
        Config.DIET_DECAY.set(1);
        seconds(60);
        // One point per interval over 60 seconds takes each of the five groups from 100 to 99.
        assertArrayEquals(new int[] {99, 99, 99, 99, 99}, state().diet);
        edit(s -> Arrays.fill(s.diet, 0));
        seconds(1);
        assertEquals(10.0F, player.getMaxHealth());
        // An all-empty diet cuts max health to 10 and current health with it.
        assertEquals(10.0F, player.getHealth());
        Config.DIET_HEALTH.set(9.0);
        seconds(1);
        // With the diet health setting at 9.0, max health falls to 2.
        assertEquals(2.0F, player.getMaxHealth());
        edit(s -> { Arrays.fill(s.diet, 50); s.dietDrainTicks = 3590; });
        seconds(1);
        // With a 1200-tick interval (60 seconds, as above), 3590 plus one second's 20 ticks is
        // 3610. Three whole intervals remove 3 points, and 3610 − 3600 leaves 10 ticks carried
        // over.
        assertArrayEquals(new int[] {47, 47, 47, 47, 47}, state().diet, "three whole intervals due at once");
        assertEquals(10, state().dietDrainTicks);
    }

    @Test
    void dirtyBlocksCostHygieneAndWaterWashesIt() {
        BlockPos pos = new BlockPos(2, 64, 0);
        for (int i = 0; i < 6; i++) NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, Blocks.SAND.defaultBlockState(), player));
        // Six sand breaks cost one hygiene point, taking it from 100 to 99.
        assertEquals(99, state().hygiene);
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, Blocks.STONE.defaultBlockState(), player));
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, Blocks.DIRT.defaultBlockState(), player));
        // Stone is skipped and dirt, matched by tag, counts, leaving one action toward the next
        // point.
        assertEquals(1, state().dirtyActions, "dirt by tag counts, stone does not");
        level.setFluidState(player.blockPosition(), Fluids.WATER.defaultFluidState());
        seconds(8);
        // Eight seconds standing in water wash hygiene back to 100.
        assertEquals(100, state().hygiene);
    }

    @Test
    void hygieneKeepsRemaindersAndAppliesEveryWholeInterval() {
        Config.DIRT_ACTIONS_PER_POINT.set(2);
        edit(s -> { s.dirtyActions = 5; s.hygiene = 50; s.hygieneWashSeconds = 20; });
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, player.blockPosition(), Blocks.MUD.defaultBlockState(), player));
        // At two actions per point, the 5 stored plus this mud break make 6, which is three points
        // (50 to 47) with no remainder.
        assertEquals(47, state().hygiene);
        assertEquals(0, state().dirtyActions);
        Config.WATER_WASH_SECONDS.set(4);
        level.setFluidState(player.blockPosition(), Fluids.WATER.defaultFluidState());
        seconds(1);
        // At 4 seconds per point, 20 stored seconds plus one more make 21. That is five points (47
        // to 52), with 1 second kept.
        assertEquals(52, state().hygiene);
        assertEquals(1, state().hygieneWashSeconds);
    }

    @Test
    void overloadStopsMovementAndRefusesPickups() {
        for (int i = 0; i < 4; i++) player.getInventory().setItem(i, new ItemStack(Items.DIRT, 64));
        player.setDeltaMovement(0.3, 0.4, 0.3);
        // 256 dirt weigh 512. Ten ticks under that load leave no horizontal or vertical motion.
        host.tick(level, 10);
        assertEquals(0.0, player.getDeltaMovement().horizontalDistanceSqr());
        assertEquals(0.0, player.getDeltaMovement().y);
        assertTrue(NeedsClientData.get().overloaded());
        assertEquals(512.0, NeedsClientData.get().weight());
        ItemEntity feather = new ItemEntity(level, 0, 64, 0, new ItemStack(Items.FEATHER));
        // While overloaded, even a feather is refused.
        assertEquals(TriState.FALSE, NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, feather)).canPickup());
        player.getInventory().setItem(0, ItemStack.EMPTY);
        // With one slot emptied, a feather is left to the default handling.
        assertEquals(TriState.DEFAULT, NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, feather)).canPickup());
        // 65 dirt would add 130 to the remaining load and is refused.
        ItemEntity blocks = new ItemEntity(level, 0, 64, 0, new ItemStack(Items.DIRT, 65));
        assertEquals(TriState.FALSE, NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, blocks)).canPickup(), "would pass the limit");
    }

    @Test
    void needsPersistAndCarryOverWithDeathClearingOnlyIllness() {
        edit(s -> { s.thirst = 7; s.illnessType = IllnessSystem.FLU; s.illnessSeverity = 40; });
        // Respawning with false keeps every value, illness included.
        ServerPlayer back = host.respawn(player, false);
        assertEquals(7, NeedsState.read(back).thirst);
        assertEquals(IllnessSystem.FLU, NeedsState.read(back).illnessType);
        // Respawning after death keeps thirst but clears both illness fields.
        NeedsState reborn = NeedsState.read(host.respawn(back, true));
        assertEquals(7, reborn.thirst);
        assertEquals(0, reborn.illnessType);
        assertEquals(0, reborn.illnessSeverity);
        assertEquals(7, NeedsClientData.get().thirst(), "synced on respawn");
    }

    @Test
    void snapshotReachesTheClientEveryTenTicksAndAfterChanges() {
        edit(s -> s.thirst = 7);
        host.tick(level, 9);
        // The edit is not sent on its own: the client still shows 20 after nine ticks and shows 7
        // on the tenth.
        assertEquals(20, NeedsClientData.get().thirst());
        host.tick(level);
        assertEquals(7, NeedsClientData.get().thirst());
        for (int i = 0; i < 6; i++) NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, new BlockPos(2, 64, 0), Blocks.GRAVEL.defaultBlockState(), player));
        // The hygiene change from breaking blocks reaches the client at once, without waiting for
        // the ten-tick snapshot.
        assertEquals(99, NeedsClientData.get().hygiene());
        Config.WEIGHT_LIMIT.set(300.0);
        // The joining player's login snapshot carries the changed limit into NeedsClientData,
        // which holds the last snapshot received.
        host.join(level, "Second", 3.5, 64, 0.5);
        assertEquals(300.0, NeedsClientData.get().limit(), "synced on login");
    }
}
