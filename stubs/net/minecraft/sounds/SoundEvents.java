// Stand-in for the host (Minecraft 1.21.1): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent PANDA_SNEEZE = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.panda.sneeze"));
    public static final SoundEvent PLAYER_HURT = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.player.hurt"));

    private SoundEvents() {
    }
}
