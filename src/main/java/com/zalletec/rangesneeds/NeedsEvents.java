/*
 * Drives a set of survival needs for server players (carried weight, comfort, thirst, hygiene,
 * sickness, diet and body temperature) and keeps them in a per-player NeedsState kept in the
 * player's persistent data. The player tick handler limits movement every tick, runs most need
 * updates once per second when game time is a multiple of 20, and steps temperature on its own
 * configured period. It saves the state every tick and syncs it to the client every 10 ticks. The
 * drink, eat, block-break, pickup, clone, login and respawn handlers each read the state and act
 * on it, and those that change it save before syncing.
 */
package com.zalletec.rangesneeds;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Handlers are instance methods, so the bus must be given an instance of this class, not the class
 * itself.
 */
public final class NeedsEvents {
    /**
     * Fixed id of the transient max-health modifier from updateHealth, so the attribute holds at
     * most one diet modifier that can be updated or removed by id.
     */
    private static final ResourceLocation DIET_MOD =
            ResourceLocation.fromNamespaceAndPath(RangesNeeds.MODID, "diet_max_health");

    /**
     * Runs after every player tick on both sides, but only server players that are not spectators
     * go on, so state changes only on the server.
     */
    @SubscribeEvent
    public void tick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.isSpectator()) {
            return;
        }

        ServerLevel level = player.serverLevel();
        long now = level.getGameTime();
        // State is read fresh each tick, and changes below last only because of the save call at
        // the end.
        NeedsState s = NeedsState.read(player);
        s.limit = Config.WEIGHT_LIMIT.get();
        // Weight is recomputed from the inventory each tick, and is 0 when weight is off, which
        // also keeps overloaded false.
        s.weight = Config.WEIGHT.get() ? WeightRules.carried(player) : 0.0D;
        // Reaching the limit already counts as overloaded: with a limit of 100, a weight of
        // exactly 100 blocks movement.
        s.overloaded = Config.WEIGHT.get()
                && Config.WEIGHT_MOVEMENT.get()
                && !player.isCreative()
                && s.weight >= s.limit;

        // This repeats every tick, so sprinting started again on a later tick is cancelled as long
        // as comfort stays at zero.
        if (Config.COMFORT.get() && Config.COMFORT_SPRINT.get() && s.comfort <= 0 && !player.isCreative()) {
            player.setSprinting(false);
        }

        if (s.overloaded) {
            Vec3 v = player.getDeltaMovement();
            // Horizontal motion is zeroed and upward motion dropped (min with 0), so falling goes
            // on but walking and jumping do not.
            player.setDeltaMovement(0.0D, Math.min(0.0D, v.y), 0.0D);
            player.setSprinting(false);
            // Flags the entity so its changed velocity is sent to the client.
            player.hurtMarked = true;
        }

        // Game time is shared by the level, so every player runs this once-per-second block on the
        // same tick.
        if (now % 20L == 0L) {
            // With hunger off, the food bar is refilled to full once a second instead of being
            // drained.
            if (!Config.HUNGER.get() && !player.isCreative()) {
                player.getFoodData().setFoodLevel(20);
                player.getFoodData().setSaturation(5.0F);
                player.getFoodData().setExhaustion(0.0F);
            }

            // THIRST_DRAIN is seconds per point, and a value of zero or less turns draining off.
            // With 30, one point goes every 600 ticks, a multiple of 20 that this block always
            // reaches.
            if (!player.isCreative()
                    && Config.THIRST.get()
                    && Config.THIRST_DRAIN.get() > 0
                    && now % (Config.THIRST_DRAIN.get() * 20L) == 0L) {
                s.thirst = Math.max(0, s.thirst - 1);
            }

            boolean hotSpring = Config.HOT_SPRINGS.get() && inHotSpring(level, player.blockPosition());
            updateHygieneAndSickness(player, level, s, hotSpring, now);

            // A squared horizontal speed below 0.0009 means moving under 0.03 blocks per tick.
            boolean still = player.onGround() && player.getDeltaMovement().horizontalDistanceSqr() < 0.0009D;
            // The count caps at 3600 seconds and resets as soon as the player moves or leaves the
            // ground.
            s.stationarySeconds = still ? Math.min(3600, s.stationarySeconds + 1) : 0;

            // Because && binds tighter than ||, a STILL_REST_SECONDS of zero only turns off the
            // standing-still route. Sitting and hot springs still count.
            boolean seated = isSitting(player, level)
                    || hotSpring
                    || Config.STILL_REST_SECONDS.get() > 0 && s.stationarySeconds >= Config.STILL_REST_SECONDS.get();

            if (Config.COMFORT.get() && seated) {
                // Seconds of sitting needed per comfort point, which is shorter or longer in a hot
                // spring as configured.
                int gainSeconds = hotSpring ? Config.HOT_SPRING_GAIN.get() : Config.COMFORT_GAIN.get();

                // Sitting down gives one point at once. With gainSeconds 10, the counter then
                // reaches 10 ten seconds later and gives the next point.
                if (!s.wasSeated) {
                    s.comfort = Math.min(100, s.comfort + 1);
                    s.seatedSeconds = 0;
                } else {
                    s.seatedSeconds++;
                    if (s.seatedSeconds >= gainSeconds) {
                        s.comfort = Math.min(100, s.comfort + 1);
                        s.seatedSeconds = 0;
                    }
                }
            } else if (Config.COMFORT.get()) {
                // Partial sitting progress is dropped on standing up.
                s.seatedSeconds = 0;
                // COMFORT_DRAIN is seconds per lost point, and zero or less turns draining off.
                if (Config.COMFORT_DRAIN.get() > 0 && now % (Config.COMFORT_DRAIN.get() * 20L) == 0L) {
                    s.comfort = Math.max(0, s.comfort - 1);
                }
            }
            // Kept for the next second so a fresh sit-down can be told apart from continued
            // sitting.
            s.wasSeated = seated;

            // Every 10 seconds each active effect listed in config moves comfort by one. An effect
            // in both lists cancels out except at the 0 and 100 bounds.
            if (Config.COMFORT.get() && now % 200L == 0L) {
                for (MobEffectInstance effect : player.getActiveEffects()) {
                    // The registry id in namespace:path form is what the config lists are matched
                    // against.
                    String id = BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()).toString();

                    if (Config.COMFORT_EFFECTS.get().contains(id)) {
                        s.comfort = Math.min(100, s.comfort + 1);
                    }
                    if (Config.DISCOMFORT_EFFECTS.get().contains(id)) {
                        s.comfort = Math.max(0, s.comfort - 1);
                    }
                }
            }

            // Each second adds 20 ticks, and DIET_DECAY is in minutes (1200 ticks each). With 5,
            // every diet value drops by 1 per 6000 ticks, any remainder carries over, and decay
            // pauses in creative.
            if (Config.DIET.get() && !player.isCreative() && Config.DIET_DECAY.get() > 0) {
                s.dietDrainTicks += 20L;
                long interval = Config.DIET_DECAY.get() * 1200L;
                if (s.dietDrainTicks >= interval) {
                    long times = s.dietDrainTicks / interval;
                    s.dietDrainTicks = s.dietDrainTicks % interval;
                    for (int i = 0; i < s.diet.length; i++) {
                        // The result lies between 0 and the old value, so it fits back into an
                        // int.
                        s.diet[i] = (int) Math.max(0L, s.diet[i] - times);
                    }
                }
            }

            // At zero thirst the player takes starvation damage every 4 seconds (80 ticks).
            if (!player.isCreative()
                    && now % 80L == 0L
                    && Config.THIRST.get()
                    && s.thirst <= 0
                    && Config.THIRST_DAMAGE.get() > 0.0D) {
                player.hurt(level.damageSources().starve(), Config.THIRST_DAMAGE.get().floatValue());
            }

            // Both extremes hurt: a temperature of +70 or -70 counts once TEMP_DANGER is 70.
            if (Config.TEMPERATURE.get()
                    && Config.TEMP_DAMAGE_ENABLED.get()
                    && !player.isCreative()
                    && now % (Config.TEMP_DAMAGE_INTERVAL.get() * 20L) == 0L
                    && Math.abs(s.temperature) >= Config.TEMP_DANGER.get()
                    && Config.TEMP_DAMAGE.get() > 0.0D) {
                player.hurt(level.damageSources().generic(), Config.TEMP_DAMAGE.get().floatValue());
            }

            // Max health follows diet once a second.
            updateHealth(player, s);
        }

        // Temperature runs on its own TEMP_STEP tick period, apart from the once-per-second block.
        if (Config.TEMPERATURE.get() && now % Config.TEMP_STEP.get() == 0L) {
            updateTemperature(player, level, s);
        }

        s.save(player);
        if (now % 10L == 0L) {
            // Sync runs twice a second, while the save above runs every tick.
            NeedsNetwork.sync(player, s);
        }
    }

    /**
     * One hygiene point is gained per `needed` seconds of washing. With 3, nine seconds in water
     * give 3 points, and leaving the water drops any partial progress. With hygiene off, hygiene
     * is held at 100.
     */
    private static void updateHygieneAndSickness(ServerPlayer player, ServerLevel level, NeedsState s, boolean hotSpring, long now) {
        if (Config.HYGIENE.get()) {
            boolean washing = hotSpring || player.isInWater();
            if (washing) {
                int needed = hotSpring ? Config.HOT_SPRING_WASH_SECONDS.get() : Config.WATER_WASH_SECONDS.get();
                s.hygieneWashSeconds++;

                if (s.hygieneWashSeconds >= needed) {
                    int cleaned = s.hygieneWashSeconds / needed;
                    s.hygieneWashSeconds = s.hygieneWashSeconds % needed;
                    s.hygiene = Math.min(100, s.hygiene + cleaned);
                }
            } else {
                s.hygieneWashSeconds = 0;
            }
        } else {
            s.hygiene = 100;
            s.hygieneWashSeconds = 0;
        }

        // Counts seconds in rain under open sky, up to 86400, and any shelter resets it.
        boolean rainExposed = level.isRainingAt(player.blockPosition()) && level.canSeeSky(player.blockPosition());
        s.rainExposureSeconds = rainExposed ? Math.min(86400, s.rainExposureSeconds + 1) : 0;

        // only roll for a new illness while the player has none
        if (Config.SICKNESS.get() && !player.isCreative() && s.illnessType == IllnessSystem.NONE && now % 1200L == 0L) {
            // A sickness roll runs once a minute. Causes are tried in order (rain, no sleep, low
            // hygiene, cold), each with its own random draw, and the else chain gives at most one
            // infection per roll.
            if (s.rainExposureSeconds >= Config.RAIN_RISK_AFTER.get()
                    && player.getRandom().nextDouble() < Config.RAIN_SICKNESS_CHANCE.get()) {
                IllnessSystem.infectPlayer(player, s, IllnessSystem.COLD, 12);
            } else {
                // The rest statistic is in ticks at 24000 per day, so NO_SLEEP_DAYS 3 needs at
                // least 72000.
                int sinceRest = player.getStats().getValue(Stats.CUSTOM, Stats.TIME_SINCE_REST);
                if (sinceRest >= Config.NO_SLEEP_DAYS.get() * 24000
                        && player.getRandom().nextDouble() < Config.NO_SLEEP_SICKNESS_CHANCE.get()) {
                    IllnessSystem.infectPlayer(player, s, IllnessSystem.FLU, 15);
                } else if (Config.HYGIENE.get()
                        && s.hygiene <= Config.LOW_HYGIENE_SICKNESS_AT.get()
                        && player.getRandom().nextDouble() < Config.LOW_HYGIENE_SICKNESS_CHANCE.get()) {
                    IllnessSystem.infectPlayer(player, s, IllnessSystem.INFECTION, 14);
                } else if (Config.TEMPERATURE.get()
                        && s.temperature <= -Config.TEMP_WARNING.get()
                        && player.getRandom().nextDouble() < coldTemperatureSicknessChance(s.temperature)) {
                    // Cold at or beyond the danger level passes 18 instead of 12.
                    int amount = Math.abs(s.temperature) >= Config.TEMP_DANGER.get() ? 18 : 12;
                    IllnessSystem.infectPlayer(player, s, IllnessSystem.COLD, amount);
                }
            }
        }

        // Illness advances every second whether or not a roll happened.
        IllnessSystem.tickPlayer(player, s);
    }

    /**
     * Scales the base chance from 1x at the warning level to 2x at the danger level. With base
     * 0.1, warning 40, danger 70 and temperature -55, severity is 15/30 = 0.5 and the chance 0.15.
     * Danger is raised to at least warning+1 so the divisor is never zero.
     */
    private static double coldTemperatureSicknessChance(int temperature) {
        if (!Config.TEMPERATURE.get() || temperature > -Config.TEMP_WARNING.get()) {
            return 0.0D;
        }

        double base = Config.COLD_TEMP_SICKNESS_CHANCE.get();
        int coldness = Math.abs(temperature);
        int warning = Config.TEMP_WARNING.get();
        int danger = Math.max(warning + 1, Config.TEMP_DANGER.get());
        double severity = Math.min(1.0D, (coldness - warning) / (double) (danger - warning));
        return Math.min(1.0D, base * (1.0D + severity));
    }

    /**
     * Riding, sleeping or the sitting pose count as seated. Otherwise the player must, with the
     * sneak option on, be sneaking on the ground, nearly still, above a block with collision.
     */
    private static boolean isSitting(ServerPlayer player, ServerLevel level) {
        if (player.isPassenger() || player.isSleeping() || player.getPose() == Pose.SITTING) {
            return true;
        }

        boolean intentionalSneak = Config.SEATED_SNEAK.get()
                && (player.isShiftKeyDown() || player.getPose() == Pose.CROUCHING)
                && player.onGround()
                && !(player.getDeltaMovement().horizontalDistanceSqr() > 0.0009D);
        return intentionalSneak && isSeat(level, player.blockPosition().below());
    }

    private static boolean isSeat(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Any block with a non-empty collision shape counts as a seat.
        return !state.getCollisionShape(level, pos).isEmpty();
    }

    private static boolean inHotSpring(ServerLevel level, BlockPos pos) {
        // The fluid may be at the feet block or the one above it.
        return isHotSpringFluid(level, pos) || isHotSpringFluid(level, pos.above());
    }

    private static boolean isHotSpringFluid(ServerLevel level, BlockPos pos) {
        FluidState fluid = level.getFluidState(pos);
        if (fluid.isEmpty()) {
            return false;
        }

        // Source and flowing variants are matched by registry id strings, so no fluid type from
        // that namespace is referenced.
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid.getType());
        return "rangesworldgen".equals(id.getNamespace())
                && ("hot_spring_water".equals(id.getPath()) || "flowing_hot_spring_water".equals(id.getPath()));
    }

    /**
     * Sums the diet values and divides by 500. The penalty is -(1-average)*DIET_HEALTH*2: a total
     * of 250 with DIET_HEALTH 5 gives -5 max health. A total of about 500 or more removes the
     * modifier, so diet never raises health.
     */
    private static void updateHealth(ServerPlayer player, NeedsState s) {
        AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (attribute == null) {
            return;
        }

        // Removing the modifier returns max health to its base value.
        if (!Config.DIET.get() || !Config.DIET_HEALTH_ENABLED.get() || player.isCreative()) {
            attribute.removeModifier(DIET_MOD);
            return;
        }

        double total = 0.0D;
        for (int value : s.diet) {
            total += value;
        }

        double average = total / 500.0D;
        double amount = -(1.0D - average) * Config.DIET_HEALTH.get() * 2.0D;

        if (amount > -0.001D) {
            attribute.removeModifier(DIET_MOD);
            return;
        }

        double baseMax = attribute.getBaseValue();
        // Max health is never cut below 2: a base of 20 limits the penalty to -18.
        amount = Math.max(-Math.max(0.0D, baseMax - 2.0D), amount);

        AttributeModifier existing = attribute.getModifier(DIET_MOD);
        // The modifier is only rewritten when the amount moves by more than 0.02, so small drifts
        // don't reapply it every second.
        if (existing == null || Math.abs(existing.amount() - amount) > 0.02D) {
            attribute.addOrUpdateTransientModifier(new AttributeModifier(
                    DIET_MOD,
                    amount,
                    AttributeModifier.Operation.ADD_VALUE
            ));
        }

        // Keeps current health within the lowered maximum.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    /**
     * Each worn armor item adds a base value plus defense and toughness times their factors, and
     * other items in armor slots add nothing.
     */
    private static double armorInsulation(ServerPlayer player) {
        double total = 0.0D;
        for (ItemStack stack : player.getArmorSlots()) {
            if (!stack.isEmpty() && stack.getItem() instanceof ArmorItem armor) {
                total += Config.ARMOR_BASE_INSULATION.get();
                total += armor.getDefense() * Config.ARMOR_DEFENSE_INSULATION.get();
                total += armor.getToughness() * Config.ARMOR_TOUGHNESS_INSULATION.get();
            }
        }
        return total;
    }

    private static void updateTemperature(ServerPlayer player, ServerLevel level, NeedsState s) {
        BlockPos pos = player.blockPosition();
        Biome biome = level.getBiome(pos).value();
        // The biome base temperature is shifted and scaled, then the season offset is added: 0.80
        // gives 0, and 2.0 gives 37.2.
        double target = (biome.getBaseTemperature() - 0.80D) * 31.0D + SeasonCompat.offset(level);

        if (level.isRainingAt(pos) && level.canSeeSky(pos)) {
            // Rain under open sky cools by 11, or by only 2 with a leather chestplate.
            target -= player.getItemBySlot(EquipmentSlot.CHEST).is(Items.LEATHER_CHESTPLATE) ? 2.0D : 11.0D;
        }

        boolean hotSpring = Config.HOT_SPRINGS.get() && inHotSpring(level, pos);
        if (hotSpring) {
            target = Math.max(target, Config.HOT_SPRING_WARMTH.get());
        } else if (player.isInWater() && Config.WATER_COOL_ENABLED.get()) {
            target -= 8.0D;
            if (s.temperature > 0 && Config.WATER_COOL.get() > 0) {
                s.temperature = Math.max(0, s.temperature - Config.WATER_COOL.get());
            }
        }

        if (Config.ARMOR_INSULATION.get()) {
            target += armorInsulation(player);
        }

        // Scans a 7x5x7 box of 245 blocks each step, and every matching block adds its own share.
        // Lava adds up to 27 minus 5 per block of distance, fire adds 14 minus 3, and snow or ice
        // takes 8 minus 2.
        for (BlockPos nearby : BlockPos.betweenClosed(pos.offset(-3, -2, -3), pos.offset(3, 2, 3))) {
            BlockState state = level.getBlockState(nearby);
            double distance = Math.sqrt(pos.distSqr(nearby));

            if (state.is(Blocks.LAVA) || state.is(Blocks.LAVA_CAULDRON)) {
                target += Math.max(0.0D, 27.0D - distance * 5.0D);
            }
            if (state.is(Blocks.CAMPFIRE) || state.is(Blocks.SOUL_CAMPFIRE) || state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE)) {
                target += Math.max(0.0D, 14.0D - distance * 3.0D);
            }
            if (state.is(Blocks.SNOW)
                    || state.is(Blocks.SNOW_BLOCK)
                    || state.is(Blocks.POWDER_SNOW)
                    || state.is(Blocks.ICE)
                    || state.is(Blocks.PACKED_ICE)
                    || state.is(Blocks.BLUE_ICE)) {
                target -= Math.max(0.0D, 8.0D - distance * 2.0D);
            }
        }

        // The hot-spring floor is applied again because nearby snow and ice may have pushed the
        // target below it.
        if (hotSpring) {
            target = Math.max(target, Config.HOT_SPRING_WARMTH.get());
        }

        // Temperature moves toward the target by at most TEMP_RATE per step. At 10 with target 30
        // and rate 3 it becomes 13, then is rounded and clamped to -100..100.
        double next = Math.max(
                -Config.TEMP_RATE.get(),
                Math.min(Config.TEMP_RATE.get(), target - s.temperature)
        );
        s.temperature = NeedsState.clamp((int) Math.round(s.temperature + next), -100, 100);
    }

    /**
     * An empty main hand right-clicking a water source drinks from it, outside oceans and swamps.
     */
    @SubscribeEvent
    public void drinkWater(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        ItemStack held = player.getMainHandItem();
        if (!held.isEmpty() || player.isSpectator()) {
            return;
        }

        ServerLevel level = player.serverLevel();
        BlockPos clicked = event.getPos();
        // The clicked block is used if it is a water source, otherwise the block on the clicked
        // face, such as water above a riverbed.
        BlockPos water = level.getFluidState(clicked).isSourceOfType(Fluids.WATER)
                ? clicked
                : clicked.relative(event.getFace());

        if (!level.getFluidState(water).isSourceOfType(Fluids.WATER)) {
            return;
        }

        Holder<Biome> biome = level.getBiome(water);
        // An unregistered biome key gives an empty path, which never contains "swamp".
        String biomePath = biome.unwrapKey().map(key -> key.location().getPath()).orElse("");
        if (biome.is(BiomeTags.IS_OCEAN) || biomePath.contains("swamp")) {
            return;
        }

        NeedsState s = NeedsState.read(player);
        // Drinking is only allowed when thirst is below 20 or the player is warm and drink cooling
        // is on.
        boolean needsDrink = Config.THIRST.get() && s.thirst < 20;
        boolean needsCooling = Config.TEMPERATURE.get() && s.temperature > 0 && Config.DRINK_COOL.get() != 0;

        if (!needsDrink && !needsCooling) {
            return;
        }

        // At most one sip per 20 ticks, timed by the game time of the last drink.
        if (level.getGameTime() - s.lastDrink < 20L) {
            return;
        }

        if (Config.THIRST.get()) {
            s.fillDrink(Config.WATER_RESTORE.get());
        }
        if (Config.TEMPERATURE.get()) {
            s.coolFromDrink();
        }

        s.lastDrink = level.getGameTime();
        s.save(player);
        NeedsNetwork.sync(player, s);
        player.swing(InteractionHand.MAIN_HAND, true);
        // Cancelling stops the block's own use action, and the success result ends the
        // interaction.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    /**
     * Runs when a player finishes using an item. Listed or drink-named items restore thirst and
     * cool, comfort items add 15, and every item then goes to FoodGroups.eat.
     */
    @SubscribeEvent
    public void consumed(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack stack = event.getItem();
        if (stack.isEmpty()) {
            return;
        }

        NeedsState s = NeedsState.read(player);
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();

        if (Config.DRINKS.get().contains(id) || drinkNamed(id)) {
            if (Config.THIRST.get()) {
                s.fillDrink(Config.DRINK_RESTORE.get());
            }
            if (Config.TEMPERATURE.get()) {
                s.coolFromDrink();
            }
        }

        if (Config.COMFORT.get() && Config.COMFORT_ITEMS.get().contains(id)) {
            s.comfort = Math.min(100, s.comfort + 15);
        }

        FoodGroups.eat(player.serverLevel(), s, stack);
        s.save(player);
        NeedsNetwork.sync(player, s);
    }

    private static boolean drinkNamed(String id) {
        // The path after the colon is lowercased, and an id without a colon is used whole:
        // "x:Apple_Juice" becomes "apple_juice".
        String path = id.substring(id.indexOf(':') + 1).toLowerCase(Locale.ROOT);
        return path.endsWith("_juice")
                || path.endsWith("_smoothie")
                || path.endsWith("_tea")
                || path.endsWith("_coffee")
                || path.endsWith("_soda")
                || path.endsWith("_drink")
                || path.endsWith("_water")
                || path.contains("lemonade");
    }

    /**
     * Breaking a listed dirty block adds one action, and each DIRT_ACTIONS_PER_POINT actions cost
     * one hygiene point. With 10, the 20th break leaves 2 points lost and the counter at 0.
     */
    @SubscribeEvent
    public void dirtyBlock(BlockEvent.BreakEvent event) {
        if (!Config.HYGIENE.get() || !(event.getPlayer() instanceof ServerPlayer player) || player.isCreative()) {
            return;
        }

        if (!isDirtyBlock(event.getState())) {
            return;
        }

        NeedsState s = NeedsState.read(player);
        s.dirtyActions++;

        int threshold = Config.DIRT_ACTIONS_PER_POINT.get();
        if (s.dirtyActions >= threshold) {
            int points = s.dirtyActions / threshold;
            s.dirtyActions = s.dirtyActions % threshold;
            s.hygiene = Math.max(0, s.hygiene - points);
        }

        s.save(player);
        NeedsNetwork.sync(player, s);
    }

    private static boolean isDirtyBlock(BlockState state) {
        return state.is(BlockTags.DIRT)
                || state.is(Blocks.MUD)
                || state.is(Blocks.MUDDY_MANGROVE_ROOTS)
                || state.is(Blocks.SAND)
                || state.is(Blocks.RED_SAND)
                || state.is(Blocks.GRAVEL)
                || state.is(Blocks.CLAY)
                || state.is(Blocks.SOUL_SAND)
                || state.is(Blocks.SOUL_SOIL)
                || state.is(Blocks.MYCELIUM);
    }

    @SubscribeEvent
    public void npcTick(EntityTickEvent.Post event) {
        // Every living entity other than a player goes to IllnessSystem.tickNpc each tick, with no
        // side or config check in this method.
        if (!(event.getEntity() instanceof LivingEntity entity) || entity instanceof Player) {
            return;
        }

        IllnessSystem.tickNpc(entity);
    }

    /**
     * Pickup is refused when already at the limit or when the whole stack would pass it. With
     * limit 100 and 95 carried, a stack of mass 10 is refused, and no partial stack is taken.
     */
    @SubscribeEvent
    public void noOverweightPickup(ItemEntityPickupEvent.Pre event) {
        if (!Config.WEIGHT.get() || !(event.getPlayer() instanceof ServerPlayer player) || player.isCreative()) {
            return;
        }

        double carried = WeightRules.carried(player);
        double added = WeightRules.stackMass(event.getItemEntity().getItem(), 0);

        if (carried >= Config.WEIGHT_LIMIT.get() || carried + added > Config.WEIGHT_LIMIT.get()) {
            event.setCanPickup(TriState.FALSE);
        }
    }

    /**
     * Carries the saved needs to the new player entity on both death and non-death cloning, and
     * only a death clears the illness.
     */
    @SubscribeEvent
    public void cloned(PlayerEvent.Clone event) {
        CompoundTag old = event.getOriginal().getPersistentData();
        if (!old.contains(NeedsState.KEY)) {
            return;
        }

        // A copy is stored so the old and new entities don't share one tag object.
        event.getEntity().getPersistentData().put(NeedsState.KEY, old.getCompound(NeedsState.KEY).copy());

        if (event.isWasDeath()) {
            NeedsState s = NeedsState.read(event.getEntity());
            IllnessSystem.clearPlayerIllness(s);
            s.save(event.getEntity());
        }
    }

    /**
     * Weight fields are refreshed and sent on login but not saved here. The first player tick
     * recomputes and saves them.
     */
    @SubscribeEvent
    public void joined(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        NeedsState s = NeedsState.read(player);
        s.weight = Config.WEIGHT.get() ? WeightRules.carried(player) : 0.0D;
        s.limit = Config.WEIGHT_LIMIT.get();
        s.overloaded = Config.WEIGHT.get()
                && Config.WEIGHT_MOVEMENT.get()
                && s.weight >= s.limit;

        NeedsNetwork.sync(player, s);
    }

    /**
     * Re-sends the stored state so the client shows the values after respawn.
     */
    @SubscribeEvent
    public void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            NeedsNetwork.sync(player, NeedsState.read(player));
        }
    }
}
