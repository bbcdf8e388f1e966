// Stand-in for the host (Minecraft 1.21.1): a piece of armor with its defense and toughness.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final int defense;
    private final float toughness;

    public ArmorItem(int defense, float toughness, Item.Properties properties) {
        super(properties);
        this.defense = defense;
        this.toughness = toughness;
    }

    public int getDefense() {
        return defense;
    }

    public float getToughness() {
        return toughness;
    }
}
