/*
 * Draws the client-side view of the needs system and applies its movement limits. Every handler
 * reads the most recent server snapshot from NeedsClientData and uses its flag bits to decide
 * which features to show or enforce. The vanilla food bar is hidden and replaced by a panel of
 * bars stacked above the right half of the hotbar, with at most one status line on top. Sprinting
 * is cancelled at zero comfort, and all movement input is frozen while overloaded. The inventory
 * screen gains a weight readout and, when diet is enabled, a button that opens a read-only diet
 * screen which returns to the inventory when closed.
 */
package com.zalletec.rangesneeds;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.Input;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = RangesNeeds.MODID, value = Dist.CLIENT)
public final class NeedsClient {
    private NeedsClient() {
    }

    @SubscribeEvent
    public static void hideVanillaHunger(RenderGuiLayerEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        // Only the food-level layer is cancelled, and only under the same player and spectator
        // conditions that let hud draw its replacement, so the two checks need to stay in step.
        if (mc.player != null && !mc.player.isSpectator() && event.getName().equals(VanillaGuiLayers.FOOD_LEVEL)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void hud(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui || mc.player.isSpectator()) {
            return;
        }

        GuiGraphics g = event.getGuiGraphics();
        int w = g.guiWidth();
        int h = g.guiHeight();
        // The hotbar is 182 pixels wide and centred, so w / 2 + 91 is its right edge; the panel's
        // labels start there.
        int x = w / 2 + 91;

        NeedsNetwork.Snapshot s = NeedsClientData.get();

        // Only the five bits that produce a bar are counted; each enabled bar takes a 10-pixel
        // row, so this count sets the panel height.
        int enabled = Integer.bitCount(s.flags() & (NeedsNetwork.HUNGER | NeedsNetwork.THIRST | NeedsNetwork.COMFORT | NeedsNetwork.TEMPERATURE | NeedsNetwork.HYGIENE));

        // Rows grow upward from 3 pixels above the screen bottom. Example: three bars on a
        // 240-high screen give y = 240 - 3 - 30 = 207, rows at 207, 217 and 227, and a background
        // from 205 to 237.
        int y = h - 3 - enabled * 10;

        if (enabled > 0) {
            // The background spans 87 pixels, from 2 left of the labels to just past the 65-pixel
            // bar that ends at x + 82.
            g.fill(x - 2, y - 2, x + 85, y + enabled * 10, 0xB8161C25);
        }

        // row advances only for bars actually drawn, so disabled features leave no gaps; the order
        // of the blocks below fixes the top-to-bottom order.
        int row = 0;

        if ((s.flags() & NeedsNetwork.HUNGER) != 0) {
            // Hunger shows the vanilla food level on its 0 to 20 scale, as thirst does; comfort
            // and hygiene use 0 to 100.
            draw(g, x, y + 10 * row++, "H", s.vanillaFood(), 20, 0xFFE9A83C);
        }

        if ((s.flags() & NeedsNetwork.THIRST) != 0) {
            draw(g, x, y + 10 * row++, "T", s.thirst(), 20, 0xFF30A6E9);
        }

        if ((s.flags() & NeedsNetwork.COMFORT) != 0) {
            draw(g, x, y + 10 * row++, "C", s.comfort(), 100, 0xFF83D0A3);
        }

        if ((s.flags() & NeedsNetwork.HYGIENE) != 0) {
            draw(g, x, y + 10 * row++, "Hy", s.hygiene(), 100, 0xFF73D8C7);
        }

        if ((s.flags() & NeedsNetwork.TEMPERATURE) != 0) {
            drawTemp(g, x, y + 10 * row++, s.temp());
        }

        // At most one status line is drawn, 14 pixels above the first row. The else-if chain sets
        // its priority: overload, then illness, then the sprint lock, then temperature danger
        // ahead of warning, which is why danger is tested first.
        if (s.overloaded()) {
            g.drawString(mc.font, "OVERLOADED", x, y - 14, 0xFFFF5858, true);
        } else if ((s.flags() & NeedsNetwork.SICKNESS) != 0 && s.illnessType() != IllnessSystem.NONE) {
            g.drawString(mc.font, "SICK: " + IllnessSystem.name(s.illnessType()) + " " + s.illnessSeverity() + "%", x - 20, y - 14, 0xFFFF9A72, true);
        } else if ((s.flags() & NeedsNetwork.COMFORT_SPRINT) != 0 && s.comfort() <= 0) {
            g.drawString(mc.font, "TOO UNCOMFORTABLE TO SPRINT", x - 20, y - 14, 0xFFFFCC7B, true);
        } else if ((s.flags() & NeedsNetwork.TEMPERATURE) != 0 && Math.abs(s.temp()) >= Config.TEMP_DANGER.get()) {
            g.drawString(mc.font, s.temp() < 0 ? "FREEZING" : "OVERHEATING", x, y - 14, 0xFFFF7777, true);
        } else if ((s.flags() & NeedsNetwork.TEMPERATURE) != 0 && Math.abs(s.temp()) >= Config.TEMP_WARNING.get()) {
            g.drawString(mc.font, s.temp() < 0 ? "GETTING COLD" : "GETTING HOT", x, y - 14, 0xFFFFCC7B, true);
        }
    }

    /**
     * Draws a label and a 65-by-8 bar whose 63-pixel interior is filled in proportion to value
     * over max, with value clamped to 0..max so it never overdraws. Example: value 10 with max 20
     * gives round(63 * 10 / 20) = round(31.5) = 32 pixels. max must be positive; every caller here
     * passes 20 or 100.
     */
    private static void draw(GuiGraphics g, int x, int y, String label, int value, int max, int color) {
        Minecraft mc = Minecraft.getInstance();

        int start = x + 17;
        int width = 65;

        g.drawString(mc.font, label, x, y, 0xFFFFFFFF, true);

        g.fill(start, y, start + width, y + 8, 0xFF080B0F);

        g.fill(
                start + 1,
                y + 1,
                start + 1 + (int) Math.round(
                        (double) ((width - 2) * Math.max(0, Math.min(max, value))) / max
                ),
                y + 7,
                color
        );
    }

    /**
     * Draws the body-temperature scale: -100..100 spread over a 65-pixel bar split into five
     * colour zones (cold danger, cold warning, safe, hot warning, hot danger), with a cursor at
     * the clamped temperature.
     */
    private static void drawTemp(GuiGraphics g, int x, int y, int temp) {
        Minecraft mc = Minecraft.getInstance();

        int left = x + 17;
        int width = 65;

        double danger = Config.TEMP_DANGER.get();
        // Warning is held at least one below danger, so each warning boundary lies inside its
        // danger boundary and the zones never overlap or swap.
        double warning = Math.min(Config.TEMP_WARNING.get(), danger - 1);

        // Each boundary maps a temperature t to left + round(65 * (100 + t) / 200). Example with
        // danger 60 and warning 30: cold danger at left + 13, cold warning at left + 23, hot
        // warning at left + 42, hot danger at left + 52.
        int coldDanger = left + (int) Math.round(width * (100 - danger) / 200);
        int coldWarn = left + (int) Math.round(width * (100 - warning) / 200);
        int hotWarn = left + (int) Math.round(width * (100 + warning) / 200);
        int hotDanger = left + (int) Math.round(width * (100 + danger) / 200);

        g.drawString(mc.font, "B", x, y, 0xFFFFFFFF, true);

        g.fill(left, y, left + width, y + 8, 0xFF0A0D11);
        g.fill(left + 1, y + 1, coldDanger, y + 7, 0xFF277DE4);
        g.fill(coldDanger, y + 1, coldWarn, y + 7, 0xFF76C9F9);
        g.fill(coldWarn, y + 1, hotWarn, y + 7, 0xFF6BBF82);
        g.fill(hotWarn, y + 1, hotDanger, y + 7, 0xFFFFAF56);
        g.fill(hotDanger, y + 1, left + width - 1, y + 7, 0xFFED4848);

        // The cursor runs over a 62-pixel span starting one pixel inside the bar, so its 3-pixel
        // outline stays within the frame. Temp 0 lands at left + 1 + 31 = left + 32; -100 and +100
        // land at left + 1 and left + 63.
        int cursor = left + 1 + (int) Math.round((width - 3) * (Math.max(-100, Math.min(100, temp)) + 100) / 200.0);

        // A dark 3-pixel strip sits behind a 1-pixel white line, both reaching a pixel past the
        // bar's top and bottom, so the cursor stays visible on every zone colour.
        g.fill(cursor - 1, y - 1, cursor + 2, y + 9, 0xFF101010);
        g.fill(cursor, y - 1, cursor + 1, y + 9, 0xFFFFFFFF);
    }

    @SubscribeEvent
    public static void movement(MovementInputUpdateEvent e) {
        Minecraft mc = Minecraft.getInstance();

        // Only the local player's own input is changed.
        if (mc.player == null || e.getEntity() != mc.player) {
            return;
        }

        NeedsNetwork.Snapshot s = NeedsClientData.get();

        // Sprinting is cleared on every input update, so it stays off for as long as comfort is at
        // or below zero; creative players are exempt. This check comes before the overload return,
        // so it applies whether or not the player is overloaded.
        if ((s.flags() & NeedsNetwork.COMFORT_SPRINT) != 0 && s.comfort() <= 0 && !mc.player.isCreative()) {
            mc.player.setSprinting(false);
        }

        if (!s.overloaded()) {
            return;
        }

        // While overloaded, all walking and jump input is zeroed on each update, so the player
        // cannot move at all.
        Input input = e.getInput();

        input.forwardImpulse = 0;
        input.leftImpulse = 0;
        input.up = false;
        input.down = false;
        input.left = false;
        input.right = false;
        input.jumping = false;
    }

    @SubscribeEvent
    public static void inventoryButton(ScreenEvent.Init.Post e) {
        if (!(e.getScreen() instanceof InventoryScreen screen)) {
            return;
        }

        // 176 by 166 is the vanilla inventory panel size, so left and top are its centred corner;
        // the button sits 3 pixels past its right edge.
        int left = (screen.width - 176) / 2;
        int top = (screen.height - 166) / 2;

        // Init.Post fires on every screen initialisation, including resizes, so the button's
        // presence follows the diet flag in whatever snapshot is held at that moment.
        if ((NeedsClientData.get().flags() & NeedsNetwork.DIET) == 0) {
            return;
        }

        e.addListener(
                Button.builder(
                        Component.literal("Diet"),
                        b -> Minecraft.getInstance().setScreen(
                                new DietScreen(screen)
                        )
                ).bounds(left + 179, top + 75, 52, 20).build()
        );
    }

    @SubscribeEvent
    public static void inventoryOverlay(ScreenEvent.Render.Post e) {
        if (!(e.getScreen() instanceof InventoryScreen) || Minecraft.getInstance().player == null) {
            return;
        }

        if ((NeedsClientData.get().flags() & NeedsNetwork.WEIGHT) == 0) {
            return;
        }

        NeedsNetwork.Snapshot s = NeedsClientData.get();

        GuiGraphics g = e.getGuiGraphics();

        int left = (e.getScreen().width - 176) / 2;
        int top = (e.getScreen().height - 166) / 2;

        // Locale.ROOT keeps the decimal point a dot whatever the client's language.
        String weight = String.format(
                Locale.ROOT,
                "Weight: %.1f / %.1f",
                s.weight(),
                s.limit()
        );

        int x = left + 5;
        // The readout sits 13 pixels above the panel but never above y = 1, so it stays on screen
        // in short windows.
        int y = Math.max(1, top - 13);

        // The background width follows the rendered text width plus padding, so it fits any number
        // of digits.
        g.fill(
                x - 3,
                y - 1,
                x + Minecraft.getInstance().font.width(weight) + 4,
                y + 10,
                0xDF131820
        );

        g.drawString(
                Minecraft.getInstance().font,
                weight,
                x,
                y,
                s.overloaded() ? 0xFFFF7777 : 0xFFFFFFFF,
                true
        );
    }

    /**
     * Read-only screen that redraws the diet percentages and a summary of the other needs from the
     * current snapshot on every frame, so it reflects packets that arrive while it is open.
     */
    private static final class DietScreen extends Screen {
        private final Screen parent;

        DietScreen(Screen parent) {
            super(Component.literal("Range's Needs - Diet"));
            this.parent = parent;
        }

        @Override
        protected void init() {
            addRenderableWidget(
                    Button.builder(
                            Component.literal("Back"),
                            b -> minecraft.setScreen(parent)
                    ).bounds(width / 2 - 40, height / 2 + 100, 80, 20).build()
            );
        }

        @Override
        public void onClose() {
            // Escape returns to the inventory instead of closing straight back to the game.
            minecraft.setScreen(parent);
        }

        @Override
        public void render(GuiGraphics g, int mx, int my, float pt) {
            renderBackground(g, mx, my, pt);

            int x = width / 2 - 123;
            int y = height / 2 - 116;

            g.fill(x - 5, y - 5, x + 251, y + 228, 0xFA131B25);
            // A 2-pixel accent strip along the top edge of the 256-by-233 panel drawn just above.
            g.fill(x - 5, y - 5, x + 251, y - 3, 0xFF69B8C9);

            g.drawCenteredString(font, title, width / 2, y + 5, 0xFFFFFFFF);

            NeedsNetwork.Snapshot s = NeedsClientData.get();

            String[] groups = {
                    "Protein",
                    "Dairy",
                    "Vegetables",
                    "Fruit",
                    "Grain"
            };

            // values must stay in the same order as groups and colors, because the three arrays
            // are indexed together.
            int[] values = {
                    s.protein(),
                    s.dairy(),
                    s.vegetable(),
                    s.fruit(),
                    s.grain()
            };

            int[] colors = {
                    0xFFE47E7B,
                    0xFFF2E6C9,
                    0xFF78C87A,
                    0xFFF5B455,
                    0xFFE5CF77
            };

            // Each group takes a 24-pixel row: text, then a 234-wide bar whose 232-pixel interior
            // fills by the percentage clamped to 0..100. Example: 50% gives round(232 * 50 / 100)
            // = 116 pixels.
            for (int i = 0; i < groups.length; i++) {
                int yy = y + 28 + i * 24;

                g.drawString(
                        font,
                        groups[i] + "  " + values[i] + "%",
                        x + 5,
                        yy,
                        0xFFFFFFFF,
                        true
                );

                g.fill(x + 5, yy + 12, x + 239, yy + 19, 0xFF07090E);
                g.fill(
                        x + 6,
                        yy + 13,
                        x + 6 + (int) Math.round(
                                232.0 * Math.max(0, Math.min(100, values[i])) / 100
                        ),
                        yy + 18,
                        colors[i]
                );
            }

            g.drawString(
                    font,
                    String.format(
                            Locale.ROOT,
                            "Weight: %.1f / %.1f",
                            s.weight(),
                            s.limit()
                    ),
                    x + 5,
                    y + 153,
                    s.overloaded() ? 0xFFFF7777 : 0xFFFFFFFF,
                    true
            );

            // Ranked like the HUD: disabled first, then danger before warning, both tested on the
            // absolute temperature.
            String tempStatus =
                    (s.flags() & NeedsNetwork.TEMPERATURE) == 0 ? "DISABLED" :
                            Math.abs(s.temp()) >= Config.TEMP_DANGER.get() ? "DANGER" :
                                    Math.abs(s.temp()) >= Config.TEMP_WARNING.get() ? "WARNING" :
                                            "SAFE";

            g.drawString(
                    font,
                    "Body temperature: " + (s.temp() > 0 ? "+" : "") + s.temp() + "  " + tempStatus,
                    x + 5,
                    y + 166,
                    tempStatus.equals("DANGER") ? 0xFFFF7777 :
                            tempStatus.equals("WARNING") ? 0xFFFFCB79 :
                                    0xFFBBEFC3,
                    true
            );

            g.drawString(
                    font,
                    "Hygiene: " + s.hygiene() + "%",
                    x + 5,
                    y + 179,
                    s.hygiene() <= 30 ? 0xFFFFA36B : 0xFF8FE2D3,
                    true
            );

            String sick =
                    s.illnessType() == IllnessSystem.NONE ?
                            "Healthy" :
                            "Sick: " + IllnessSystem.name(s.illnessType()) + "  " + s.illnessSeverity() + "%";

            g.drawString(
                    font,
                    sick,
                    x + 5,
                    y + 191,
                    s.illnessType() == IllnessSystem.NONE ? 0xFFBBEFC3 : 0xFFFF9A72,
                    true
            );

            g.drawString(
                    font,
                    "Balanced nutrition preserves maximum health.",
                    x + 5,
                    y + 203,
                    0xFFD2DBE7,
                    true
            );

            // Widgets are drawn after the panel so the Back button appears on top of it.
            for (Renderable r : renderables) {
                r.render(g, mx, my, pt);
            }
        }
    }
}
