package com.zalletec.rangesneeds;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * One dose of Herbal Medicine treats the user, or the living entity it is used on, through
 * IllnessSystem.treat. An item is used up only when it treated someone.
 */
public final class HerbalMedicineItem extends Item {
    public HerbalMedicineItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Consume only after a real dose. A healthy user's right-click passes and the stack keeps
        // its count.
        return dose(stack, player, player) ? InteractionResultHolder.consume(stack) : InteractionResultHolder.pass(stack);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return dose(stack, player, target) ? InteractionResult.CONSUME : InteractionResult.PASS;
    }

    /**
     * Gives one dose to the patient. Returns true only when IllnessSystem.treat changed something
     * on the server, and only then does a non-creative user lose one item.
     */
    private static boolean dose(ItemStack stack, Player user, LivingEntity patient) {
        // Illness lives on the server; the client's side of the use passes.
        if (user.level().isClientSide || !IllnessSystem.treat(patient)) return false;
        if (!user.isCreative()) stack.shrink(1);
        return true;
    }
}
