// Stand-in for the host (Minecraft 1.21.1): an item that places a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** Places the block at an empty position, using up one item. */
    public boolean place(Level level, BlockPos pos, ItemStack stack) {
        // The stack shrinks even for a creative player, whose stack the game leaves full.
        if (!level.getBlockState(pos).is(Blocks.AIR)) return false;
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        stack.shrink(1);
        return true;
    }
}
