// Stand-in for the host (Minecraft 1.21.1): a player's food level, saturation and exhaustion.
package net.minecraft.world.food;

/**
 * Stores food, saturation and exhaustion; unlike the game, nothing here ticks.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturation) {
        saturationLevel = saturation;
    }

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }

    public void setExhaustion(float exhaustion) {
        exhaustionLevel = exhaustion;
    }
}
