/*
 * Event is the base for effects played on a player or on the world, either timed or with no
 * duration. Event.sendEvent starts a player event: it stores the id in the player's DoClientEvent
 * variable and syncs it, and records the event in PlayerClientVariables.currentEvent when
 * world.m_5776_() is true. It then runs playEvent and, on the server, sends an EventPacket to that
 * player. Timed events count ticksLeft down through preTickEvent and tickEvent until endEvent
 * clears DoClientEvent; events built with -1 ticks clear it through a queued task. eventCondition
 * treats CommonConfig.EVENT_STRINGS as a list of disabled ids.
 */
package find.me.find_me.api.event;

import find.me.find_me.Find_me;
import find.me.find_me.config.CommonConfig;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.EventPacket;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public class Event {

    private String id;
    public int chance;
    /**
     * A double because tickEvent subtracts 0.5 per call; -1 marks an event with no duration.
     */
    private double ticksLeft;
    private final int ticksLeftMax;

    public Event(String id, int chance){
        this(id, chance, -1);
    }

    public Event(String id, int chance, int ticks){
        this.id = id;
        this.chance = chance;
        this.ticksLeft = ticks;
        this.ticksLeftMax = ticks;
    }

    public void playEvent(Player player, LevelAccessor world){
        // Restarts the countdown, since the registry keeps one instance per event and replays it.
        ticksLeft = ticksLeftMax;
        // Events without a duration clear DoClientEvent themselves, through a task queued with a
        // delay of 2. The capability falls back to a new PlayerVariables when it is absent.
        if(ticksLeftMax == -1){
            final var playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
            Find_me.queue(2, () -> {
                playerVar.DoClientEvent = "";
                playerVar.syncPlayerVariables(player);
            });
        }
    }

    public void preTickEvent(Player player, LevelAccessor world){
        // Checks before ticking, so an event already at 0 or below, such as one built with -1,
        // ends without a further tick.
        if(ticksLeft <= 0){
            endEvent(player, world);
        }else {
            tickEvent(player, world);
        }
    }

    public void tickEvent(Player player, LevelAccessor world){
        // Each call removes half a tick, so migraine's 135 needs 270 calls to reach 0, unless a
        // subclass overrides this method.
        ticksLeft -= 0.5;
        if(ticksLeft <= 0){
            endEvent(player, world);
        }
    }

    public void endEvent(Player player, LevelAccessor world){
        final var playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        playerVar.DoClientEvent = "";
        playerVar.syncPlayerVariables(player);
        if(world.m_5776_()){
            PlayerClientVariables.currentEvent = null;
        }
    }

    public void playEvent(LevelAccessor world){
        // Does nothing, not even resetting ticksLeft, when world.m_7654_() is null.
        if(world.m_7654_() == null) return;

        ticksLeft = ticksLeftMax;

        // Timed day events get ten extra ticks before DayEvent is cleared, for example blackout's
        // 1300 becomes a delay of 1310.
        int ticks = ticksLeftMax + 10;
        if(ticksLeftMax == -1){
            ticks = 3; // events without a duration clear the day event after a short delay
        }
        Find_me.queue(ticks, () -> {
            FindMeVariables.WorldVariables.DayEvent = "";
            FindMeVariables.WorldVariables.get(world).syncData(world);
        });
    }

    public boolean eventCondition(Player player, LevelAccessor world){
        var list = CommonConfig.EVENT_STRINGS.get();
        // An empty list disables nothing; otherwise the event is allowed only when its id is
        // absent. The world overload below returns the same result.
        return list.isEmpty() || !list.contains(this.id);
    }

    public boolean eventCondition(LevelAccessor world){
        if(!CommonConfig.EVENT_STRINGS.get().isEmpty()){
            if(CommonConfig.EVENT_STRINGS.get().contains(this.id)){
                return false;
            }
        }
        return true;
    }

    public void setID(String id){
        this.id = id;
    }

    public String getID(){
        return this.id;
    }

    public void setTicksLeft(int ticks){
        this.ticksLeft = ticks;
    }

    public double getTicksLeft(){
        return this.ticksLeft;
    }

    public int getTickMax(){
        return this.ticksLeftMax;
    }

    /**
     * DoClientEvent is set and synced before playEvent runs, so the clear that playEvent queues
     * for a -1 event comes after the id was sent. The EventPacket goes out only when m_5776_() is
     * false and the player is a ServerPlayer.
     */
    public static void sendEvent(Player player, Event e){
        LevelAccessor world = player.m_9236_();
        final var playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        playerVar.DoClientEvent = e.getID();
        playerVar.syncPlayerVariables(player);
        if(world.m_5776_()){
            PlayerClientVariables.currentEvent = e;
        }

        e.playEvent(player, world);

        if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer _serverPlayer){
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> _serverPlayer), new EventPacket(e.getID()));
        }
    }
}
