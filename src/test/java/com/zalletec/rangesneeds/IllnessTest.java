/*
 * Checks how illness starts, spreads, worsens and is cured for players and for other mobs. Config
 * chances are set to certainties, and the game clock is moved to the ticks where the rolls happen.
 * Player illness is read from NeedsState. Mob illness is read from a compound in the mob's
 * persistent data with type, severity and progress keys. Two entity types registered under another
 * mod's namespace check which outside mobs may be infected.
 */
package com.zalletec.rangesneeds;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.npc.Villager;

class IllnessTest extends ModHarness {
    /**
     * Registered once, when the class loads. The last test shows that the settler type can be
     * infected and the horse type cannot.
     */
    private static final EntityType<Mob> SETTLER = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("rangessettlements:settler"), new EntityType<>());
    private static final EntityType<Mob> HORSE = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("rangessettlements:horse"), new EntityType<>());

    /**
     * An absent compound reads as empty, so getInt gives 0 and contains gives false for a mob that
     * is not ill.
     */
    private CompoundTag npcIllness(Mob mob) {
        return mob.getPersistentData().getCompound("rangesneeds:illness");
    }

    @Test
    void rainExposureMakesAPlayerSickOnTheMinuteRoll() {
        Config.RAIN_RISK_AFTER.set(0);
        Config.RAIN_SICKNESS_CHANCE.set(1.0);
        level.setRaining(true);
        // With no exposure delay and a certain chance, the first minute roll at game time 1200 (60
        // seconds of 20 ticks) makes the player sick.
        tickAt(1200);
        assertEquals(IllnessSystem.COLD, state().illnessType);
        assertEquals(12, state().illnessSeverity);
        assertEquals("You became sick: Common Cold", player.clientMessages.get(0).getString());
        // After this single tick the client copy already carries the new illness.
        assertEquals(IllnessSystem.COLD, NeedsClientData.get().illnessType());
    }

    @Test
    void aSickPlayerGetsSymptomsCoughsAndSpreadsWhateverTheGameTimeTheyWereMadeAt() {
        Config.SPREAD_CHANCE.set(1.0);
        tickAt(12345);
        // Starting at the odd time 12345 and using a fresh player from respawn checks that the
        // symptom and cough timers work whatever the player's creation time.
        ServerPlayer sick = host.respawn(player, true);
        Villager villager = new Villager(level);
        villager.setPos(2.5, 64, 0.5);
        level.addFreshEntity(villager);
        IllnessSystem.infect(sick, IllnessSystem.FLU, 60);
        host.tick(level, 100);
        // After 100 ticks, flu at severity 60 brings weakness and slowness but not nausea.
        assertNotNull(sick.getEffect(MobEffects.WEAKNESS));
        assertNotNull(sick.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertNull(sick.getEffect(MobEffects.CONFUSION));
        // Forty more seconds leave time for a cough. The cough plays a sound, tags the villager
        // with who was heard and which illness, turns its gaze to the sick player and, with a
        // certain spread chance, infects it.
        host.tick(level, 20 * 40);
        assertFalse(level.playedSounds.isEmpty());
        CompoundTag heard = villager.getPersistentData().getCompound(IllnessSystem.HEARD_SICKNESS_KEY);
        assertEquals(sick.getUUID(), heard.getUUID("source"));
        assertEquals("Flu", heard.getString("illnessName"));
        assertEquals(sick.getX(), villager.getLookControl().getWantedX());
        assertEquals(IllnessSystem.FLU, npcIllness(villager).getInt("type"), "spread to the villager");
        // The spread infection starts at 15, not at the source's 60.
        assertEquals(15, npcIllness(villager).getInt("severity"));
    }

    @Test
    void sleeplessnessDirtAndColdEachRollTheirOwnIllness() {
        Config.NO_SLEEP_SICKNESS_CHANCE.set(1.0);
        // Three days of 24000 ticks without rest put the player past the sleeplessness threshold
        // for the roll at 2400.
        player.getStats().setValue(Stats.CUSTOM, Stats.TIME_SINCE_REST, 3 * 24000);
        tickAt(2400);
        assertEquals(IllnessSystem.FLU, state().illnessType);
        assertEquals(15, state().illnessSeverity);

        edit(IllnessSystem::clearPlayerIllness);
        // The sleeping pose keeps the sleeplessness roll from firing again, so the roll at 3600
        // tests hygiene alone.
        player.setPose(Pose.SLEEPING);
        Config.LOW_HYGIENE_SICKNESS_CHANCE.set(1.0);
        edit(s -> s.hygiene = 30);
        tickAt(3600);
        assertEquals(IllnessSystem.INFECTION, state().illnessType);
        assertEquals(14, state().illnessSeverity);

        // Hygiene goes back to 100 and temperature to -70, so only the cold roll can fire at 4800.
        edit(s -> { IllnessSystem.clearPlayerIllness(s); s.hygiene = 100; s.temperature = -70; });
        Config.COLD_TEMP_SICKNESS_CHANCE.set(0.5);
        tickAt(4800);
        assertEquals(IllnessSystem.COLD, state().illnessType, "the chance doubles at the danger threshold");
        assertEquals(18, state().illnessSeverity);
    }

    @Test
    void illnessProgressesFasterAtExtremeTemperatureAndNpcsProgressAndAreTreated() {
        Config.ILLNESS_PROGRESS_SECONDS.set(5);
        IllnessSystem.infect(player, IllnessSystem.COLD, 20);
        edit(s -> s.temperature = -100);
        seconds(5);
        // With a 5-second step at -100, severity rises by two, from 20 to 22. The villager below,
        // at ordinary temperature, gains only one.
        assertEquals(22, state().illnessSeverity);

        Villager villager = new Villager(level);
        villager.setPos(30, 64, 0);
        level.addFreshEntity(villager);
        assertTrue(IllnessSystem.infect(villager, IllnessSystem.FLU, 60));
        assertFalse(IllnessSystem.infect(villager, IllnessSystem.COLD, 30), "already ill");
        host.tick(level, 100);
        // 100 ticks make one 5-second step, taking the villager from 60 to 61.
        assertEquals(61, npcIllness(villager).getInt("severity"));
        assertTrue(IllnessSystem.treat(villager));
        // A treatment lowers severity by 40 (61 to 21) and resets the progress counter.
        assertEquals(21, npcIllness(villager).getInt("severity"));
        assertEquals(0, npcIllness(villager).getLong("progress"));
        // The second treatment, at severity 21, clears the illness entirely. A third finds nothing
        // and returns false.
        assertTrue(IllnessSystem.treat(villager));
        assertFalse(npcIllness(villager).contains("type"));
        assertFalse(IllnessSystem.treat(villager));

        // Among outside mob types, the settler is accepted and the horse refused.
        assertTrue(IllnessSystem.infect(new Mob(SETTLER, level), IllnessSystem.COLD, 10));
        assertFalse(IllnessSystem.infect(new Mob(HORSE, level), IllnessSystem.COLD, 10));
    }
}
