// Stand-in for the host (Minecraft 1.21.1): a villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    public Villager(Level level) {
        super(EntityType.VILLAGER, level);
    }
}
