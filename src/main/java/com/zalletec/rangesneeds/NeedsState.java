/*
 * Holds one player's survival needs as public fields and moves them to and from the player's
 * persistent data under KEY. read() starts from the field defaults and returns them untouched when
 * no tag is stored; otherwise it clamps each loaded value into its range. save() builds a fresh
 * tag and replaces the stored one. Callers change the fields between a read and a save, using
 * fillDrink and coolFromDrink when the player drinks.
 */
package com.zalletec.rangesneeds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/** Mutable survival-need state with NBT persistence on the player data. */
public final class NeedsState {
    public static final String KEY = RangesNeeds.MODID + ":stats";

    public int thirst = 20;       // 0..20
    public int comfort = 80;      // 0..100
    public int temperature = 0;   // -100..100
    public int hygiene = 100;     // 0..100
    public final int[] diet = { 100, 100, 100, 100, 100 }; // 0..100 per group
    /**
     * This default applies only when no tag exists at all; once a tag is stored, read() takes the
     * saved value as is, without clamping.
     */
    public long lastDrink = -99999L;
    public long dietDrainTicks;
    public int seatedSeconds;
    public int stationarySeconds;
    public int hygieneWashSeconds;
    public int dirtyActions;
    public int rainExposureSeconds;
    public int illnessType;      // 0..3, 0 when not ill
    public int illnessSeverity;  // 0..100
    public long illnessProgressTicks;
    public boolean wasSeated;
    /**
     * weight, limit and overloaded are never written by save, so every read() leaves them at 0 and
     * false.
     */
    public double weight;
    public double limit;
    public boolean overloaded;

    public static NeedsState read(Player player) {
        NeedsState s = new NeedsState();
        CompoundTag root = player.getPersistentData();
        if (!root.contains(KEY)) return s;
        CompoundTag n = root.getCompound(KEY);
        s.thirst = clamp(n.getInt("thirst"), 0, 20);
        s.comfort = clamp(n.getInt("comfort"), 0, 100);
        s.temperature = clamp(n.getInt("temp"), -100, 100);
        // Hygiene is the one value with a fallback: a tag saved without it yields 100, whereas
        // other missing keys read as 0.
        s.hygiene = n.contains("hygiene") ? clamp(n.getInt("hygiene"), 0, 100) : 100;
        for (int i = 0; i < 5; i++) s.diet[i] = clamp(n.getInt("diet" + i), 0, 100);
        s.lastDrink = n.getLong("lastDrink");
        s.dietDrainTicks = Math.max(0, n.getLong("dietDrainTicks"));
        s.seatedSeconds = Math.max(0, n.getInt("seatedSeconds"));
        s.stationarySeconds = Math.max(0, n.getInt("stationarySeconds"));
        s.wasSeated = n.getBoolean("wasSeated");
        s.hygieneWashSeconds = Math.max(0, n.getInt("hygieneWashSeconds"));
        s.dirtyActions = Math.max(0, n.getInt("dirtyActions"));
        s.rainExposureSeconds = Math.max(0, n.getInt("rainExposureSeconds"));
        s.illnessType = clamp(n.getInt("illnessType"), 0, 3);
        s.illnessSeverity = clamp(n.getInt("illnessSeverity"), 0, 100);
        s.illnessProgressTicks = Math.max(0, n.getLong("illnessProgressTicks"));
        // Keeps the rule that an illness type is set only while severity is above zero, e.g. type
        // 2 with severity 0 loads as type 0.
        if (s.illnessSeverity <= 0) s.illnessType = 0;
        return s;
    }

    public void save(Player player) {
        CompoundTag n = new CompoundTag();
        n.putInt("thirst", thirst);
        n.putInt("comfort", comfort);
        n.putInt("temp", temperature);
        n.putInt("hygiene", hygiene);
        for (int i = 0; i < 5; i++) n.putInt("diet" + i, diet[i]);
        n.putLong("lastDrink", lastDrink);
        n.putLong("dietDrainTicks", dietDrainTicks);
        n.putInt("seatedSeconds", seatedSeconds);
        n.putInt("stationarySeconds", stationarySeconds);
        n.putBoolean("wasSeated", wasSeated);
        n.putInt("hygieneWashSeconds", hygieneWashSeconds);
        n.putInt("dirtyActions", dirtyActions);
        n.putInt("rainExposureSeconds", rainExposureSeconds);
        n.putInt("illnessType", illnessType);
        n.putInt("illnessSeverity", illnessSeverity);
        n.putLong("illnessProgressTicks", illnessProgressTicks);
        player.getPersistentData().put(KEY, n);
    }

    /**
     * Bounds v to lo..hi, e.g. clamp(25, 0, 20) = 20 and clamp(-3, 0, 20) = 0.
     */
    public static int clamp(int v, int lo, int hi) { return Math.max(lo, Math.min(hi, v)); }

    public void fillDrink(int gained) {
        thirst = clamp(thirst + gained, 0, 20);
    }

    public void coolFromDrink() {
        // Only lowers positive heat and never past 0: with temperature 10 and DRINK_COOL 15 the
        // result is 0, and cold values stay as they are.
        if (Config.TEMPERATURE.get() && temperature > 0) {
            temperature = Math.max(0, temperature - Config.DRINK_COOL.get());
        }
    }
}
