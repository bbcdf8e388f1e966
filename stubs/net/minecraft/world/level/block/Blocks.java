// Stand-in for the host (Minecraft 1.21.1): the vanilla blocks the mod and its tests name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Registers each block as a plain Block in the default namespace.
 */
public final class Blocks {
    public static final Block AIR = register("air", Properties.of().noCollission());
    public static final Block STONE = register("stone", Properties.of());
    public static final Block DIRT = register("dirt", Properties.of());
    /**
     * Water and lava are plain blocks here, not liquid blocks as in the game.
     */
    public static final Block WATER = register("water", Properties.of().noCollission());
    /**
     * Unlike the game, wheat is a plain block, not a crop with age and seeds.
     */
    public static final Block WHEAT = register("wheat", Properties.of().noCollission().randomTicks().instabreak());
    public static final Block LAVA = register("lava", Properties.of().noCollission());
    public static final Block LAVA_CAULDRON = register("lava_cauldron", Properties.of());
    public static final Block CAMPFIRE = register("campfire", Properties.of());
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", Properties.of());
    public static final Block FIRE = register("fire", Properties.of().noCollission());
    public static final Block SOUL_FIRE = register("soul_fire", Properties.of().noCollission());
    public static final Block SNOW = register("snow", Properties.of());
    public static final Block SNOW_BLOCK = register("snow_block", Properties.of());
    public static final Block POWDER_SNOW = register("powder_snow", Properties.of().noCollission());
    public static final Block ICE = register("ice", Properties.of());
    public static final Block PACKED_ICE = register("packed_ice", Properties.of());
    public static final Block BLUE_ICE = register("blue_ice", Properties.of());
    public static final Block MUD = register("mud", Properties.of());
    public static final Block MUDDY_MANGROVE_ROOTS = register("muddy_mangrove_roots", Properties.of());
    public static final Block SAND = register("sand", Properties.of());
    public static final Block RED_SAND = register("red_sand", Properties.of());
    public static final Block GRAVEL = register("gravel", Properties.of());
    public static final Block CLAY = register("clay", Properties.of());
    public static final Block SOUL_SAND = register("soul_sand", Properties.of());
    public static final Block SOUL_SOIL = register("soul_soil", Properties.of());
    public static final Block MYCELIUM = register("mycelium", Properties.of());

    private static Block register(String name, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }

    private Blocks() {
    }
}
