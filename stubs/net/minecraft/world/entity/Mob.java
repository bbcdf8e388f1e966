// Stand-in for the host (Minecraft 1.21.1): a mob with a look control.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final LookControl lookControl = new LookControl();

    public Mob(EntityType<?> type, Level level) {
        super(type, level);
    }

    public LookControl getLookControl() {
        return lookControl;
    }
}
