// Stand-in for the host (Forge's mod loader and Minecraft's single-player game), written for this project.
package launcher;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;
import java.io.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.texture.TextureManager;
import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Does the host's part and no more: loads the mod as Forge would, starts a single-player game (an integrated server
 * and a client with one local player) and turns each line of input into what the game fires for that action.
 * Usage: java launcher.Launcher NAME  (the game's files go in ./run).
 */
public class Launcher {
    public final Path gameDir;
    public final Path root;
    public final String modId;
    public final FMLJavaModLoadingContext context;
    public final Object mod;
    private final AddPackFindersEvent packFinders = new AddPackFindersEvent();
    private String name;
    /** What the game asks of the host (open a world, leave it), done between ticks. */
    private final Queue<Work> host = new ConcurrentLinkedQueue<>();
    public MinecraftServer server;
    public Minecraft mc;
    public ServerPlayer player;
    public final Queue<Runnable> toClient = new ConcurrentLinkedQueue<>(), toServer = new ConcurrentLinkedQueue<>();
    private final ExecutorService serverThread = Executors.newSingleThreadExecutor(r -> new Thread(SidedThreadGroups.SERVER, r, "Server thread"));
    private final ExecutorService clientThread = Executors.newSingleThreadExecutor(r -> new Thread(SidedThreadGroups.CLIENT, r, "Render thread"));

    public static void main(String[] args) throws Exception {
        Launcher game = new Launcher(Path.of("run"));
        game.startClient(args.length > 0 ? args[0] : "Dev");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        boolean[] eof = {false};
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (IOException ignored) {}
            lines.add("stop");
            eof[0] = true;
        });
        reader.setDaemon(true);
        reader.start();
        // At the end of the input the game ends, even when the mod keeps the window open.
        int waited = 0;
        while (game.mc.running && !(eof[0] && lines.isEmpty())) {
            long start = System.nanoTime();
            // A line for the world waits (up to 30 s) while the world is being made or loaded.
            for (String l; (l = lines.peek()) != null && game.mc.running && !(game.inWorld(l) && game.player == null && waited++ < 600); waited = 0) game.input(lines.poll());
            if (game.mc.running) game.tick();
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
        game.end();
        System.exit(0);
    }

    /** Loads the mod: mods.toml, the @Mod class, its subscribers, the registries, the configs and the setup events. */
    public Launcher(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        Files.createDirectories(gameDir.resolve("config"));
        URI toml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
        Path tomlPath = toml.getScheme().equals("jar") ? FileSystems.newFileSystem(toml, Map.of()).getPath("/META-INF/mods.toml") : Path.of(toml);
        root = tomlPath.getParent().getParent();
        Config modInfo = ((List<Config>) new TomlParser().parse(Files.readString(tomlPath)).get("mods")).get(0);
        modId = modInfo.get("modId");
        ModList.get().add(modId, modInfo.get("version"), root);
        // The mixins are applied by Mixin to their targets, never loaded as classes.
        String mixins = json(root.resolve(new Manifest(Files.newInputStream(root.resolve("META-INF/MANIFEST.MF"))).getMainAttributes().getValue("MixinConfigs"))).get("package").getAsString();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                if (name.startsWith(mixins + ".")) continue;
                try { classes.add(Class.forName(name, false, Launcher.class.getClassLoader())); } catch (Throwable ignored) {}
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst().orElseThrow();
        context = new FMLJavaModLoadingContext(modId);
        IEventBus modBus = context.getModEventBus();
        Class.forName(Blocks.class.getName()); Class.forName(Items.class.getName()); Class.forName(SoundEvents.class.getName());
        mod = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // As on a client: a subscriber for the dedicated server alone is not registered.
            if (s != null && (s.modid().isEmpty() || s.modid().equals(modId)) && Arrays.asList(s.value()).contains(Dist.CLIENT))
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        List<ResourceKey<?>> keys = new ArrayList<>(List.of(BuiltInRegistries.f_256975_.key, BuiltInRegistries.f_257033_.key));
        BuiltInRegistries.ALL.keySet().stream().filter(k -> !keys.contains(k)).forEach(keys::add);
        for (ResourceKey<?> k : keys) modBus.post(new RegisterEvent((ResourceKey) k));
        for (ModConfig config : context.configs) {
            config.load(gameDir.resolve("config"));
            modBus.post(new ModConfigEvent(config));
        }
        for (Event e : List.of(new RegisterCapabilitiesEvent(), new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS),
                new SpawnPlacementRegisterEvent(), new FMLCommonSetupEvent(), new FMLClientSetupEvent(),
                new EntityRenderersEvent.RegisterRenderers(new HashMap<>()), new RegisterParticleProvidersEvent(new HashMap<>()),
                new RegisterDimensionSpecialEffectsEvent(new HashMap<>()), packFinders))
            modBus.post(e);
        // Every class that a mixin targets is loaded now, so that a mixin that can't apply stops the start.
        GameLoader.audit();
    }

    /**
     * Starts the client as the game does: its parts, the window's first size, and the first screen (the title screen),
     * from which the player opens worlds. The player's name is the user's.
     */
    public void startClient(String name) throws Exception {
        this.name = name;
        onClient(() -> {
            mc = new Minecraft(gameDir.toFile(), new Window());
            mc.soundManager = new SoundManager(mc.f_91066_);
            mc.f_90987_ = new TextureManager();
            mc.f_91063_ = new GameRenderer();
            mc.connection = new ClientPacketListener();
            mc.resourceManager = new ResourceManager() {};
            mc.mainRenderTarget = new RenderTarget();
            mc.renderBuffers = new RenderBuffers();
            mc.packRepository = new PackRepository();
            for (var source : packFinders.sources) source.accept(mc.packRepository::add);
            mc.worldOpenFlows = new WorldOpenFlows(gameDir.resolve("saves"), (id, data) -> host.add(() -> join(id, data)));
            mc.leaveWorld = () -> host.add(this::leave);
            mc.m_5741_();
            mc.m_279781_();
        });
        SimpleChannel.toClient = toClient::add;
        SimpleChannel.toServer = toServer::add;
    }

    /** Starts the integrated server on the world with the overworld and the mod's dimensions, and joins the client's player. */
    public void join(String levelId, PrimaryLevelData data) throws Exception {
        onServer(() -> {
            server = new MinecraftServer(gameDir.resolve("saves").resolve(levelId), data);
            data.save(server.worldDir);
            Files.createDirectories(server.worldDir.resolve("data"));
            ServerLifecycleHooks.currentServer = server;
            addLevel(Level.f_46428_, "minecraft:plains");
            for (Path p : list("data/" + modId + "/dimension")) {
                JsonObject settings = json(p).getAsJsonObject("generator").getAsJsonObject("settings");
                addLevel(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath(modId, name(p))), settings.get("biome").getAsString());
            }
            for (Path p : list("data/" + modId + "/advancements")) {
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modId, name(p));
                server.m_129889_().advancements.put(id, Advancement.fromJson(id, json(p)));
            }
            player = new ServerPlayer(server, server.m_129783_(), name);
            player.setGameType(data.gameType);
            BlockPos spawn = server.worldData.spawn;
            player.m_20343_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
            server.m_6846_().m_11314_().add(player);
            server.m_129783_().m_7967_(player);
            SimpleChannel.clientPlayer = () -> player;
        });
        onClient(() -> {
            mc.server = server;
            followPlayer();
            mc.m_91152_(null);
        });
        onServer(() -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player)));
    }

    /** Save and Quit: the player leaves, the world is saved and its server stops; the client goes back to the title screen. */
    private void leave() throws Exception {
        logOut();
        server = null;
        player = null;
        toServer.clear();
        toClient.clear();
        onClient(() -> {
            mc.level = mc.f_91073_ = null;
            mc.player = mc.f_91074_ = null;
            mc.server = null;
            mc.m_91152_(new TitleScreen(false));
        });
    }

    private void addLevel(ResourceKey<Level> key, String biome) {
        ServerLevel level = new ServerLevel(server, key, server.worldData);
        level.biome = ResourceLocation.parse(biome);
        server.levels.put(key, level);
    }

    /** The client's level, player and entity copies follow the server's, as the server's updates would make them. */
    private void followPlayer() {
        Level level = player.m_9236_();
        if (mc.level == null || mc.level.m_46472_() != level.m_46472_()) {
            mc.level = mc.f_91073_ = new ClientLevel(level.m_46472_(), level.m_6106_(), level);
            mc.player = mc.f_91074_ = new LocalPlayer(mc.level, player.m_36316_().getName());
            mc.level.m_7967_(mc.player);
        }
        LocalPlayer local = mc.player;
        local.m_20343_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        local.m_146922_(player.m_146908_());
        local.m_146926_(player.m_146909_());
        local.m_21153_(player.m_21223_());
        local.setGameType(player.f_8941_.m_9290_());
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) local.m_150109_().m_6836_(i, player.m_150109_().m_8020_(i));
        local.m_150109_().selected = player.m_150109_().selected;
        mc.connection.players.put(player.m_36316_().getId(), new PlayerInfo(player.f_8941_.m_9290_()));
        mc.level.followServer(level);
    }

    /** One game tick: what the game asked of the host, the server's tick (packets, levels, players), then the client's run tick. */
    public void tick() throws Exception {
        for (Work w; (w = host.poll()) != null; ) w.run();
        if (server != null) onServer(() -> {
            for (Runnable r; (r = toServer.poll()) != null; ) r.run();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            for (ServerLevel level : new ArrayList<>(server.levels.values())) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
                level.m_8793_(() -> true);
                MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        });
        onClient(() -> {
            for (Runnable r; (r = toClient.poll()) != null; ) r.run();
            if (player != null) followPlayer();
            mc.m_91383_(true);
        });
    }

    /** The player logs out, and the world is saved and its server stops. */
    private void logOut() throws Exception {
        onServer(() -> {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            server.worldData.save(server.worldDir);
            ServerLifecycleHooks.currentServer = null;
        });
    }

    /** The game has stopped: the player leaves a world it is in, and the game's threads end. */
    public void end() throws Exception {
        if (player != null) logOut();
        serverThread.shutdown();
        clientThread.shutdown();
    }

    /** One line of input: a command, or one thing the player does. */
    public void input(String line) throws Exception {
        String[] a = line.trim().split(" ");
        // A screen whose widgets change under a click or key (a toggle's new text) shows again.
        Screen open = mc.f_91080_;
        String seen = open == null ? null : Minecraft.seen(open);
        if (player == null && inWorld(line)) {
            System.out.println("[launcher] not in a world: " + line);
            return;
        }
        switch (a[0]) {
            case "hold" -> onServer(() -> player.m_150109_().items.set(player.m_150109_().selected, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.parse(a[1])))));
            case "use" -> {
                if (a.length == 4) { BlockPos pos = pos(a, 1); onServer(() -> useOn(player, pos)); onClient(() -> useOn(mc.player, pos)); }
                else {
                    onClient(() -> useItem(mc.player));
                    onServer(() -> useItem(player));
                }
            }
            case "place" -> { BlockPos pos = pos(a, 2); onServer(() -> place(ResourceLocation.parse(a[1]), pos)); }
            case "break" -> { BlockPos pos = pos(a, 1); onServer(() -> destroy(pos)); }
            case "click" -> {
                String label = line.trim().substring(6);
                if (label.matches("slot \\d+")) onServer(() -> clickSlot(Integer.parseInt(label.substring(5))));
                else if (label.matches("-?\\d+ -?\\d+")) onClient(() -> click(Integer.parseInt(a[1]), Integer.parseInt(a[2])));
                // The cursor goes to the middle of the widget with that text (a cycle button's by its name before ": "), and clicks there.
                else onClient(() -> Stream.<Object>concat(mc.f_91080_ == null ? Stream.empty() : mc.f_91080_.f_96540_.stream(), mc.f_91080_ == null ? Stream.empty() : mc.f_91080_.f_169369_.stream())
                        .filter(w -> w instanceof AbstractWidget aw && (aw.m_6035_().getString().equals(label) || aw.m_6035_().getString().startsWith(label + ": "))).findFirst()
                        .ifPresentOrElse(w -> { AbstractWidget aw = (AbstractWidget) w; click(aw.m_252754_() + aw.m_5711_() / 2, aw.m_252907_() + aw.m_93694_() / 2); },
                                () -> System.out.println("[screen] no button " + label)));
            }
            // Keys typed go to the text box that has the focus.
            case "type" -> onClient(() -> { for (Object w : mc.f_91080_.f_96540_) if (w instanceof EditBox box && box.m_93696_()) for (char c : line.trim().substring(5).toCharArray()) box.m_94164_(String.valueOf(c)); });
            case "key" -> onClient(() -> key(Integer.parseInt(a[1])));
            case "close" -> onClient(() -> key(256));
            case "stop" -> onClient(() -> mc.m_91395_());
            default -> {
                if (line.startsWith("/")) onServer(() -> server.m_129892_().m_230957_(new CommandSourceStack(c -> player.m_5661_(c, false), player.m_20182_(), Vec2.f_82462_,
                        player.m_284548_(), 4, player.m_36316_().getName(), Component.m_237113_(player.m_36316_().getName()), server, player), line));
                else if (!line.isBlank()) System.out.println("[launcher] unknown action: " + line);
            }
        }
        if (open != null && open == mc.f_91080_ && !seen.equals(Minecraft.seen(open))) System.out.println(Minecraft.seen(open));
        tick();
    }

    /** Whether the line is something the player does in a world. */
    private boolean inWorld(String line) { return line.startsWith("/") || List.of("hold", "use", "place", "break").contains(line.trim().split(" ")[0]) || line.startsWith("click slot"); }

    /** A left click at that point of the screen (in the GUI's scale): the cursor moves there, the button goes down and up. */
    private void click(int x, int y) {
        Window window = mc.m_91268_();
        mc.f_91067_.f_91507_ = x * (double) window.m_85443_() / window.m_85445_();
        mc.f_91067_.f_91508_ = y * (double) window.m_85444_() / window.m_85446_();
        mc.f_91067_.m_91530_(window.m_85439_(), 0, 1, 0);
        mc.f_91067_.m_91530_(window.m_85439_(), 0, 0, 0);
    }

    /** A key pressed and let go. */
    private void key(int code) {
        mc.f_91068_.m_90893_(mc.m_91268_().m_85439_(), code, 0, 1, 0);
        mc.f_91068_.m_90893_(mc.m_91268_().m_85439_(), code, 0, 0, 0);
    }

    private void useItem(Player p) {
        if (p.m_36335_().m_41519_(p.m_21205_().m_41720_())) return;
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p))) return;
        p.m_21205_().m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
    }

    private void useOn(Player p, BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, pos))) return;
        BlockState state = p.m_9236_().m_8055_(pos);
        if (state.m_60734_().m_6227_(state, p.m_9236_(), pos, p, InteractionHand.MAIN_HAND, hit(pos)) == InteractionResult.PASS) useItem(p);
    }

    private void place(ResourceLocation id, BlockPos pos) {
        Block block = BuiltInRegistries.f_256975_.m_7745_(id);
        if (block == null) { System.out.println("[launcher] unknown block " + id); return; }
        Level level = player.m_9236_();
        ItemStack stack = new ItemStack(block.m_5456_());
        BlockState state = block.m_5573_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, stack, hit(pos)));
        if (state == null) return;
        BlockState old = level.m_8055_(pos);
        level.m_7731_(pos, state, 3);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, player))) { level.m_7731_(pos, old, 3); return; }
        block.m_6402_(level, pos, state, player, stack);
    }

    /** A left click on a slot of the open menu: the item on the cursor and the slot's item change places. */
    private ItemStack carried = ItemStack.f_41583_;
    private void clickSlot(int i) {
        Slot slot = player.f_36096_.m_38853_(i);
        ItemStack in = slot.m_7993_();
        slot.m_5852_(carried);
        carried = in;
    }

    private void destroy(BlockPos pos) {
        Level level = player.m_9236_();
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, player))) return;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** A click on the top of the block at pos. */
    private static BlockHitResult hit(BlockPos pos) { return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5), Direction.UP, pos, false); }

    private static BlockPos pos(String[] a, int i) { return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }

    private List<Path> list(String dir) throws IOException {
        Path d = root.resolve(dir);
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) { return s.filter(p -> p.toString().endsWith(".json")).sorted().toList(); }
    }

    private static JsonObject json(Path p) throws IOException { return JsonParser.parseString(Files.readString(p)).getAsJsonObject(); }

    private static String name(Path p) { return p.getFileName().toString().replace(".json", ""); }

    public interface Work { void run() throws Exception; }

    public void onServer(Work work) throws Exception { run(serverThread, work); }

    public void onClient(Work work) throws Exception { run(clientThread, work); }

    private void run(ExecutorService thread, Work work) throws Exception {
        if (thread.isShutdown()) return;
        try { thread.submit(() -> { work.run(); return null; }).get(); }
        catch (ExecutionException e) { e.getCause().printStackTrace(System.out); }
    }
}
