// Stand-in for the host (Minecraft 1.21.1): villagers and traders.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends Mob {
    protected AbstractVillager(EntityType<?> type, Level level) {
        super(type, level);
    }
}
