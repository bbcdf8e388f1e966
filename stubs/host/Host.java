// The host driver for the stand-in of Minecraft 1.21.1 and NeoForge 21.1: it does the mod loader's
// and the integrated server's part, for the example and the tests. It finds the mod's @Mod and
// @EventBusSubscriber classes beside META-INF/neoforge.mods.toml, constructs and registers them,
// posts the registration events on the mod bus, and ticks and renders as the game does.
package host;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
    /** The biomes of the stand-in's world data, with their tags. */
    public static final Registry<Biome> BIOMES = new Registry<>(Registries.BIOME);

    static {
        for (String name : List.of("plains", "swamp")) biomeEntry(name, 0.8F);
        biomeEntry("ocean", 0.5F);
        biomeEntry("desert", 2.0F);
        biomeEntry("snowy_plains", 0.0F);
        BIOMES.tag(BiomeTags.IS_OCEAN).add(ResourceLocation.withDefaultNamespace("ocean"));
        for (var block : List.of(Blocks.DIRT, Blocks.MUD, Blocks.MUDDY_MANGROVE_ROOTS, Blocks.MYCELIUM))
            BuiltInRegistries.BLOCK.tag(BlockTags.DIRT).add(BuiltInRegistries.BLOCK.getKey(block));
    }

    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container;
    public final boolean client;

    private Host(ModContainer container, boolean client) {
        this.container = container;
        this.client = client;
    }

    private static void biomeEntry(String name, float temperature) {
        Registry.register(BIOMES, ResourceLocation.withDefaultNamespace(name), new Biome(temperature));
    }

    public static Holder<Biome> biome(String name) {
        return BIOMES.wrapAsHolder(BIOMES.get(ResourceLocation.withDefaultNamespace(name)));
    }

    /**
     * Loads the mod as NeoForge does: on a client, single player, with server and client in this
     * process. The config is read from gameDir/config; otherMods are reported loaded by ModList.
     */
    public static Host load(Path gameDir, boolean client, String... otherMods) {
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        List<Class<?>> classes = modClasses();
        List<Class<?>> entryPoints = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class))
                .sorted(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length)).toList();
        String modId = entryPoints.get(0).getAnnotation(Mod.class).value();
        Set<String> loaded = new HashSet<>(List.of(otherMods));
        loaded.add(modId);
        ModList.get().setLoaded(loaded);

        // NeoForge.EVENT_BUS is a final field set once in the game; here each load replaces it
        // with an empty bus, so listeners from an earlier load are dropped.
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        PayloadRegistrar.TO_CLIENT.clear();
        Minecraft mc = Minecraft.getInstance();
        mc.player = null;
        mc.level = null;
        mc.screen = null;
        Host host = new Host(new ModContainer(modId, gameDir.resolve("config")), client);
        for (Class<?> c : entryPoints)
            if (List.of(c.getAnnotation(Mod.class).dist()).contains(dist)) host.construct(c, dist);
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && List.of(sub.value()).contains(dist)) NeoForge.EVENT_BUS.register(c);
        }
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB))
            host.modBus.post(new RegisterEvent(registry));
        host.modBus.post(new RegisterPayloadHandlersEvent());
        return host;
    }

    /** The mod's classes, scanned once: they do not change between loads. */
    private static List<Class<?>> scanned;

    private static List<Class<?>> modClasses() {
        if (scanned != null) return scanned;
        try {
            Path root = Path.of(Host.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
                }
            }
            return scanned = classes;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
    }

    private void construct(Class<?> entryPoint, Dist dist) {
        try {
            Constructor<?> ctor = entryPoint.getConstructors()[0];
            Object[] args = Stream.of(ctor.getParameterTypes())
                    .map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : t == Dist.class ? dist : null).toArray();
            ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + entryPoint, e);
        }
    }

    public ServerLevel createLevel() {
        return new ServerLevel(biome("plains"));
    }

    /** A player logs in, standing at the given position; on a client it becomes the client's player. */
    public ServerPlayer join(ServerLevel level, String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.setPos(x, y, z);
        player.setOnGround(true);
        level.addFreshEntity(player);
        if (client) {
            Minecraft.getInstance().player = player;
            Minecraft.getInstance().level = level;
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A new player entity replaces the old one, after death or on leaving the End. */
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        ServerLevel level = old.serverLevel();
        ServerPlayer player = new ServerPlayer(level, old.getName().getString());
        player.setPos(old.getX(), old.getY(), old.getZ());
        player.setOnGround(true);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        level.getAllEntities().set(level.getAllEntities().indexOf(old), player);
        if (client) Minecraft.getInstance().player = player;
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, !wasDeath));
        return player;
    }

    /** One game tick: time advances, then each entity ticks. */
    public void tick(ServerLevel level) {
        // Day time advances every tick here regardless of the daylight game rule, which the game
        // honours.
        level.setGameTime(level.getGameTime() + 1);
        level.setDayTime(level.getDayTime() + 1);
        for (Entity entity : List.copyOf(level.getAllEntities())) {
            entity.tickCount++;
            if (entity instanceof ServerPlayer player) {
                int sinceRest = player.getStats().getValue(Stats.CUSTOM, Stats.TIME_SINCE_REST);
                player.getStats().setValue(Stats.CUSTOM, Stats.TIME_SINCE_REST, player.isSleeping() ? 0 : sinceRest + 1);
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            } else {
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
    }

    public void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) tick(level);
    }

    /** Renders one client frame: the open screen, or else the HUD with the vanilla food row as a layer. */
    public BufferedImage renderFrame() {
        Minecraft mc = Minecraft.getInstance();
        BufferedImage image = new BufferedImage(mc.guiWidth, mc.guiHeight, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics g = new GuiGraphics(image);
        if (mc.screen != null) {
            mc.screen.render(g, 0, 0, 0.0F);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(mc.screen, g));
        } else {
            // The vanilla food row is a single flat rectangle in VANILLA_FOOD_COLOR, drawn unless
            // the Pre event for that layer is cancelled, where the game draws hunger icons.
            if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(g, VanillaGuiLayers.FOOD_LEVEL)).isCanceled())
                g.fill(mc.guiWidth / 2 + 10, mc.guiHeight - 39, mc.guiWidth / 2 + 81, mc.guiHeight - 30, VANILLA_FOOD_COLOR);
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
        }
        return image;
    }

    /** The colour the stand-in paints the vanilla food row in. */
    public static final int VANILLA_FOOD_COLOR = 0xFF8B5A2B;
}
