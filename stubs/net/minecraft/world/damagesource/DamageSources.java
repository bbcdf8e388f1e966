// Stand-in for the host (Minecraft 1.21.1): the level's damage kinds.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource starve = new DamageSource("starve");
    private final DamageSource generic = new DamageSource("generic");

    public DamageSource starve() {
        return starve;
    }

    public DamageSource generic() {
        return generic;
    }
}
