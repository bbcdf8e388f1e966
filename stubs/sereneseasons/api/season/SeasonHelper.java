// Stand-in for the optional seasons mod (Serene Seasons), with just what SeasonCompat looks up:
// the season follows the level's day time, DAYS_PER_SEASON days each, starting in spring.
package sereneseasons.api.season;

import net.minecraft.world.level.Level;

public final class SeasonHelper {
    public static final int DAYS_PER_SEASON = 8;

    public static ISeasonState getSeasonState(Level level) {
        return new SeasonState(Season.values()[(int) (level.getDayTime() / 24000L / DAYS_PER_SEASON % 4)]);
    }

    public enum Season {
        SPRING, SUMMER, AUTUMN, WINTER
    }

    /**
     * Only getSeason here; Serene Seasons' state offers more.
     */
    public interface ISeasonState {
        Season getSeason();
    }

    public record SeasonState(Season getSeason) implements ISeasonState {
    }

    private SeasonHelper() {
    }
}
