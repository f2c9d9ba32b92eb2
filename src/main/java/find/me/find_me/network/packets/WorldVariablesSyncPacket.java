/*
 * Snapshot of world-wide game variables sent to the client, where handle copies each field into
 * the static FindMeVariables.WorldVariables. The constructor, encode and decode share one
 * parameter order, which differs from the field declaration order: GiantRage comes before
 * LastHour, and TextOverlayMessage before Mooncore. Adding or moving a value means changing the
 * constructor, encode, decode and handle together, because decode reads purely by position.
 */
package find.me.find_me.network.packets;

import find.me.find_me.data.FindMeVariables;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class WorldVariablesSyncPacket {
   public double EventTimer;
   public double OverTimeMultipler;
   public double TimeMultipler;
   public int LastHour;
   public double GiantRage;
   public boolean Mooncore;
   public boolean NewDay;
   public boolean DebugMode;
   public boolean DebugModeMenu;
   public boolean TextOverlayEventShow;
   public boolean TeleportTextDone;
   public String TextOverlayMessage;
   public double CrazynessMultipler;
   public double HostileAnomalyMeter;
   public String DayEvent;
   public String LeastEventPlayer;
   public int MoonType;
   public int[] EntitiesAI;
   public int[] EntitiesAIMax;
   public float DayCountMultipler;

   /**
    * The parameter order here is the wire order. Fields are assigned by name, so their declaration
    * order above plays no part.
    */
   public WorldVariablesSyncPacket(double EventTimer, double OverTimeMultipler, double TimeMultipler, double GiantRage, int LastHour, boolean NewDay, boolean DebugMode, boolean DebugModeMenu, boolean TextOverlayEventShow, boolean TeleportTextDone, String TextOverlayMessage, boolean Mooncore, double CrazynessMultipler, double HostileAnomalyMeter, String DayEvent, String LeastEventPlayer, int MoonType, int[] EntitiesAI, int[] EntitiesAIMax, float DayCountMultipler) {
      this.EventTimer = EventTimer;
      this.OverTimeMultipler = OverTimeMultipler;
      this.TimeMultipler = TimeMultipler;
      this.LastHour = LastHour;
      this.NewDay = NewDay;
      this.DebugMode = DebugMode;
      this.DebugModeMenu = DebugModeMenu;
      this.TextOverlayEventShow = TextOverlayEventShow;
      this.TeleportTextDone = TeleportTextDone;
      this.TextOverlayMessage = TextOverlayMessage;
      this.GiantRage = GiantRage;
      this.Mooncore = Mooncore;
      this.CrazynessMultipler = CrazynessMultipler;
      this.HostileAnomalyMeter = HostileAnomalyMeter;
      this.DayEvent = DayEvent;
      this.LeastEventPlayer = LeastEventPlayer;
      this.MoonType = MoonType;
      this.EntitiesAI = EntitiesAI;
      this.EntitiesAIMax = EntitiesAIMax;
      this.DayCountMultipler = DayCountMultipler;
   }

   /**
    * The sequence is four doubles, an int, five booleans, a string, a boolean, two doubles, two
    * strings, an int, two int arrays, then a float. Swapping two writes of the same type, such as
    * the first four doubles, still decodes without error but puts values in the wrong fields.
    */
   public static void encode(WorldVariablesSyncPacket msg, FriendlyByteBuf buf) {
      buf.writeDouble(msg.EventTimer);
      buf.writeDouble(msg.OverTimeMultipler);
      buf.writeDouble(msg.TimeMultipler);
      buf.writeDouble(msg.GiantRage);
      buf.writeInt(msg.LastHour);
      buf.writeBoolean(msg.NewDay);
      buf.writeBoolean(msg.DebugMode);
      buf.writeBoolean(msg.DebugModeMenu);
      buf.writeBoolean(msg.TextOverlayEventShow);
      buf.writeBoolean(msg.TeleportTextDone);
      buf.m_130070_(msg.TextOverlayMessage);
      buf.writeBoolean(msg.Mooncore);
      buf.writeDouble(msg.CrazynessMultipler);
      buf.writeDouble(msg.HostileAnomalyMeter);
      buf.m_130070_(msg.DayEvent);
      buf.m_130070_(msg.LeastEventPlayer);
      buf.writeInt(msg.MoonType);
      buf.m_130089_(msg.EntitiesAI);
      buf.m_130089_(msg.EntitiesAIMax);
      buf.writeFloat(msg.DayCountMultipler);
   }

   /**
    * Java evaluates arguments left to right, so the order of this argument list is the read order.
    * It must mirror encode call for call.
    */
   public static WorldVariablesSyncPacket decode(FriendlyByteBuf buf) {
      return new WorldVariablesSyncPacket(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readInt(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.m_130277_(), buf.readBoolean(), buf.readDouble(), buf.readDouble(), buf.m_130277_(), buf.m_130277_(), buf.readInt(), buf.m_130100_(), buf.m_130100_(), buf.readFloat());
   }

   public static void handle(WorldVariablesSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         // Only the client applies the values, and on the server the queued task does nothing.
         // Unlike the other packets, ctx.get() is called inside the task instead of being captured
         // beforehand.
         if (!ctx.get().getDirection().getReceptionSide().isServer()) {
            FindMeVariables.WorldVariables.EventTimer = msg.EventTimer;
            FindMeVariables.WorldVariables.OverTimeMultipler = msg.OverTimeMultipler;
            FindMeVariables.WorldVariables.TimeMultipler = msg.TimeMultipler;
            FindMeVariables.WorldVariables.LastHour = msg.LastHour;
            FindMeVariables.WorldVariables.NewDay = msg.NewDay;
            FindMeVariables.WorldVariables.DebugMode = msg.DebugMode;
            FindMeVariables.WorldVariables.DebugModeMenu = msg.DebugModeMenu;
            FindMeVariables.WorldVariables.TextOverlayEventShow = msg.TextOverlayEventShow;
            FindMeVariables.WorldVariables.TextOverlayMessage = msg.TextOverlayMessage;
            FindMeVariables.WorldVariables.TeleportTextDone = msg.TeleportTextDone;
            FindMeVariables.WorldVariables.GiantRage = msg.GiantRage;
            FindMeVariables.WorldVariables.Mooncore = msg.Mooncore;
            FindMeVariables.WorldVariables.CrazynessMultipler = msg.CrazynessMultipler;
            FindMeVariables.WorldVariables.HostileAnomalyMeter = msg.HostileAnomalyMeter;
            FindMeVariables.WorldVariables.DayEvent = msg.DayEvent;
            FindMeVariables.WorldVariables.LeastEventPlayer = msg.LeastEventPlayer;
            FindMeVariables.WorldVariables.MoonType = msg.MoonType;
            // The decoded arrays are stored as they are, so the client's variables and this packet
            // refer to the same array objects.
            FindMeVariables.WorldVariables.EntitiesAI = msg.EntitiesAI;
            FindMeVariables.WorldVariables.EntitiesAIMax = msg.EntitiesAIMax;
            FindMeVariables.WorldVariables.DayCountMultipler = msg.DayCountMultipler;
         }

      });
      ctx.get().setPacketHandled(true);
   }
}
