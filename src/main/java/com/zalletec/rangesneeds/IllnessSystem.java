/*
 * Tracks one illness per entity. Players keep type, severity and progress in NeedsState, which is
 * saved and synced after changes. Other eligible entities keep them in a compound in their
 * persistent data. Per-tick methods advance progress and raise severity by one per configured
 * interval. They also apply symptom effects, play coughs or sneezes on a randomized schedule that
 * records who heard them, deal periodic damage and try to spread the illness to nearby eligible
 * entities. Extreme temperatures speed up a player's progress and raise a player's chance of
 * catching it. Medicine lowers severity and clears the illness at zero.
 */
package com.zalletec.rangesneeds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Illness infection, progression, temperature effects, symptoms, and spread rules. */
public final class IllnessSystem {
    /**
     * A type of NONE, or a severity of 0 or less, counts as healthy throughout.
     */
    public static final int NONE = 0;
    public static final int COLD = 1;
    public static final int FLU = 2;
    public static final int INFECTION = 3;

    /**
     * The NPC compound holds "type", "severity" and "progress".
     */
    private static final String NPC_KEY = "rangesneeds:illness";
    /**
     * Each listener keeps only the latest cough or sneeze it heard; every new one overwrites the
     * record.
     */
    public static final String HEARD_SICKNESS_KEY = "rangesneeds:heard_sickness";
    /**
     * Game time at which the entity's next sick sound is due. A value of 0 or a missing key means
     * it has not been scheduled yet.
     */
    private static final String NEXT_NOISE_KEY = "rangesneeds:next_sickness_noise";

    /**
     * Any unknown type, NONE included, reads as "Healthy".
     */
    public static String name(int type) {
        return switch (type) { case COLD -> "Common Cold"; case FLU -> "Flu"; case INFECTION -> "Infection"; default -> "Healthy"; };
    }

    /**
     * Players and any AbstractVillager always qualify. Other entities qualify only through one of
     * three namespaces combined with one of four path substrings.
     */
    public static boolean eligible(LivingEntity entity) {
        if (entity instanceof Player || entity instanceof AbstractVillager) return true;
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        String ns = id.getNamespace();
        String p = id.getPath();
        return (ns.equals("rangessettlements") || ns.equals("rangesettlements") || ns.equals("ranges_settlements"))
                && (p.contains("settler") || p.contains("citizen") || p.contains("villager") || p.contains("npc"));
    }

    /**
     * Returns true only when a new illness actually starts. An entity already sick is never
     * reinfected, even with a different type.
     */
    public static boolean infect(LivingEntity entity, int type, int severity) {
        if (!Config.SICKNESS.get() || !eligible(entity) || type == NONE) return false;
        if (entity instanceof ServerPlayer player) {
            NeedsState s = NeedsState.read(player);
            if (!infectPlayer(player, s, type, severity)) return false;
            s.save(player);
            NeedsNetwork.sync(player, s);
            return true;
        }
        CompoundTag n = entity.getPersistentData().getCompound(NPC_KEY);
        // A missing key yields an empty compound whose ints read 0 (NONE), so a first infection
        // passes this check.
        if (n.getInt("type") != NONE && n.getInt("severity") > 0) return false;
        n.putInt("type", type);
        n.putInt("severity", NeedsState.clamp(severity, 1, 100));
        n.putLong("progress", 0L);
        entity.getPersistentData().put(NPC_KEY, n);
        return true;
    }

    public static boolean infectPlayer(ServerPlayer player, NeedsState s, int type, int severity) {
        // Changes only s and the action-bar message; the caller saves and syncs. Severity is
        // clamped to 1..100.
        if (!Config.SICKNESS.get() || type == NONE || s.illnessType != NONE) return false;
        s.illnessType = type;
        s.illnessSeverity = NeedsState.clamp(severity, 1, 100);
        s.illnessProgressTicks = 0L;
        player.displayClientMessage(Component.literal("You became sick: " + name(type)), true);
        return true;
    }

    /**
     * Returns true when a dose was applied. With severity 30, a strength of 25 leaves 5 and a
     * strength of 40 cures.
     */
    public static boolean treat(LivingEntity entity) {
        if (!Config.SICKNESS.get() || !eligible(entity)) return false;
        if (entity instanceof ServerPlayer player) {
            NeedsState s = NeedsState.read(player);
            if (s.illnessType == NONE || s.illnessSeverity <= 0) return false;
            s.illnessSeverity = Math.max(0, s.illnessSeverity - Config.MEDICINE_STRENGTH.get());
            if (s.illnessSeverity <= 0) {
                s.illnessType = NONE;
                s.illnessProgressTicks = 0L;
                player.displayClientMessage(Component.literal("The medication cured your illness."), true);
            } else player.displayClientMessage(Component.literal("Medication reduced your " + name(s.illnessType) + " severity to " + s.illnessSeverity + "%."), true);
            s.save(player);
            NeedsNetwork.sync(player, s);
            return true;
        }
        CompoundTag n = entity.getPersistentData().getCompound(NPC_KEY);
        int type = n.getInt("type");
        int severity = n.getInt("severity");
        if (type == NONE || severity <= 0) return false;
        // Unlike players, a partly treated NPC also restarts its progress toward the next severity
        // step.
        severity = Math.max(0, severity - Config.MEDICINE_STRENGTH.get());
        if (severity <= 0) {
            n.remove("type");
            n.remove("severity");
            n.remove("progress");
        } else {
            n.putInt("severity", severity);
            n.putLong("progress", 0L);
        }
        entity.getPersistentData().put(NPC_KEY, n);
        return true;
    }

    public static void clearPlayerIllness(NeedsState s) {
        s.illnessType = NONE;
        s.illnessSeverity = 0;
        s.illnessProgressTicks = 0L;
        s.rainExposureSeconds = 0;
    }

    public static void tickPlayer(ServerPlayer player, NeedsState s) {
        // While sickness is disabled, any stored illness and rain exposure are wiped on each call.
        if (!Config.SICKNESS.get()) {
            clearPlayerIllness(s);
            return;
        }
        long tick = player.serverLevel().getGameTime();
        if (s.illnessType != NONE && s.illnessSeverity > 0) {
            // Each call adds 20 ticks times the temperature multiplier, and never less than 20. A
            // multiplier of 1.5 adds 30.
            s.illnessProgressTicks += Math.max(20L, Math.round(20.0 * temperatureProgressMultiplier(s.temperature)));
            long interval = Config.ILLNESS_PROGRESS_SECONDS.get() * 20L;
            if (s.illnessProgressTicks >= interval) {
                // Whole intervals become severity points and the remainder carries over. With an
                // interval of 600 and progress of 630, severity gains 1 and progress becomes 30.
                int add = (int) (s.illnessProgressTicks / interval);
                s.illnessProgressTicks %= interval;
                s.illnessSeverity = NeedsState.clamp(s.illnessSeverity + add, 1, 100);
            }
            applySymptoms(player, s.illnessSeverity); maybeCoughOrSneeze(player, s.illnessType, s.illnessSeverity); maybeDamage(player, s.illnessSeverity, tick);
            // Spread runs only when game time is an exact multiple of the spread period.
            if (tick % (Config.SPREAD_CHECK_SECONDS.get() * 20L) == 0) spread(player, s.illnessType, s.illnessSeverity);
        }
    }

    public static void tickNpc(LivingEntity entity) {
        if (!Config.SICKNESS.get() || !eligible(entity) || entity instanceof Player || entity.level().isClientSide) return;
        CompoundTag n = entity.getPersistentData().getCompound(NPC_KEY);
        int type = n.getInt("type");
        int severity = n.getInt("severity");
        if (type == NONE || severity <= 0) return;
        // NPC progress gains one per call with no temperature factor; a negative stored value is
        // treated as 0.
        long progress = Math.max(0L, n.getLong("progress")) + 1L;
        long interval = Config.ILLNESS_PROGRESS_SECONDS.get() * 20L;
        if (progress >= interval) {
            int add = (int) (progress / interval);
            progress %= interval;
            severity = NeedsState.clamp(severity + add, 1, 100);
            n.putInt("severity", severity);
        }
        n.putLong("progress", progress);
        entity.getPersistentData().put(NPC_KEY, n);
        applySymptoms(entity, severity); maybeCoughOrSneeze(entity, type, severity);
        // NPC damage is timed on the entity's own tick count, not game time.
        if (entity.tickCount % (Config.ILLNESS_DAMAGE_INTERVAL.get() * 20) == 0 && severity >= Config.ILLNESS_DAMAGE_AT.get() && Config.ILLNESS_DAMAGE.get() > 0) entity.hurt(entity.damageSources().generic(), Config.ILLNESS_DAMAGE.get().floatValue());
        if (entity.tickCount % (Config.SPREAD_CHECK_SECONDS.get() * 20) == 0) spread(entity, type, severity);
    }

    private static void spread(LivingEntity source, int type, int severity) {
        // Sources below severity 15 never spread.
        if (!(source.level() instanceof ServerLevel level) || severity < 15 || Config.SPREAD_CHANCE.get() <= 0) return;
        double r = Config.SPREAD_RADIUS.get();
        // The search box is a cube around the source's block, inflated by the radius on every
        // side.
        for (LivingEntity other : level.getEntitiesOfClass(LivingEntity.class, new AABB(source.blockPosition()).inflate(r), e -> e != source && e.isAlive() && eligible(e))) {
            double hygieneFactor = 1.0;
            double temperatureFactor = 1.0;
            if (other instanceof ServerPlayer p) {
                NeedsState otherState = NeedsState.read(p);
                if (Config.HYGIENE.get()) {
                    int h = otherState.hygiene;
                    // Players at or below the low-hygiene threshold get 1.5 times the chance.
                    // Those at 80 or above get 0.65 times.
                    hygieneFactor = h <= Config.LOW_HYGIENE_SICKNESS_AT.get() ? 1.5 : h >= 80 ? 0.65 : 1.0;
                }
                temperatureFactor = temperatureSpreadSusceptibility(otherState.temperature);
            }
            // The new case gets a quarter of the source severity, held within 8..20. Severity 60
            // gives 15, 100 gives 20 and 20 gives 8.
            if (source.getRandom().nextDouble() < Config.SPREAD_CHANCE.get() * hygieneFactor * temperatureFactor) infect(other, type, Math.max(8, Math.min(20, severity / 4)));
        }
    }

    private static double temperatureProgressMultiplier(int temperature) {
        return temperatureFactor(temperature, Config.EXTREME_TEMP_ILLNESS_PROGRESS_MULTIPLIER.get());
    }

    private static double temperatureSpreadSusceptibility(int temperature) {
        return temperatureFactor(temperature, Config.EXTREME_TEMP_SPREAD_SUSCEPTIBILITY.get());
    }

    /**
     * Ramps linearly from 1 at |temperature| = warning up to maxMultiplier at danger and beyond.
     * With warning 50, danger 80, max 2 and a temperature of -65, the ratio is 0.5 and the result
     * is 1.5. danger is kept above warning so the divisor is never zero.
     */
    private static double temperatureFactor(int temperature, double maxMultiplier) {
        if (!Config.TEMPERATURE.get() || maxMultiplier <= 1.0) return 1.0;
        int abs = Math.abs(temperature);
        int warning = Config.TEMP_WARNING.get();
        if (abs < warning) return 1.0;
        int danger = Math.max(warning + 1, Config.TEMP_DANGER.get());
        double ratio = Math.min(1.0, (abs - warning) / (double) (danger - warning));
        return 1.0 + (maxMultiplier - 1.0) * ratio;
    }

    private static void maybeCoughOrSneeze(LivingEntity source, int illnessType, int severity) {
        // Checked once per second: of game time for players, of the NPC's own tick count for NPCs.
        if (!Config.SICKNESS_SOUNDS.get() || severity <= 0 || source.level().isClientSide || (source instanceof Player ? source.level().getGameTime() : source.tickCount) % 20 != 0) return;
        if (!(source.level() instanceof ServerLevel level)) return;

        var persistent = source.getPersistentData();
        long now = level.getGameTime();
        long due = persistent.getLong(NEXT_NOISE_KEY);
        // The first check only schedules a sound, so a newly sick entity is not heard at once.
        if (due <= 0L) {
            persistent.putLong(NEXT_NOISE_KEY, now + nextNoiseDelayTicks(source, severity));
            return;
        }
        if (now < due) return;

        // Cold sneezes 68% of the time, flu 38% and anything else 20%; otherwise the player hurt
        // sound stands in as a cough.
        boolean sneeze = switch (illnessType) {
            case COLD -> source.getRandom().nextFloat() < 0.68f;
            case FLU -> source.getRandom().nextFloat() < 0.38f;
            default -> source.getRandom().nextFloat() < 0.20f;
        };
        var category = source instanceof Player ? SoundSource.PLAYERS : SoundSource.NEUTRAL;
        if (sneeze) {
            level.playSound(null, source.getX(), source.getY(), source.getZ(), SoundEvents.PANDA_SNEEZE, category,
                    0.75f, 0.92f + source.getRandom().nextFloat() * 0.16f);
        } else {
            level.playSound(null, source.getX(), source.getY(), source.getZ(), SoundEvents.PLAYER_HURT, category,
                    0.42f, 0.72f + source.getRandom().nextFloat() * 0.12f);
        }
        // The next sound is scheduled before listeners are notified.
        persistent.putLong(NEXT_NOISE_KEY, now + nextNoiseDelayTicks(source, severity));

        notifyHearers(level, source, illnessType, severity, sneeze, now);
    }

    /**
     * The delay shrinks linearly from max seconds at severity 0 to min at 100, then varies by
     * ±20%, and never falls below 40 ticks. With min 10, max 60 and severity 50, it is 35 s, or
     * 28..42 s after the variation.
     */
    private static long nextNoiseDelayTicks(LivingEntity source, int severity) {
        int min = Math.max(2, Config.SICKNESS_SOUND_MIN_SECONDS.get());
        int max = Math.max(min, Config.SICKNESS_SOUND_MAX_SECONDS.get());
        double ratio = Math.max(0.0, Math.min(1.0, severity / 100.0));
        double seconds = max - ((max - min) * ratio);
        seconds *= 0.80 + source.getRandom().nextDouble() * 0.40;
        return Math.max(40L, Math.round(seconds * 20.0));
    }

    private static void notifyHearers(ServerLevel level, LivingEntity source, int illnessType, int severity, boolean sneeze, long now) {
        double radius = Config.SICKNESS_SOUND_RADIUS.get();
        AABB box = source.getBoundingBox().inflate(radius);
        for (LivingEntity listener : level.getEntitiesOfClass(LivingEntity.class, box, e -> e != source && e.isAlive() && eligible(e))) {
            // Trims the cube-shaped search to a sphere around the source.
            if (listener.distanceToSqr(source) > radius * radius) continue;

            // Stores the source's id and name, sound kind, illness, severity and game time for the
            // listener.
            CompoundTag heard = new CompoundTag();
            heard.putUUID("source", source.getUUID());
            heard.putString("sourceName", source.getName().getString());
            heard.putString("sound", sneeze ? "sneeze" : "cough");
            heard.putInt("illnessType", illnessType);
            heard.putString("illnessName", name(illnessType));
            heard.putInt("severity", severity);
            heard.putLong("gameTime", now);
            listener.getPersistentData().put(HEARD_SICKNESS_KEY, heard);

            // Mob listeners turn their heads toward the sound's source.
            if (listener instanceof Mob mob) mob.getLookControl().setLookAt(source, 30.0f, 30.0f);
        }
    }

    private static void applySymptoms(LivingEntity entity, int severity) {
        // Effects last 140 ticks and are reapplied every 100 (of game time for players, of the NPC's
        // own tick count for NPCs), so they stay active without gaps.
        if ((entity instanceof Player ? entity.level().getGameTime() : entity.tickCount) % 100 != 0) return;
        // At severity 90 and above, weakness and slowness rise to level II.
        int amp = severity >= 90 ? 1 : 0;
        if (severity >= 25) entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 140, amp, false, false, true));
        if (severity >= 50) entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 140, amp, false, false, true));
        if (severity >= 70) entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 140, 0, false, false, true));
        if (severity >= 90) entity.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 140, 1, false, false, true));
    }

    private static void maybeDamage(ServerPlayer player, int severity, long tick) {
        // Creative players take no illness damage.
        if (player.isCreative() || severity < Config.ILLNESS_DAMAGE_AT.get() || Config.ILLNESS_DAMAGE.get() <= 0) return;
        if (tick % (Config.ILLNESS_DAMAGE_INTERVAL.get() * 20L) == 0) player.hurt(player.damageSources().generic(), Config.ILLNESS_DAMAGE.get().floatValue());
    }

    private IllnessSystem() {}
}
