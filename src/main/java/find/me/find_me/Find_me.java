/*
 * Mod entry point that wires registries, configs and event listeners onto the mod bus and the game
 * bus, and keeps a server-side delayed work queue. The constructor registers this instance on the
 * game bus so tick receives server ticks, hands each deferred register to the mod bus, and calls
 * static setup hooks in a fixed order. queue adds entries only on the server thread, and tick
 * counts them down once per tick and runs the ones that reach zero.
 */
package find.me.find_me;

import com.mojang.logging.LogUtils;

import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.level.SunAndMoonController;
import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.client.gui.EntryButtonsGUI;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.config.CommonConfig;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.FindMeCreativeTab;
import find.me.find_me.data.FindMeEffects;
import find.me.find_me.data.FindMeItems;
import find.me.find_me.data.FindMeMenu;
import find.me.find_me.data.FindMeParticleTypes;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.data.entities.FindMeModBlockEntities;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.registry.RegisterOthers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;

import org.slf4j.Logger;

@Mod(Find_me.MODID)
public class Find_me {

    public static final String MODID = "find_me";
    public static final String ALT_MODNAME = "§kf§ci§rn§k§ad§e_§rm§k§le";
    /**
     * Not final, so any code can replace it.
     */
    public static Logger LOGGER = LogUtils.getLogger();

    public Find_me(FMLJavaModLoadingContext ctx) {
        // Needed for tick to be called; without it queued work is never counted down.
        MinecraftForge.EVENT_BUS.register(this);
        final IEventBus modBus = ctx.getModEventBus();

        modBus.addListener(this::commonSetup);

        FindMeEntities.init(modBus);
        FindMeItems.MODDED_ITEMS.register(modBus);
        FindMeBlocks.MODDED_BLOCKS.register(modBus);
        FindMeModBlockEntities.BLOCK_ENTITIES.register(modBus);
        FindMeSounds.SOUNDS.register(modBus);
        FindMeMenu.MENUS.register(modBus);
        FindMeEffects.EFFECTS.register(modBus);
        FindMeParticleTypes.PARTICLES.register(modBus);

        // Goes on the game bus, unlike the deferred registers above it, which go on the mod bus.
        MinecraftForge.EVENT_BUS.register(new RegisterOthers());
        FindMeCreativeTab.CREATIVE_MODE_TABS.register(modBus);

        FindMeEvents.registerEvents();
        SunAndMoonController.register();
        ProgressionHelper.registerNames();
        EntryButtonsGUI.registerHarmLevel();

        ctx.registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        ctx.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers packet registration to run on the main thread after the parallel
        // setup stage.
        event.enqueueWork(NetworkHandler::registerPackets);
    }

    /**
     * Each entry pairs an action with its remaining ticks; the count is mutated in place by tick.
     */
    private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    /**
     * Calls from any thread outside the server thread group are dropped silently. A tick of 3 runs
     * the action at the end of the third following server tick.
     */
    public static void queue(int tick, Runnable action) {
        if (Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER)
            workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
    }

    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each entry loses exactly one per server tick.
        if (event.phase == TickEvent.Phase.END) {
            // Count down each queued action and run the ones whose delay has elapsed
            List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
            workQueue.forEach(work -> {
                work.setValue(work.getValue() - 1);
                // A delay of 0 or less drops to -1 on the first pass and never equals 0, so such
                // an entry never runs and stays in the queue.
                if (work.getValue() == 0)
                    actions.add(work);
            });
            // Actions run only after the counting pass, so any entry they queue is first
            // decremented on the next tick.
            actions.forEach(e -> e.getKey().run());
            workQueue.removeAll(actions);
        }
    }
}
