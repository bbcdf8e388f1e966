// Stand-in for the host (Minecraft 1.21.1): the server's level.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level {
    public ServerLevel(Holder<Biome> defaultBiome) {
        super(false, defaultBiome);
    }
}
