/*
 * Builds one NeoForge configuration spec from a single shared builder, grouping options for
 * hunger, thirst, comfort, temperature, diet, hygiene, sickness, carried weight, tooltips and
 * compatibility lists. Static field initializers run in source order, so each section is opened by
 * a push, filled with define calls whose comment strings become the file's descriptions, and
 * closed by a pop before the next section begins. Other code reads the public value handles, and
 * the finished spec is built last from the same builder.
 */
package com.zalletec.rangesneeds;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {

    /**
     * Shared mutable builder that every initializer below writes to. It holds the current section
     * path and any pending comment text, so the fields must stay in this order and run only once,
     * during class loading.
     */
    private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();

    /**
     * Opens a named section by pushing it onto the builder path, so the keys defined after it are
     * nested under that name. The int result is a dummy 0 that lets the call sit in a static field
     * initializer, at the exact point in declaration order where the section should begin.
     */
    private static int startSection(String name) {
        Config.B.push(name);
        return 0;
    }

    /**
     * Closes the innermost section opened by startSection. Each push needs exactly one matching
     * pop before SPEC is built; an extra or missing call shifts every later key into the wrong
     * section.
     */
    private static int endSection() {
        Config.B.pop();
        return 0;
    }

    /**
     * No code reads the START_ and END_ fields; their initializers exist only to push and pop at
     * this position. Keys such as enabled repeat in every section and stay distinct only through
     * these paths, for example hunger.enabled versus thirst.enabled.
     */
    private static final int START_HUNGER = startSection("hunger");
    public static final ModConfigSpec.BooleanValue HUNGER = B.comment(
                    "Enable normal vanilla hunger. False keeps food full and removes its custom HUD row.")
            .define("enabled", true);
    private static final int END_HUNGER = endSection();
    private static final int START_THIRST = startSection("thirst");
    public static final ModConfigSpec.BooleanValue THIRST = B.comment("Enable thirst and dehydration damage")
            .define("enabled", true);
    /**
     * Zero is inside the range and, per the description, turns drain off rather than meaning
     * instant drain. The upper bound 86400 is one day in seconds, and the default reads as one
     * point per 120 seconds.
     */
    public static final ModConfigSpec.IntValue THIRST_DRAIN = B
            .comment("Seconds per one thirst point, 0 disables drain")
            .defineInRange("secondsPerPoint", 120, 0, 86400);
    public static final ModConfigSpec.DoubleValue THIRST_DAMAGE = B
            .comment("Health removed every 4 seconds with empty thirst")
            .defineInRange("emptyDamage", 1.0, 0.0, 40.0);
    /**
     * No comment call comes before this key or the next, so both restore amounts appear in the
     * generated file without a description. Each is capped at 20 points.
     */
    public static final ModConfigSpec.IntValue WATER_RESTORE = B
            .defineInRange("drinkFromWaterRestore", 6, 0, 20);
    public static final ModConfigSpec.IntValue DRINK_RESTORE = B
            .defineInRange("drinkItemRestore", 8, 0, 20);
    private static final int END_THIRST = endSection();
    private static final int START_COMFORT = startSection("comfort");
    public static final ModConfigSpec.BooleanValue COMFORT = B
            .comment("Enable comfort changes and the zero-comfort sprint restriction")
            .define("enabled", true);
    public static final ModConfigSpec.BooleanValue COMFORT_SPRINT = B
            .comment("At zero comfort, prevent sprinting; never deal damage for low comfort")
            .define("zeroBlocksSprint", true);
    /**
     * This key shares the name secondsPerPoint with the thirst drain; only the comfort section
     * path keeps the two apart.
     */
    public static final ModConfigSpec.IntValue COMFORT_DRAIN = B
            .comment("Seconds per one comfort point when not sitting; 0 disables drain")
            .defineInRange("secondsPerPoint", 90, 0, 86400);
    /**
     * Unlike the drain values, the lower bound here is 1. That puts 0 outside the range, so
     * sitting gain cannot be switched off through this key.
     */
    public static final ModConfigSpec.IntValue COMFORT_GAIN = B.comment(
                    "Seconds per comfort point while sitting continuously; sitting gives an immediate first point")
            .defineInRange("sittingSecondsPerPoint", 8, 1, 86400);
    /**
     * The default is 5 seconds and the maximum is one hour (3600). Zero is inside the range and,
     * per the description, turns the stationary fallback off.
     */
    public static final ModConfigSpec.IntValue STILL_REST_SECONDS = B
            .comment("After standing still on a solid surface this many seconds, count the player as resting. "
                    + "Covers chair mods that only change client animations. "
                    + "Set 0 to disable the stationary fallback.")
            .defineInRange("stationaryRestAfterSeconds", 5, 0, 3600);
    public static final ModConfigSpec.BooleanValue SEATED_SNEAK = B
            .comment("Sneaking while stationary on a block counts as sitting when no seat mod is installed")
            .define("sneakOnAnyBlock", true);
    /**
     * The hygiene section has a key with the same name, hotSpringSecondsPerPoint; the section path
     * keeps the two separate.
     */
    public static final ModConfigSpec.IntValue HOT_SPRING_GAIN = B
            .comment("Seconds per comfort point while immersed in Range's World Gen hot spring water")
            .defineInRange("hotSpringSecondsPerPoint", 3, 1, 3600);
    private static final int END_COMFORT = endSection();
    private static final int START_TEMPERATURE = startSection("temperature");
    public static final ModConfigSpec.BooleanValue TEMPERATURE = B
            .comment("Enable body temperature and its environmental effects")
            .define("enabled", true);
    public static final ModConfigSpec.BooleanValue TEMP_DAMAGE_ENABLED = B
            .comment("Enable gradual health damage in extreme hot/cold danger zones")
            .define("dangerDamageEnabled", true);
    public static final ModConfigSpec.BooleanValue WATER_COOL_ENABLED = B
            .comment("Standing or swimming in ordinary water cools an overheated body; hot springs do not")
            .define("waterImmersionCoolingEnabled", true);
    /**
     * Counted in game ticks, not seconds. At the standard 20 ticks per second, the default 40 is
     * two seconds, and the range runs from half a second (10) to one minute (1200).
     */
    public static final ModConfigSpec.IntValue TEMP_STEP = B.comment("Ticks between body-temperature updates")
            .defineInRange("updateTicks", 40, 10, 1200);
    /**
     * A double, so the step can be fractional; the floor of 0.01 keeps it above zero.
     */
    public static final ModConfigSpec.DoubleValue TEMP_RATE = B
            .comment("Body temperature movement per update toward environmental target")
            .defineInRange("changePerUpdate", 1.5, 0.01, 20.0);
    /**
     * Both thresholds are absolute values, so one number covers the hot side and the cold side.
     * The sickness multipliers further down ramp between warning and danger.
     */
    public static final ModConfigSpec.IntValue TEMP_WARNING = B.comment(
                    "Absolute body temperature at which the HUD shows a cold/heat warning")
            .defineInRange("warningAt", 45, 1, 89);
    public static final ModConfigSpec.IntValue TEMP_DANGER = B.comment(
                    "Absolute body temperature at which the HUD enters a blue/red danger zone and health damage starts")
            .defineInRange("dangerAt", 70, 50, 100);
    public static final ModConfigSpec.IntValue TEMP_DAMAGE_INTERVAL = B
            .comment("Seconds between hot/cold damage while inside a danger zone")
            .defineInRange("damageIntervalSeconds", 4, 1, 3600);
    public static final ModConfigSpec.DoubleValue TEMP_DAMAGE = B
            .comment("Damage every 4 seconds when body temperature exceeds +/- 70")
            .defineInRange("extremeDamage", 1.0, 0.0, 40.0);
    public static final ModConfigSpec.IntValue WATER_COOL = B.comment(
                    "Body-temperature points removed per temperature update while immersed in ordinary water; 0 disables cooling")
            .defineInRange("waterCoolingPerUpdate", 4, 0, 100);
    /**
     * Unlike the other temperature integers, this one accepts negative values, because it is an
     * environmental target on a -100 to 100 scale rather than a count.
     */
    public static final ModConfigSpec.IntValue HOT_SPRING_WARMTH = B.comment(
                    "Minimum environmental temperature target while immersed in Range's World Gen hot spring water (-100 to 100)")
            .defineInRange("hotSpringMinimumTarget", 25, -100, 100);
    public static final ModConfigSpec.IntValue DRINK_COOL = B.comment(
                    "Body temperature points removed by a drink or drinking ordinary water, up to neutral (0); 0 disables cooling")
            .defineInRange("drinkCoolingPoints", 12, 0, 100);
    public static final ModConfigSpec.BooleanValue ARMOR_INSULATION = B.comment(
                    "Armor retains body heat. Wearing armor helps in cold weather but makes hot environments hotter; removing armor lets an overheated player cool toward the ambient target. Works with vanilla and modded ArmorItem equipment.")
            .define("armorInsulationEnabled", true);
    /**
     * Per the three descriptions, one piece's insulation adds a base amount, a per-defense amount
     * and a per-toughness amount. With the defaults, a piece with 3 defense and 0 toughness gives
     * 0.75 + 3 × 0.6 = 2.55.
     */
    public static final ModConfigSpec.DoubleValue ARMOR_BASE_INSULATION = B.comment(
                    "Temperature-target insulation added by each equipped armor piece before its defense/toughness are counted.")
            .defineInRange("armorBaseInsulationPerPiece", 0.75, 0.0, 20.0);
    public static final ModConfigSpec.DoubleValue ARMOR_DEFENSE_INSULATION = B.comment(
                    "Temperature-target insulation added per armor defense point. Higher-defense armor therefore traps more heat.")
            .defineInRange("armorInsulationPerDefensePoint", 0.6, 0.0, 5.0);
    public static final ModConfigSpec.DoubleValue ARMOR_TOUGHNESS_INSULATION = B.comment(
                    "Additional temperature-target insulation per armor toughness point.")
            .defineInRange("armorInsulationPerToughnessPoint", 0.4, 0.0, 5.0);
    private static final int END_TEMPERATURE = endSection();
    private static final int START_DIET = startSection("diet");
    public static final ModConfigSpec.BooleanValue DIET = B
            .comment("Enable the five diet groups and food nutrient gain/decay")
            .define("enabled", true);
    public static final ModConfigSpec.BooleanValue DIET_HEALTH_ENABLED = B
            .comment("Enable maximum-health reduction from poor diet")
            .define("affectsMaxHealth", true);
    /**
     * Measured in minutes, unlike the second-based drains above. The maximum, 10080, equals one
     * week, and 0 disables decay.
     */
    public static final ModConfigSpec.IntValue DIET_DECAY = B.comment(
                    "Minutes per diet point drained from each nutrient, 0 disables decay")
            .defineInRange("minutesPerPoint", 10, 0, 10080);
    /**
     * Expressed in hearts rather than health points, with a ceiling of 9.
     */
    public static final ModConfigSpec.DoubleValue DIET_HEALTH = B
            .comment("Maximum hearts lost if all five diet groups are empty")
            .defineInRange("maxLostHearts", 5.0, 0.0, 9.0);
    /**
     * Defined without a comment call, so the generated file shows this key with no description. A
     * value of 0 is within range.
     */
    public static final ModConfigSpec.IntValue NUTRIENT_GAIN = B.defineInRange("pointsPerFoodGroup", 8, 0, 100);
    public static final ModConfigSpec.BooleanValue RECIPE_DIET = B.comment(
                    "Composite foods such as Pam's burgers inherit nutrition groups from crafting ingredients")
            .define("inferFromCraftingRecipes", true);
    /**
     * Each food-group list is checked one element at a time, and the check only requires a string,
     * so malformed item ids pass validation here. defineListAllowEmpty also accepts an empty list,
     * which leaves that group with no configured items.
     */
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> PROTEIN = B
            .defineListAllowEmpty("proteinItems",
                    java.util.List.of(
                            "minecraft:beef", "minecraft:cooked_beef", "minecraft:porkchop",
                            "minecraft:cooked_porkchop", "minecraft:chicken", "minecraft:cooked_chicken",
                            "minecraft:mutton", "minecraft:cooked_mutton", "minecraft:rabbit",
                            "minecraft:cooked_rabbit", "minecraft:cod", "minecraft:cooked_cod",
                            "minecraft:salmon", "minecraft:cooked_salmon", "minecraft:egg"),
                    o -> o instanceof String);
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> DAIRY = B
            .defineListAllowEmpty("dairyItems",
                    java.util.List.of("minecraft:milk_bucket", "minecraft:cake"),
                    o -> o instanceof String);
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> VEGETABLE = B
            .defineListAllowEmpty("vegetableItems",
                    java.util.List.of(
                            "minecraft:carrot", "minecraft:potato", "minecraft:baked_potato",
                            "minecraft:beetroot", "minecraft:beetroot_soup",
                            "minecraft:poisonous_potato"),
                    o -> o instanceof String);
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> FRUIT = B.defineListAllowEmpty(
            "fruitItems",
            java.util.List.of(
                    "minecraft:apple", "minecraft:golden_apple", "minecraft:enchanted_golden_apple",
                    "minecraft:melon_slice", "minecraft:sweet_berries", "minecraft:glow_berries",
                    "minecraft:chorus_fruit"),
            o -> o instanceof String);
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> GRAIN = B
            .defineListAllowEmpty("grainItems",
                    java.util.List.of(
                            "minecraft:bread", "minecraft:cookie", "minecraft:pumpkin_pie"),
                    o -> o instanceof String);
    private static final int END_DIET = endSection();

    /**
     * Hygiene rates here are counted in blocks per point or seconds per point. Each has a floor of
     * 1, so none can be set to 0.
     */
    private static final int START_HYGIENE = startSection("hygiene");
    public static final ModConfigSpec.BooleanValue HYGIENE = B
            .comment("Enable hygiene. Hygiene ranges from 0 (filthy) to 100 (clean).")
            .define("enabled", true);
    /**
     * With the default of 6, breaking 12 qualifying blocks corresponds to two hygiene points.
     */
    public static final ModConfigSpec.IntValue DIRT_ACTIONS_PER_POINT = B.comment(
                    "Breaking this many dirty blocks removes one hygiene point. Dirt, mud, sand, gravel, clay, soul soil/sand and similar tagged ground blocks count.")
            .defineInRange("dirtyBlocksPerPoint", 6, 1, 1000);
    /**
     * Ordinary water defaults to 8 seconds per point and hot springs to 2. At these rates, going
     * from 0 to 100 hygiene takes 800 seconds in water and 200 in a hot spring.
     */
    public static final ModConfigSpec.IntValue WATER_WASH_SECONDS = B.comment(
                    "Seconds continuously immersed in ordinary water per hygiene point restored.")
            .defineInRange("waterSecondsPerPoint", 8, 1, 3600);
    public static final ModConfigSpec.IntValue HOT_SPRING_WASH_SECONDS = B.comment(
                    "Seconds continuously immersed in Range's World Gen hot spring water per hygiene point restored.")
            .defineInRange("hotSpringSecondsPerPoint", 2, 1, 3600);
    public static final ModConfigSpec.IntValue LOW_HYGIENE_SICKNESS_AT = B.comment(
                    "At or below this hygiene value, poor hygiene can cause sickness.")
            .defineInRange("sicknessRiskAt", 30, 0, 100);
    private static final int END_HYGIENE = endSection();

    private static final int START_SICKNESS = startSection("sickness");
    public static final ModConfigSpec.BooleanValue SICKNESS = B
            .comment("Enable contagious illnesses for players, villagers, and compatible NPCs.")
            .define("enabled", true);
    /**
     * Zero is within range, which per the description starts illness checks as soon as rain
     * exposure begins.
     */
    public static final ModConfigSpec.IntValue RAIN_RISK_AFTER = B.comment(
                    "Seconds continuously exposed to rain before illness checks begin.")
            .defineInRange("rainRiskAfterSeconds", 120, 0, 86400);
    /**
     * Chances are doubles from 0.0 to 1.0, applied per minute. If each minute were an independent
     * roll, at 0.08 the chance of staying well through ten risky minutes would be 0.92^10, about
     * 0.43.
     */
    public static final ModConfigSpec.DoubleValue RAIN_SICKNESS_CHANCE = B.comment(
                    "Chance each minute to become sick after enough outdoor rain exposure.")
            .defineInRange("rainChancePerMinute", 0.08, 0.0, 1.0);
    public static final ModConfigSpec.IntValue NO_SLEEP_DAYS = B.comment(
                    "Minecraft days without sleeping before fatigue can cause sickness.")
            .defineInRange("noSleepRiskAfterDays", 3, 1, 100);
    public static final ModConfigSpec.DoubleValue NO_SLEEP_SICKNESS_CHANCE = B.comment(
                    "Chance each minute to become sick after the no-sleep threshold.")
            .defineInRange("noSleepChancePerMinute", 0.06, 0.0, 1.0);
    public static final ModConfigSpec.DoubleValue LOW_HYGIENE_SICKNESS_CHANCE = B.comment(
                    "Chance each minute for very low hygiene to cause sickness.")
            .defineInRange("lowHygieneChancePerMinute", 0.05, 0.0, 1.0);
    public static final ModConfigSpec.DoubleValue COLD_TEMP_SICKNESS_CHANCE = B.comment(
                    "Chance each minute to catch a cold while body temperature is at or below the configured cold warning threshold. Only applies while the body-temperature system is enabled; risk scales up toward the danger threshold.")
            .defineInRange("coldBodyTemperatureChancePerMinute", 0.06, 0.0, 1.0);
    /**
     * The floor of 1.0 means this multiplier can never slow progression. With the default
     * thresholds it runs from 1x at a body temperature of 45 to 2x at 70.
     */
    public static final ModConfigSpec.DoubleValue EXTREME_TEMP_ILLNESS_PROGRESS_MULTIPLIER = B.comment(
                    "Maximum multiplier applied to untreated illness progression at the hot/cold body-temperature danger threshold. It ramps from 1x at the warning threshold to this value at danger. Only applies while body temperature is enabled.")
            .defineInRange("extremeTemperatureProgressMultiplier", 2.0, 1.0, 10.0);
    public static final ModConfigSpec.DoubleValue EXTREME_TEMP_SPREAD_SUSCEPTIBILITY = B.comment(
                    "Maximum contagious-infection susceptibility multiplier at the hot/cold body-temperature danger threshold. It ramps from 1x at the warning threshold to this value at danger. Only applies while body temperature is enabled.")
            .defineInRange("extremeTemperatureSpreadSusceptibility", 1.35, 1.0, 5.0);
    /**
     * The floor is 5 seconds. With 90 seconds per point and damage starting at severity 75, an
     * untreated illness starting from 0 needs 75 × 90 = 6750 seconds to reach damage, before any
     * temperature speed-up.
     */
    public static final ModConfigSpec.IntValue ILLNESS_PROGRESS_SECONDS = B.comment(
                    "Seconds per untreated illness severity increase. Illnesses can become lethal at high severity; extreme body temperature can speed this up when temperature is enabled.")
            .defineInRange("secondsPerSeverityPoint", 90, 5, 86400);
    public static final ModConfigSpec.IntValue ILLNESS_DAMAGE_AT = B.comment(
                    "Severity at which an untreated illness starts damaging health.")
            .defineInRange("damageStartsAtSeverity", 75, 1, 100);
    public static final ModConfigSpec.IntValue ILLNESS_DAMAGE_INTERVAL = B.comment(
                    "Seconds between illness damage at lethal severity.")
            .defineInRange("damageIntervalSeconds", 10, 1, 3600);
    public static final ModConfigSpec.DoubleValue ILLNESS_DAMAGE = B.comment(
                    "Health removed per illness damage pulse. This can kill the patient if untreated.")
            .defineInRange("damage", 1.0, 0.0, 40.0);
    public static final ModConfigSpec.IntValue SPREAD_RADIUS = B.comment(
                    "Radius in blocks in which contagious illness can spread to players/villagers/NPCs.")
            .defineInRange("spreadRadius", 4, 1, 32);
    public static final ModConfigSpec.IntValue SPREAD_CHECK_SECONDS = B.comment(
                    "Seconds between contagious spread checks for an infected entity.")
            .defineInRange("spreadCheckSeconds", 10, 1, 3600);
    public static final ModConfigSpec.DoubleValue SPREAD_CHANCE = B.comment(
                    "Chance per spread check to infect each nearby susceptible person.")
            .defineInRange("spreadChance", 0.1, 0.0, 1.0);
    public static final ModConfigSpec.BooleanValue SICKNESS_SOUNDS = B.comment(
                    "Sick players/villagers/NPCs periodically cough or sneeze. Nearby compatible NPCs can hear the event and turn toward the sick person.")
            .define("coughAndSneezeEnabled", true);
    public static final ModConfigSpec.IntValue SICKNESS_SOUND_RADIUS = B.comment(
                    "How far, in blocks, NPCs can hear a cough or sneeze. The heard event is also written to persistent entity data for Range's Settlements/other compatible NPC logic.")
            .defineInRange("coughAndSneezeHearingRadius", 12, 1, 64);
    /**
     * The minimum and maximum delays are separate keys with overlapping ranges. Per the
     * descriptions, the minimum applies at high severity and the maximum at low severity.
     */
    public static final ModConfigSpec.IntValue SICKNESS_SOUND_MIN_SECONDS = B.comment(
                    "Approximate shortest delay between cough/sneeze events at very high illness severity.")
            .defineInRange("coughAndSneezeMinSeconds", 10, 2, 3600);
    public static final ModConfigSpec.IntValue SICKNESS_SOUND_MAX_SECONDS = B.comment(
                    "Approximate longest delay between cough/sneeze events at low illness severity.")
            .defineInRange("coughAndSneezeMaxSeconds", 55, 3, 7200);
    public static final ModConfigSpec.IntValue MEDICINE_STRENGTH = B.comment(
                    "Illness severity removed by one Herbal Medicine dose. Only medication or death clears the underlying illness; milk does not.")
            .defineInRange("medicineSeverityReduction", 40, 1, 100);
    private static final int END_SICKNESS = endSection();

    private static final int START_WEIGHT = startSection("weight");
    public static final ModConfigSpec.BooleanValue WEIGHT = B.comment(
                    "Enable inventory weight and carrying-capacity rules")
            .define("enabled", true);
    public static final ModConfigSpec.BooleanValue WEIGHT_MOVEMENT = B.comment(
                    "At the carrying-weight limit, block movement and jumping")
            .define("blocksMovement", true);
    /**
     * Weight units are abstract. With the default weights, 512 equals 256 units at the block
     * weight of 2.0, or 2560 units at the item weight of 0.2.
     */
    public static final ModConfigSpec.DoubleValue WEIGHT_LIMIT = B.comment(
                    "Maximum inventory weight units. At or above this weight player cannot walk or jump")
            .defineInRange("limit", 512.0, 1.0, 1_000_000.0);
    /**
     * These three fallback weights are defined without descriptions and accept 0, so any of the
     * three categories can be made weightless.
     */
    public static final ModConfigSpec.DoubleValue BLOCK_WEIGHT = B.defineInRange("defaultBlockWeight", 2.0, 0.0,
            10_000.0);
    public static final ModConfigSpec.DoubleValue ITEM_WEIGHT = B.defineInRange("defaultItemWeight", 0.2, 0.0,
            10_000.0);
    public static final ModConfigSpec.DoubleValue ARMOR_WEIGHT = B.defineInRange("defaultEquipmentWeight", 4.0, 0.0,
            10_000.0);
    /**
     * The element check accepts only strings that contain '=', so an entry such as
     * minecraft:cobblestone with no weight is rejected, while the number after '=' is not checked
     * here. Per the description, the first matching entry wins, so list order decides between a
     * tag entry and a specific id.
     */
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> CUSTOM_WEIGHTS = B.comment(
                    "Item id or #block/item tag=weight per item; first matching entry wins. Example minecraft:cobblestone=3")
            .defineListAllowEmpty("overrides",
                    java.util.List.of(
                            "minecraft:netherite_block=8", "minecraft:iron_block=8",
                            "minecraft:gold_block=8", "minecraft:feather=0.02"),
                    o -> o instanceof String s && s.contains("="));
    private static final int END_WEIGHT = endSection();

    private static final int START_TOOLTIPS = startSection("tooltips");
    public static final ModConfigSpec.BooleanValue TOOLTIP_HUNGER = B.comment(
                    "Show Minecraft vanilla hunger points restored by food (not a separate hunger system)")
            .define("hungerEnabled", true);
    public static final ModConfigSpec.BooleanValue TOOLTIP_NUTRIENTS = B.comment(
                    "Show all five nutrient gains on food item tooltips")
            .define("nutrientsEnabled", true);
    public static final ModConfigSpec.BooleanValue TOOLTIP_WEIGHT = B
            .comment("Show item and stack weight in tooltips")
            .define("weightEnabled", true);
    private static final int END_TOOLTIPS = endSection();

    private static final int START_COMPAT = startSection("compat");
    public static final ModConfigSpec.BooleanValue HOT_SPRINGS = B.comment(
                    "Enable Range's World Gen hot-spring comfort, warming, and bathing effects")
            .define("hotSpringsEnabled", true);
    /**
     * The effect and item lists below accept any string; nothing here checks that the ids exist.
     */
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> COMFORT_EFFECTS = B.comment(
                    "Status effect IDs (including effects from other mods) that increase comfort while active")
            .defineListAllowEmpty("comfortEffects",
                    java.util.List.of("minecraft:regeneration"),
                    o -> o instanceof String);
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> DISCOMFORT_EFFECTS = B.comment(
                    "Status effect IDs (including effects from other mods) that reduce comfort while active")
            .defineListAllowEmpty("discomfortEffects",
                    java.util.List.of("minecraft:poison", "minecraft:nausea"),
                    o -> o instanceof String);
    /**
     * Defaults to an empty list, which defineListAllowEmpty permits.
     */
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> COMFORT_ITEMS = B.comment(
                    "Using/eating any of these items raises comfort; can include items from other mods")
            .defineListAllowEmpty("comfortItems",
                    java.util.List.of(),
                    o -> o instanceof String);
    /**
     * The default includes minecraft:milk_bucket, which also appears in dairyItems, so one item
     * can sit in both lists.
     */
    public static final ModConfigSpec.ConfigValue<java.util.List<? extends String>> DRINKS = B.comment(
                    "Extra drinks by item ID, useful for other mods")
            .defineListAllowEmpty("extraDrinks",
                    java.util.List.of("minecraft:potion", "minecraft:milk_bucket", "minecraft:honey_bottle"),
                    o -> o instanceof String);
    private static final int END_COMPAT = endSection();

    /**
     * This must stay the last initializer, because build runs only after every section above has
     * been pushed and popped. A define made on the builder after this line would not be part of
     * SPEC.
     */
    public static final ModConfigSpec SPEC = B.build();
}
