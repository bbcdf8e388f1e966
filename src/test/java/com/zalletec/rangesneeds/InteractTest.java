/*
 * Exercises the mod's answers to right-clicking water, finishing a used item and using Herbal
 * Medicine. It posts NeoForge events straight to the bus or calls the item's methods, then reads
 * NeedsState and the client copy. The water test changes one condition at a time: hand, source
 * block, biome, need and a one-second cooldown. The medicine test follows a single stack of three
 * doses on the player and then on a villager, down to empty.
 */
package com.zalletec.rangesneeds;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;

/** Clicking water, finishing an item and using Herbal Medicine. */
class InteractTest extends ModHarness {
    /**
     * A water block two blocks along x from the player's spawn. The block below it is used to show
     * that clicking a neighbouring face also drinks.
     */
    private static final BlockPos WATER = new BlockPos(2, 64, 0);

    /**
     * The mod cancels the click when a drink happens, so the cancelled flag is the result.
     */
    private boolean click(BlockPos pos, Direction face, InteractionHand hand) {
        return NeoForge.EVENT_BUS.post(new RightClickBlock(player, hand, pos, face)).isCanceled();
    }

    @Test
    void drinkingFromWaterRestoresThirstCoolsAndCancelsTheClick() {
        level.setFluidState(WATER, Fluids.WATER.defaultFluidState());
        edit(s -> { s.thirst = 10; s.temperature = 30; });
        RightClickBlock event = NeoForge.EVENT_BUS.post(new RightClickBlock(player, InteractionHand.MAIN_HAND, WATER, Direction.UP));
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertEquals(16, state().thirst);
        // At thirst 10 and temperature 30, a drink gives 6 thirst (to 16) and cools by 12 (to 18).
        // The event is cancelled with SUCCESS so the click goes no further.
        assertEquals(18, state().temperature);
        assertEquals(16, NeedsClientData.get().thirst());
    }

    @Test
    void drinkingNeedsAnEmptyHandASourceAFreshBiomeANeedAndASecondsRest() {
        level.setFluidState(WATER, Fluids.WATER.defaultFluidState());
        edit(s -> s.thirst = 2);
        // The off hand doesn't drink, even at thirst 2.
        assertFalse(click(WATER, Direction.UP, InteractionHand.OFF_HAND));
        assertTrue(click(WATER.below(), Direction.UP, InteractionHand.MAIN_HAND), "the face of a block next to water");
        // A second click straight after the drink above, within the same second, is refused.
        assertFalse(click(WATER, Direction.UP, InteractionHand.MAIN_HAND), "at most once a second");
        // Twenty ticks clear the cooldown, so the next refusal comes from the held apple alone.
        host.tick(level, 20);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.APPLE));
        assertFalse(click(WATER, Direction.UP, InteractionHand.MAIN_HAND));
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        for (String biome : List.of("ocean", "swamp")) {
            // Water in ocean and swamp biomes is refused as not fresh.
            level.setBiome(WATER, Host.biome(biome));
            assertFalse(click(WATER, Direction.UP, InteractionHand.MAIN_HAND), biome);
        }
        level.setBiome(WATER, Host.biome("plains"));
        // A water state whose source flag is false is flowing water.
        level.setFluidState(WATER, new FluidState(Fluids.WATER, false));
        assertFalse(click(WATER, Direction.UP, InteractionHand.MAIN_HAND), "flowing water");
        level.setFluidState(WATER, Fluids.WATER.defaultFluidState());
        // At full thirst, with the temperature left as loaded, there is no need, so the click is
        // refused.
        edit(s -> s.thirst = 20);
        assertFalse(click(WATER, Direction.UP, InteractionHand.MAIN_HAND), "neither thirsty nor hot");
    }

    private void finish(ItemStack stack) {
        // The stack is both the used item and the result, as when a player has just finished
        // eating or drinking.
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, stack, 0, stack));
    }

    @Test
    void consumingDrinksComfortItemsAndFoodFeedsTheirGroups() {
        Config.COMFORT_ITEMS.set(List.of("minecraft:bread"));
        // An item from another namespace checks that drinks outside vanilla are recognised.
        Item juice = item("othermod:berry_juice", new Item.Properties());
        edit(s -> { s.thirst = 4; s.temperature = 20; s.comfort = 50; Arrays.fill(s.diet, 50); });
        finish(new ItemStack(Items.POTION));
        // The potion gives 8 thirst (4 to 12) and cools by 12 (20 to 8).
        assertEquals(12, state().thirst);
        assertEquals(8, state().temperature);
        finish(new ItemStack(juice));
        // The juice gives another 8 thirst, reaching 20, and takes the temperature from 8 to 0.
        assertEquals(20, state().thirst);
        assertEquals(0, state().temperature);
        finish(new ItemStack(Items.BREAD));
        finish(new ItemStack(Items.APPLE));
        // The bread, listed as a comfort item, and the apple together raise comfort from 50 to 65.
        assertEquals(65, state().comfort);
        // The apple's Fruit +8 from its tooltip lands in the fourth slot. The other +8, in the
        // fifth slot (Grain by the tooltip order), comes from the bread.
        assertArrayEquals(new int[] {50, 50, 50, 58, 58}, state().diet);
        assertEquals(58, NeedsClientData.get().fruit());
    }

    @Test
    void herbalMedicineTreatsTheUserAndOthersUsingOneItemPerDose() {
        ItemStack medicine = new ItemStack(ModContent.HERBAL_MEDICINE.get(), 3);
        player.setItemSlot(EquipmentSlot.MAINHAND, medicine);
        // A healthy player gets PASS because treat finds nothing, and no dose is spent.
        assertEquals(InteractionResult.PASS, medicine.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(3, medicine.getCount(), "a healthy player keeps the item");
        IllnessSystem.infect(player, IllnessSystem.FLU, 60);
        assertEquals(InteractionResult.CONSUME, medicine.use(level, player, InteractionHand.MAIN_HAND).getResult());
        // A dose on flu at 60 brings severity to 20 and spends one item, since the player is not
        // in creative.
        assertEquals(20, state().illnessSeverity);
        assertEquals(2, medicine.getCount());
        // The second dose clears the remaining 20 and sends the cure message.
        medicine.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(IllnessSystem.NONE, state().illnessType);
        assertEquals("The medication cured your illness.", player.clientMessages.get(player.clientMessages.size() - 1).getString());
        assertEquals(1, medicine.getCount());
        Villager villager = new Villager(level);
        level.addFreshEntity(villager);
        IllnessSystem.infect(villager, IllnessSystem.COLD, 30);
        // Used on the villager, the dose treats the target instead of the user and spends the last
        // item, leaving the stack empty.
        assertEquals(InteractionResult.CONSUME, medicine.interactLivingEntity(player, villager, InteractionHand.MAIN_HAND));
        assertFalse(villager.getPersistentData().getCompound("rangesneeds:illness").contains("type"));
        assertTrue(medicine.isEmpty());
    }
}
