// Stand-in for the host (Minecraft 1.21.1): a tool or weapon.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Item.Properties properties) {
        super(properties);
    }
}
