// Stand-in for the host (Minecraft 1.21.1): a fluid type.
package net.minecraft.world.level.material;

public class Fluid {
    public FluidState defaultFluidState() {
        return new FluidState(this, true);
    }
}
