// Stand-in for the host (Minecraft 1.21.1): what a food restores.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
