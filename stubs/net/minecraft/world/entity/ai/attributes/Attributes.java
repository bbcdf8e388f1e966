// Stand-in for the host (Minecraft 1.21.1): the attributes the mod reads.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute();

    private Attributes() {
    }
}
