/*
 * Attaches a per-player data object to every Player entity that is not a FakePlayer, saves and
 * loads it with the entity's NBT, and pushes its values to the owning client. The MOD-bus init
 * registers the PlayerVariables type. The attach handler in PlayerVariablesProvider then gives
 * each Player its own instance, which PLAYER_VARIABLES_CAPABILITY looks up. The provider's
 * serializeNBT and deserializeNBT delegate to writeNBT and readNBT, which must agree on keys. On
 * login, and whenever other code calls syncPlayerVariables, the fields go into a
 * PlayerVariablesSyncPacket sent through NetworkHandler to that one ServerPlayer.
 */
package find.me.find_me.data;

import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.PlayerVariablesSyncPacket;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * Listens on the MOD bus, where RegisterCapabilitiesEvent is posted, so the capability type is
 * registered before any entity asks for it.
 */
@Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
public class FindMePlayerVariables {
    @SubscribeEvent
    public static void init(RegisterCapabilitiesEvent event) {
        event.register(PlayerVariables.class);
    }

    /**
     * With no bus argument this nested class subscribes to the default Forge bus, which is where
     * PlayerLoggedInEvent is fired.
     */
    @Mod.EventBusSubscriber
    public static class EventBusVariableHandlers {
        @SubscribeEvent
        public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
            // Runs only when m_9236_().m_5776_() is false for the player. If the capability is
            // absent, a fresh PlayerVariables is synced instead, so the client receives default
            // values rather than nothing.
            if (!event.getEntity().m_9236_().m_5776_())
                event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
        }
    }

    /**
     * Resolved through a CapabilityToken so the handle matches the type registered in init;
     * getCapability compares against this exact instance with ==.
     */
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
    });

    /**
     * Holds one PlayerVariables per attached entity and exposes it only for
     * PLAYER_VARIABLES_CAPABILITY; every other capability, on any side, gets an empty optional.
     */
    @Mod.EventBusSubscriber
    private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
        @SubscribeEvent
        public static void onAttackCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // FakePlayer instances get no provider, so capability lookups on them fall back to the
            // caller's orElse default. The key identifies this provider's data in the entity's
            // saved NBT, so a different key would not find data saved under this one.
            if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
                event.addCapability(ResourceLocation.fromNamespaceAndPath("find_me", "player_variables"), new PlayerVariablesProvider());
        }

        private final PlayerVariables playerVariables = new PlayerVariables();
        /**
         * Lazily wraps the same object that serializeNBT writes, so changes made to the fields
         * through the capability are what gets saved.
         */
        private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, Direction side) {
            return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
        }

        @Override
        public Tag serializeNBT() {
            return playerVariables.writeNBT();
        }

        @Override
        public void deserializeNBT(Tag nbt) {
            playerVariables.readNBT(nbt);
        }
    }

    /**
     * Plain mutable fields with defaults that other code reads and writes directly. A field added
     * here also has to be added to writeNBT, readNBT and the sync packet's arguments, or it is
     * neither saved nor sent to the client.
     */
    public static class PlayerVariables {
        public double PlayerBreakBlockHunger = 0;
        public double PlayerPlaceBlockHunger = 0;
        public boolean SetEvent = false;
        public String SetEventClass = "";
        public boolean InFindMe = false;
        public double TeleportText = 0;
        public boolean BlackOverlay = false;
        public String PlayStyle = "Undefined";
        public double OffenceNumber = 0;
        public double DefenceNumber = 0;
        /**
         * Start as three-element arrays, but readNBT replaces these references with the arrays
         * read from the tag, so their length after loading comes from the saved data.
         */
        public long[] BaseXYZ = new long[]{(long) 0, (long) 0, (long) 0};
        public long[] OldBaseXYZ = new long[]{(long) 0, (long) 0, (long) 0};
        public double CountBase = 0;
        public boolean Cutscene = false;
        public String DoClientEvent = "";
        public int CaveSickness = 0;
        public boolean Done = false;
        public long[] Stats = new long[]{(long) 0, (long) 0, (long) 0};

        /**
         * Sends this object's own field values, and only to a ServerPlayer for which
         * m_9236_().m_5776_() is false; for any other entity it does nothing.
         */
        public void syncPlayerVariables(Entity entity) {
            if (entity instanceof ServerPlayer && !((ServerPlayer) entity).m_9236_().m_5776_()) {
                PlayerVariables variables = entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
                // Arguments follow the packet's parameter order, not the field order: SetEvent
                // comes before InFindMe, and TeleportText before SetEventClass. Reordering either
                // side can silently swap values of the same type.
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> ((ServerPlayer) entity)),
                        new PlayerVariablesSyncPacket(PlayerBreakBlockHunger, PlayerPlaceBlockHunger,SetEvent,InFindMe,TeleportText,SetEventClass,BlackOverlay,PlayStyle,OffenceNumber,DefenceNumber,BaseXYZ,OldBaseXYZ,CountBase,DoClientEvent,CaveSickness,Cutscene,Stats, Done));
            }
        }

        public Tag writeNBT() {
            // Each field is stored under a key equal to its field name, and readNBT reads back the
            // same keys, so renaming a key on one side only loses that value on load.
            CompoundTag nbt = new CompoundTag();
            nbt.m_128347_("PlayerBreakBlockHunger", this.PlayerBreakBlockHunger);
            nbt.m_128347_("PlayerPlaceBlockHunger", this.PlayerPlaceBlockHunger);
            nbt.m_128379_("SetEvent", this.SetEvent);
            nbt.m_128359_("SetEventClass", this.SetEventClass);
            nbt.m_128379_("InFindMe", this.InFindMe);
            nbt.m_128359_("PlayStyle", this.PlayStyle);
            nbt.m_128347_("OffenceNumber", this.OffenceNumber);
            nbt.m_128347_("DefenceNumber", this.DefenceNumber);
            nbt.m_128347_("TeleportText", this.TeleportText);
            nbt.m_128388_("BaseXYZ", this.BaseXYZ);
            nbt.m_128388_("OldBaseXYZ", this.OldBaseXYZ);
            nbt.m_128347_("CountBase", this.CountBase);
            nbt.m_128379_("BlackOverlay", this.BlackOverlay);
            nbt.m_128359_("DoClientEvent", this.DoClientEvent);
            nbt.m_128405_("CaveSickness", this.CaveSickness);
            nbt.m_128379_("Cutscene", this.Cutscene);
            nbt.m_128388_("Stats", this.Stats);
            nbt.m_128379_("Done", this.Done);
            return nbt;
        }

        public void readNBT(Tag tag) {
            // Expects the CompoundTag built by writeNBT. A key missing from the tag overwrites the
            // field with whatever the getter returns for an absent key, not with the initializer
            // declared above.
            CompoundTag nbt = (CompoundTag) tag;
            this.PlayerBreakBlockHunger = nbt.m_128459_("PlayerBreakBlockHunger");
            this.PlayerPlaceBlockHunger = nbt.m_128459_("PlayerPlaceBlockHunger");
            this.SetEvent = nbt.m_128471_("SetEvent");
            this.SetEventClass = nbt.m_128461_("SetEventClass");
            this.InFindMe = nbt.m_128471_("InFindMe");
            this.PlayStyle = nbt.m_128461_("PlayStyle");
            this.OffenceNumber = nbt.m_128459_("OffenceNumber");
            this.DefenceNumber = nbt.m_128459_("DefenceNumber");
            this.TeleportText = nbt.m_128459_("TeleportText");
            this.BaseXYZ = nbt.m_128467_("BaseXYZ");
            this.OldBaseXYZ = nbt.m_128467_("OldBaseXYZ");
            this.CountBase = nbt.m_128459_("CountBase");
            this.BlackOverlay = nbt.m_128471_("BlackOverlay");
            this.DoClientEvent = nbt.m_128461_("DoClientEvent");
            this.CaveSickness = nbt.m_128451_("CaveSickness");
            this.Cutscene = nbt.m_128471_("Cutscene");
            this.Stats = nbt.m_128467_("Stats");
            this.Done = nbt.m_128471_("Done");
        }
    }
}
