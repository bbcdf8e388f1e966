// Stand-in for the host (Minecraft 1.21.1): block settings.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/**
 * Block settings reduced to collision, random ticking and destroy time.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public boolean hasCollision() {
        return properties.hasCollision;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean randomTicks;
        float destroyTime = 1.0F;

        public static Properties of() {
            return new Properties();
        }

        /**
         * Copies only these three settings.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = new Properties();
            p.hasCollision = block.properties.hasCollision;
            p.randomTicks = block.properties.randomTicks;
            p.destroyTime = block.properties.destroyTime;
            return p;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties randomTicks() {
            randomTicks = true;
            return this;
        }

        public Properties instabreak() {
            destroyTime = 0.0F;
            return this;
        }
    }
}
