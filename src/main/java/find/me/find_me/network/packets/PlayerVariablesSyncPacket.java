/*
 * Copies one player's variables into a single packet: hunger counters, event flags and names, play
 * style, offence and defence numbers, base coordinates, stats and more. encode writes doubles,
 * booleans, strings, ints and long arrays in a fixed sequence, and decode must read them in
 * exactly that sequence because the buffer carries no field tags. On the client, handle overwrites
 * the local player's PlayerVariables capability field by field on the main thread. On the server
 * it does nothing.
 */
package find.me.find_me.network.packets;

import find.me.find_me.data.FindMePlayerVariables;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PlayerVariablesSyncPacket {
    public double PlayerBreakBlockHunger;
    public double PlayerPlaceBlockHunger;
    public boolean SetEvent;
    public boolean InFindMe;
    public double TeleportText;
    public boolean BlackOverlay;
    public String SetEventClass;
    public String PlayStyle;
    public double OffenceNumber;
    public double DefenceNumber;
    /**
     * The long arrays are passed by reference from decode through to the capability, so the
     * capability ends up holding these same array objects.
     */
    public long[] BaseXYZ;
    public long[] OldBaseXYZ;
    public double CountBase;
    public String DoClientEvent;
    public int CaveSickness;
    public boolean Cutscene;
    public long[] Stats;
    public boolean Done;

    /**
     * decode follows the constructor's parameter order, not the field declaration order;
     * SetEventClass comes before BlackOverlay here.
     */
    public PlayerVariablesSyncPacket(double PlayerBreakBlockHunger, double PlayerPlaceBlockHunger, boolean SetEvent, boolean InFindMe, double TeleportText, String SetEventClass, boolean BlackOverlay, String PlayStyle, double OffenceNumber, double DefenceNumber,
                                     long[] BaseXYZ, long[] OldBaseXYZ, double CountBase, String DoClientEvent, int CaveSickness, boolean Cutscene, long[] Stats, boolean Done) {
        this.PlayerBreakBlockHunger = PlayerBreakBlockHunger;
        this.PlayerPlaceBlockHunger = PlayerPlaceBlockHunger;
        this.SetEvent = SetEvent;
        this.InFindMe = InFindMe;
        this.TeleportText = TeleportText;
        this.SetEventClass = SetEventClass;
        this.BlackOverlay = BlackOverlay;
        this.PlayStyle = PlayStyle;
        this.OffenceNumber = OffenceNumber;
        this.DefenceNumber = DefenceNumber;
        this.BaseXYZ = BaseXYZ;
        this.OldBaseXYZ = OldBaseXYZ;
        this.CountBase = CountBase;
        this.DoClientEvent = DoClientEvent;
        this.CaveSickness = CaveSickness;
        this.Cutscene = Cutscene;
        this.Stats = Stats;
        this.Done = Done;
    }

    /**
     * Any field added or moved here must be added or moved at the same place in decode and in the
     * constructor's parameter list.
     */
    public static void encode(PlayerVariablesSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.PlayerBreakBlockHunger);
        buf.writeDouble(msg.PlayerPlaceBlockHunger);
        buf.writeBoolean(msg.SetEvent);
        buf.writeBoolean(msg.InFindMe);
        buf.writeDouble(msg.TeleportText);
        buf.m_130070_(msg.SetEventClass);
        buf.writeBoolean(msg.BlackOverlay);
        buf.m_130070_(msg.PlayStyle);
        buf.writeDouble(msg.OffenceNumber);
        buf.writeDouble(msg.DefenceNumber);
        buf.m_130091_(msg.BaseXYZ);
        buf.m_130091_(msg.OldBaseXYZ);
        buf.writeDouble(msg.CountBase);
        buf.m_130070_(msg.DoClientEvent);
        buf.writeInt(msg.CaveSickness);
        buf.writeBoolean(msg.Cutscene);
        buf.m_130091_(msg.Stats);
        buf.writeBoolean(msg.Done);
    }

    public static PlayerVariablesSyncPacket decode(FriendlyByteBuf buf) {
        // The first string read is SetEventClass and the second is PlayStyle, matching the two
        // string writes in encode.
        return new PlayerVariablesSyncPacket(buf.readDouble(), buf.readDouble(), buf.readBoolean(), buf.readBoolean(), buf.readDouble(), buf.m_130277_(), buf.readBoolean(),
                buf.m_130277_(), buf.readDouble(), buf.readDouble(), buf.m_178381_(), buf.m_178381_(), buf.readDouble(), buf.m_130277_(), buf.readInt(), buf.readBoolean(), buf.m_178381_(), buf.readBoolean());
    }

    public static void handle(PlayerVariablesSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        final NetworkEvent.Context context = ctx.get();
        ctx.get().enqueueWork(() -> {
            if (!context.getDirection().getReceptionSide().isServer()) {
                // If the player has no such capability, orElse supplies a new PlayerVariables, and
                // the assignments below then update only that new instance.
                FindMePlayerVariables.PlayerVariables playerVar = Minecraft.m_91087_().f_91074_.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
                playerVar.PlayerBreakBlockHunger = msg.PlayerBreakBlockHunger;
                playerVar.PlayerPlaceBlockHunger = msg.PlayerPlaceBlockHunger;
                playerVar.SetEvent = msg.SetEvent;
                playerVar.SetEventClass = msg.SetEventClass;
                playerVar.InFindMe = msg.InFindMe;
                playerVar.PlayStyle = msg.PlayStyle;
                playerVar.OffenceNumber = msg.OffenceNumber;
                playerVar.DefenceNumber = msg.DefenceNumber;
                playerVar.TeleportText = msg.TeleportText;
                // Assigned directly, not copied, so the packet and the capability share these
                // arrays.
                playerVar.BaseXYZ = msg.BaseXYZ;
                playerVar.OldBaseXYZ = msg.OldBaseXYZ;
                playerVar.CountBase = msg.CountBase;
                playerVar.BlackOverlay = msg.BlackOverlay;
                playerVar.DoClientEvent = msg.DoClientEvent;
                playerVar.CaveSickness = msg.CaveSickness;
                playerVar.Cutscene = msg.Cutscene;
                playerVar.Stats = msg.Stats;
                playerVar.Done = msg.Done;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
