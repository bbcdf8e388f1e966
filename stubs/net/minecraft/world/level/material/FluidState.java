// Stand-in for the host (Minecraft 1.21.1): the fluid at a position, source or flowing.
package net.minecraft.world.level.material;

public record FluidState(Fluid getType, boolean isSource) {
    public boolean isEmpty() {
        return getType == Fluids.EMPTY;
    }

    public boolean isSourceOfType(Fluid fluid) {
        return isSource && getType == fluid;
    }
}
