// Stand-in for the host (Minecraft 1.21.1): where a mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    private double wantedX, wantedY, wantedZ;

    /**
     * Fixed eye height; Minecraft uses the target's.
     */
    public void setLookAt(Entity target, float yMaxRot, float xMaxRot) {
        wantedX = target.getX();
        wantedY = target.getY() + 1.62;
        wantedZ = target.getZ();
    }

    public double getWantedX() {
        return wantedX;
    }

    public double getWantedZ() {
        return wantedZ;
    }
}
