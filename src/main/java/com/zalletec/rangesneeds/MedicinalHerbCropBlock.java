/*
 * Behaves as a vanilla crop but reports the registered medicinal herb seeds as its seed item.
 */
package com.zalletec.rangesneeds;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class MedicinalHerbCropBlock extends CropBlock {
    public MedicinalHerbCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return ModContent.MEDICINAL_HERB_SEEDS.get();
    }
}
