// Stand-in for the host (Minecraft 1.21.1): a player on the server, with its statistics.
package net.minecraft.server.level;

import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public ServerStatsCounter getStats() {
        return stats;
    }

    /**
     * Returns true even when the mode is unchanged, where the game returns false.
     */
    public boolean setGameMode(GameType mode) {
        gameMode = mode;
        return true;
    }
}
