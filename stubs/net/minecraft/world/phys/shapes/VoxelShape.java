// Stand-in for the host (Minecraft 1.21.1): a block's collision shape, full or empty.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
