/*
 * Checks the client side of the mod through a loaded single-player host. It reads exact pixels
 * from rendered frames, posts a movement-input event, clicks inventory screens and collects
 * tooltip lines. The tests set the player's needs with the harness's edit, then tick the level so
 * the server state reaches the client before anything is drawn or posted. Pixel checks use fixed
 * screen coordinates and exact ARGB colours, so they depend on the host's frame size and on where
 * the HUD and screens lay out their parts.
 */
package com.zalletec.rangesneeds;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.Input;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client side: HUD, movement input, inventory screens and tooltips. */
class ClientTest extends ModHarness {
    /**
     * Scans the half-open rectangle x0..x1 by y0..y1 and returns on the first pixel exactly equal
     * to argb. An empty rectangle (x1 <= x0 or y1 <= y0) gives false. It is used to find text or
     * bar colours whose exact pixel is not pinned down.
     */
    private static boolean has(BufferedImage image, int x0, int y0, int x1, int y1, int argb) {
        for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) if (image.getRGB(x, y) == argb) return true;
        return false;
    }

    /**
     * Fills the first four slots with 64 dirt each, 256 items in all, the same load that NeedsTest
     * shows weighs 512 and sets the overloaded flag.
     */
    private void overload() {
        for (int i = 0; i < 4; i++) player.getInventory().setItem(i, new ItemStack(Items.DIRT, 64));
    }

    @Test
    void hudReplacesTheFoodRowWithBarsAndOneStatusLine() {
        edit(s -> { s.thirst = 10; s.illnessType = IllnessSystem.FLU; s.illnessSeverity = 30; });
        // Ten ticks let the periodic snapshot carry the edited values to the client before the
        // frame is drawn.
        host.tick(level, 10);
        BufferedImage hud = host.renderFrame();
        // The bars start 18 pixels right of the hotbar's right edge, which is half the width plus
        // 91. The thirst row is sampled 3 pixels into the row at h - 53 + 10, and the hunger row
        // is sampled 10 pixels higher.
        int w = hud.getWidth(), h = hud.getHeight(), bar = w / 2 + 91 + 18, thirstRow = h - 53 + 10 + 3;
        // No vanilla food-coloured pixel may remain where the food row would sit, right of the
        // centre.
        assertFalse(has(hud, w / 2 + 10, h - 39, w / 2 + 81, h - 30, Host.VANILLA_FOOD_COLOR));
        assertEquals(0xFF30A6E9, hud.getRGB(bar + 31, thirstRow), "thirst 10 of 20 fills 32 of 63 pixels");
        // The pixel just past the fill must show the empty background, which pins the width: 10 /
        // 20 × 63 = 31.5, drawn as 32 pixels.
        assertEquals(0xFF080B0F, hud.getRGB(bar + 32, thirstRow));
        assertEquals(0xFFE9A83C, hud.getRGB(bar + 62, thirstRow - 10), "a full hunger row");
        assertTrue(has(hud, w / 2 + 60, h - 70, w, h - 55, 0xFFFF9A72), "SICK");
        // Overloading adds a second status that competes with SICK for the single status line.
        overload();
        host.tick(level, 10);
        hud = host.renderFrame();
        assertTrue(has(hud, w / 2 + 60, h - 70, w, h - 55, 0xFFFF5858), "OVERLOADED comes first");
        // Only one status is drawn, so the sick colour must be gone once the overloaded colour
        // shows.
        assertFalse(has(hud, w / 2 + 60, h - 70, w, h - 55, 0xFFFF9A72));
    }

    @Test
    void overloadZeroesMovementInputAndZeroComfortStopsSprint() {
        overload();
        // Both overload and zero comfort are set before ticking, so both are in effect when the
        // input event is posted.
        edit(s -> s.comfort = 0);
        host.tick(level, 10);
        Input input = new Input();
        input.forwardImpulse = 1.0F;
        input.leftImpulse = 1.0F;
        input.up = input.left = input.jumping = true;
        player.setSprinting(true);
        // The listener rewrites the posted Input in place, so the assertions read the same object
        // that was sent.
        NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, input));
        assertEquals(0.0F, input.forwardImpulse);
        assertEquals(0.0F, input.leftImpulse);
        assertFalse(input.up || input.left || input.jumping);
        assertFalse(player.isSprinting());
    }

    @Test
    void inventoryShowsWeightAndItsDietButtonOpensTheDietScreenAndBackReturns() {
        edit(s -> s.diet[0] = 40);
        host.tick(level, 10);
        Minecraft mc = Minecraft.getInstance();
        InventoryScreen inventory = new InventoryScreen(player);
        mc.setScreen(inventory);
        assertTrue(has(host.renderFrame(), 125, 20, 260, 37, 0xFFFFFFFF), "the weight line over the inventory");
        // (310, 115) is where the diet button sits beside the inventory at the host's screen size.
        // The click replaces the current screen with the diet screen.
        inventory.mouseClicked(310, 115, 0);
        Screen diet = mc.screen;
        assertEquals("Range's Needs - Diet", diet.getTitle().getString());
        BufferedImage frame = host.renderFrame();
        // 40% of the 232-pixel bar is 92.8, drawn as 93 pixels. With the last filled pixel at x
        // 188, the fill runs from x 96, and x 189 is background.
        assertEquals(0xFFE47E7B, frame.getRGB(188, 47), "protein 40% fills 93 of 232 pixels");
        assertEquals(0xFF07090E, frame.getRGB(189, 47));
        assertTrue(has(frame, 95, 170, 330, 180, 0xFFBBEFC3), "body temperature SAFE");
        // (180, 225) is the diet screen's back button. It must bring back the very same inventory
        // screen instance, not a new one.
        diet.mouseClicked(180, 225, 0);
        assertSame(inventory, mc.screen);
    }

    @Test
    void tooltipsShowFoodNutrientsAndWeight() {
        // Lines are compared as plain strings in order: the id, the vanilla food lines, the
        // nutrition block with one indented line per diet group, then weight. For a stack of 5 at
        // 0.20 each, the stack total reads 1.00.
        List<String> apple = new ItemStack(Items.APPLE, 5).getTooltipLines(player).stream().map(Component::getString).toList();
        assertEquals(List.of("minecraft:apple", "Hunger: +4 / 20", "Saturation: +2.4", "Range's Needs · Nutrition per serving",
                "  Protein: +0", "  Dairy: +0", "  Vegetables: +0", "  Fruit: +8", "  Grain: +0", "Weight: 0.20 each · 1.00 for stack"), apple);
        List<String> feather = new ItemStack(Items.FEATHER).getTooltipLines(player).stream().map(Component::getString).toList();
        // A count of one leaves the "for stack" part off. A non-food item shows only the id and
        // the weight.
        assertEquals(List.of("minecraft:feather", "Weight: 0.02 each"), feather);
    }
}
