package com.zalletec.rangesneeds;

import java.util.Locale;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

/**
 * Optional Serene Seasons compatibility, resolved reflectively so the mod
 * runs fine without it. Returns a seasonal temperature offset.
 */
public final class SeasonCompat {

    private SeasonCompat() {}

    /** Seasonal world-heat offset; 0 when SereneSeasons is absent. */
    public static double offset(ServerLevel level) {
        // Checking the mod list first skips reflection entirely when Serene Seasons is absent.
        if (!ModList.get().isLoaded("sereneseasons")) return 0.0;
        try {
            Class<?> helper = Class.forName("sereneseasons.api.season.SeasonHelper");
            Object state = helper.getMethod("getSeasonState", Level.class).invoke(null, level);
            Object season = state.getClass().getMethod("getSeason").invoke(state);
            // The season is matched by its string name, so both AUTUMN and FALL spellings map to
            // -4.
            return switch (String.valueOf(season).toUpperCase(Locale.ROOT)) {
                case "WINTER" -> -16;
                case "SPRING" -> 1;
                case "SUMMER" -> 13;
                case "AUTUMN", "FALL" -> -4;
                default -> 0;
            };
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return 0; // reflection failed: no offset
        }
    }
}
