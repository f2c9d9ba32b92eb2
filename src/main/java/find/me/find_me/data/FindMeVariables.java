/*
 * Keeps the mod's world state in static fields and moves it between the save file, the server and
 * the clients. On the server, get loads the overworld's saved data once through load, which writes
 * the static fields; the save method writes them back under the same keys. After changing a value,
 * code calls syncData, which marks the data dirty and, on the server, sends one
 * WorldVariablesSyncPacket with every value to each player. On the client, the packet's handler
 * calls set to overwrite the same statics, and MapVariables holds one client flag.
 */
package find.me.find_me.data;

import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.WorldVariablesSyncPacket;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.network.PacketDistributor;

/**
 * Only a namespace for the two nested groups; it has no members of its own.
 */
public class FindMeVariables {
    /**
     * World-wide state. The values are static, so every dimension and both sides of an integrated
     * game read the same fields; the saved copy lives in the overworld's data storage.
     */
    public static class WorldVariables extends SavedData {
        public static final String DATA_NAME = "find_me_worldvars";
        /**
         * The fields are static and only load and set assign them, so a new world started in the
         * same game session begins with whatever values are held at that moment, not with these
         * initialisers.
         */
        public static double EventTimer = 0;
        public static double OverTimeMultipler = 0;
        public static double TimeMultipler = 1;
        public static int LastHour = 0;
        public static double GiantRage = 0;
        public static boolean Mooncore = false;
        public static boolean NewDay = false;
        public static boolean DebugMode = false;
        public static boolean DebugModeMenu = false;
        public static boolean TextOverlayEventShow = false;
        public static boolean TeleportTextDone = false;
        public static String TextOverlayMessage = "";
        public static double CrazynessMultipler = 0;
        public static double HostileAnomalyMeter = 0;
        public static String DayEvent = "";
        public static String LeastEventPlayer = "";
        public static int MoonType = -1;
        /**
         * Both arrays stay null until the world's first run fills them (see WorldTickHandler).
         */
        public static int[] EntitiesAI = null;
        public static int[] EntitiesAIMax = null;
        public static float DayCountMultipler = 1;

        /**
         * Returned for every non-server level; as the fields are static, it only gives syncData an
         * instance to mark.
         */
        private static final WorldVariables clientSide = new WorldVariables();

        /**
         * Parameters follow the order in which WorldVariablesSyncPacket.handle assigns the fields.
         */
        public static void set(double EventTimer, double OverTimeMultipler, double TimeMultipler, int LastHour, boolean NewDay, boolean DebugMode, boolean DebugModeMenu, boolean TextOverlayEventShow, String TextOverlayMessage, boolean TeleportTextDone, double GiantRage, boolean Mooncore, double CrazynessMultipler, double HostileAnomalyMeter, String DayEvent, String LeastEventPlayer, int MoonType, int[] EntitiesAI, int[] EntitiesAIMax, float DayCountMultipler) {
            WorldVariables.EventTimer = EventTimer;
            WorldVariables.OverTimeMultipler = OverTimeMultipler;
            WorldVariables.TimeMultipler = TimeMultipler;
            WorldVariables.LastHour = LastHour;
            WorldVariables.NewDay = NewDay;
            WorldVariables.DebugMode = DebugMode;
            WorldVariables.DebugModeMenu = DebugModeMenu;
            WorldVariables.TextOverlayEventShow = TextOverlayEventShow;
            WorldVariables.TextOverlayMessage = TextOverlayMessage;
            WorldVariables.TeleportTextDone = TeleportTextDone;
            WorldVariables.GiantRage = GiantRage;
            WorldVariables.Mooncore = Mooncore;
            WorldVariables.CrazynessMultipler = CrazynessMultipler;
            WorldVariables.HostileAnomalyMeter = HostileAnomalyMeter;
            WorldVariables.DayEvent = DayEvent;
            WorldVariables.LeastEventPlayer = LeastEventPlayer;
            WorldVariables.MoonType = MoonType;
            // Both arrays are stored by reference, so later changes to the caller's arrays show up
            // here too.
            WorldVariables.EntitiesAI = EntitiesAI;
            WorldVariables.EntitiesAIMax = EntitiesAIMax;
            WorldVariables.DayCountMultipler = DayCountMultipler;
        }

        /**
         * The server side answers from the overworld's storage, loading or creating the data once;
         * a client level gets the one client-side instance.
         */
        public static WorldVariables get(LevelAccessor world) {
            if (world instanceof ServerLevel serverLevel) {
                // On the first call per server, this either runs load on the saved tag,
                // overwriting the statics, or builds an empty instance that leaves the current
                // values as they are.
                return serverLevel.m_7654_().m_129783_().m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, DATA_NAME);
            }
            return clientSide;
        }

        /**
         * Missing keys read as 0, false or the empty string, so a tag without DayCountMultipler
         * sets it to 0 rather than the initial 1, and one without MoonType sets 0 rather than -1.
         */
        public static WorldVariables load(CompoundTag nbt) {
            EventTimer = nbt.m_128459_("EventTimer");
            OverTimeMultipler = nbt.m_128459_("OverTimeMultipler");
            TimeMultipler = nbt.m_128459_("TimeMultipler");
            LastHour = nbt.m_128451_("LastHour");
            GiantRage = nbt.m_128459_("GiantRage");
            Mooncore = nbt.m_128471_("Mooncore");
            NewDay = nbt.m_128471_("NewDay");
            DebugMode = nbt.m_128471_("DebugMode");
            DebugModeMenu = nbt.m_128471_("DebugModeMenu");
            TextOverlayEventShow = nbt.m_128471_("TextOverlayEventShow");
            TeleportTextDone = nbt.m_128471_("TeleportTextDone");
            TextOverlayMessage = nbt.m_128461_("TextOverlayMessage");
            CrazynessMultipler = nbt.m_128459_("CrazynessMultipler");
            HostileAnomalyMeter = nbt.m_128459_("HostileAnomalyMeter");
            DayEvent = nbt.m_128461_("DayEvent");
            LeastEventPlayer = nbt.m_128461_("LeastEventPlayer");
            MoonType = nbt.m_128451_("MoonType");
            // The arrays are stored as long arrays; a save without them keeps them null.
            if (nbt.m_128441_("EntitiesAI")) EntitiesAI = Arrays.stream(nbt.m_128467_("EntitiesAI")).mapToInt(value -> (int) value).toArray();
            // Values were widened from int on save, so the cast back returns them unchanged.
            if (nbt.m_128441_("EntitiesAIMax")) EntitiesAIMax = Arrays.stream(nbt.m_128467_("EntitiesAIMax")).mapToInt(value -> (int) value).toArray();
            DayCountMultipler = nbt.m_128457_("DayCountMultipler");
            // The returned instance carries no data; the loaded values already live in the static
            // fields.
            return new WorldVariables();
        }

        @Override
        public CompoundTag m_7176_(CompoundTag nbt) {
            nbt.m_128347_("EventTimer", EventTimer);
            nbt.m_128347_("OverTimeMultipler", OverTimeMultipler);
            nbt.m_128347_("TimeMultipler", TimeMultipler);
            nbt.m_128405_("LastHour", LastHour);
            nbt.m_128347_("GiantRage", GiantRage);
            nbt.m_128379_("Mooncore", Mooncore);
            nbt.m_128379_("NewDay", NewDay);
            nbt.m_128379_("DebugMode", DebugMode);
            nbt.m_128379_("DebugModeMenu", DebugModeMenu);
            nbt.m_128379_("TextOverlayEventShow", TextOverlayEventShow);
            nbt.m_128379_("TeleportTextDone", TeleportTextDone);
            nbt.m_128359_("TextOverlayMessage", TextOverlayMessage);
            nbt.m_128347_("CrazynessMultipler", CrazynessMultipler);
            nbt.m_128347_("HostileAnomalyMeter", HostileAnomalyMeter);
            nbt.m_128359_("DayEvent", DayEvent);
            nbt.m_128359_("LeastEventPlayer", LeastEventPlayer);
            nbt.m_128405_("MoonType", MoonType);
            // A null array is skipped, not written empty, so load keeps it null on the next start.
            if (EntitiesAI != null) nbt.m_128388_("EntitiesAI", Arrays.stream(EntitiesAI).asLongStream().toArray());
            if (EntitiesAIMax != null) nbt.m_128388_("EntitiesAIMax", Arrays.stream(EntitiesAIMax).asLongStream().toArray());
            nbt.m_128350_("DayCountMultipler", DayCountMultipler);
            return nbt;
        }

        /**
         * Marks the data for saving and, on the server, sends the full snapshot to every player.
         * On a client it only marks; the values are already set locally.
         */
        public void syncData(LevelAccessor world) {
            // Marking comes first, so the change is saved even when the early return below skips
            // the packet.
            this.m_77762_();
            // The packet cannot carry a missing array, so nothing is sent until the world's first
            // run has filled them; the first sync after that sends every value.
            if (world.m_5776_() || world.m_7654_() == null || EntitiesAI == null || EntitiesAIMax == null) return;
            // The arguments run in a different order from set: here GiantRage precedes LastHour
            // and TeleportTextDone precedes TextOverlayMessage, so take care when reordering,
            // since swapping two neighbours of the same type would still compile.
            WorldVariablesSyncPacket packet = new WorldVariablesSyncPacket(EventTimer, OverTimeMultipler, TimeMultipler, GiantRage, LastHour, NewDay, DebugMode, DebugModeMenu, TextOverlayEventShow, TeleportTextDone, TextOverlayMessage, Mooncore, CrazynessMultipler, HostileAnomalyMeter, DayEvent, LeastEventPlayer, MoonType, EntitiesAI, EntitiesAIMax, DayCountMultipler);
            // One packet object goes to each player online now; a player who joins later gets
            // nothing until the next sync.
            for (ServerPlayer player : world.m_7654_().m_6846_().m_11314_()) {
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
            }
        }
    }

    /**
     * Client copy of the map-wide flags, filled by MapVariablesSyncPacket.
     */
    public static class MapVariables {
        public static boolean BlackOverlay = false;
    }
}
