/*
 * Sets up the mod's single Forge network channel and registers every message type it carries. Each
 * registration pairs a message class with an encoder, a decoder and a handler, and gives it a
 * numeric id taken from a shared counter. The packet classes in this package follow one pattern: a
 * static encode writes the fields, a static decode reads them back in the same order, and a static
 * handle queues work for the main thread and then marks the packet handled. registerPackets must
 * run before any message is sent, and both sides must register the same classes in the same order.
 */
package find.me.find_me.network;

import find.me.find_me.network.packets.AmbientPacket;
import find.me.find_me.network.packets.ClockEventPacket;
import find.me.find_me.network.packets.CompletionPacket;
import find.me.find_me.network.packets.CustomSoundPacket;
import find.me.find_me.network.packets.DataBaseDeleteEntryPacket;
import find.me.find_me.network.packets.DataBaseEntryPacket;
import find.me.find_me.network.packets.DocumentPacket;
import find.me.find_me.network.packets.EventPacket;
import find.me.find_me.network.packets.LocalSoundPacket;
import find.me.find_me.network.packets.MapVariablesSyncPacket;
import find.me.find_me.network.packets.OverlayPacket;
import find.me.find_me.network.packets.PlayerVariablesSyncPacket;
import find.me.find_me.network.packets.ScorePacket;
import find.me.find_me.network.packets.SpawningPacket;
import find.me.find_me.network.packets.StopSoundPacket;
import find.me.find_me.network.packets.ToggleShaderPacket;
import find.me.find_me.network.packets.UnlockPacket;
import find.me.find_me.network.packets.WorldVariablesSyncPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both the version supplier and the two acceptance predicates use this string, so a peer is
     * accepted only when it reports exactly the same value.
     */
    public static final String PROTOCOL_VERSION = "1";
    /**
     * The channel is named find_me:main, and its three lambdas supply the local version and test
     * the client and server versions by plain string equality.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("find_me", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    /**
     * This counter is shared by every registration and post-incremented, so the first message gets
     * id 0 and each later one gets the next integer.
     */
    private static int packetId = 0;

    /**
     * The ids follow call order: the 22 registrations below get ids 0 to 21. Inserting or
     * reordering a line shifts every later id, and sides that disagree on the order would decode
     * packets as the wrong class. The counter is not reset, so a second call would start at 22.
     */
    public static void registerPackets()
    {
        INSTANCE.registerMessage(packetId++, WorldVariablesSyncPacket.class, WorldVariablesSyncPacket::encode, WorldVariablesSyncPacket::decode, WorldVariablesSyncPacket::handle);
        INSTANCE.registerMessage(packetId++, MapVariablesSyncPacket.class, MapVariablesSyncPacket::encode, MapVariablesSyncPacket::decode, MapVariablesSyncPacket::handle);
        INSTANCE.registerMessage(packetId++, PlayerVariablesSyncPacket.class, PlayerVariablesSyncPacket::encode, PlayerVariablesSyncPacket::decode, PlayerVariablesSyncPacket::handle);
        // These four classes use their constructor as the decoder, so each needs a constructor
        // that takes a FriendlyByteBuf, and buffer acts as the encoder.
        INSTANCE.registerMessage(packetId++, CreateEntryButtonNetwork.class, CreateEntryButtonNetwork::buffer, CreateEntryButtonNetwork::new, CreateEntryButtonNetwork::handler);
        INSTANCE.registerMessage(packetId++, CreateEntryNetwork.class, CreateEntryNetwork::buffer, CreateEntryNetwork::new, CreateEntryNetwork::handler);
        INSTANCE.registerMessage(packetId++, DataBaseButtonNetwork.class, DataBaseButtonNetwork::buffer, DataBaseButtonNetwork::new, DataBaseButtonNetwork::handler);
        INSTANCE.registerMessage(packetId++, DataBaseEntryPacket.class, DataBaseEntryPacket::encode, DataBaseEntryPacket::decode, DataBaseEntryPacket::handle);
        INSTANCE.registerMessage(packetId++, ToggleShaderPacket.class, ToggleShaderPacket::encode, ToggleShaderPacket::decode, ToggleShaderPacket::handle);
        INSTANCE.registerMessage(packetId++, DataBaseDeleteEntryPacket.class, DataBaseDeleteEntryPacket::encode, DataBaseDeleteEntryPacket::decode, DataBaseDeleteEntryPacket::handle);
        INSTANCE.registerMessage(packetId++, EventPacket.class, EventPacket::encode, EventPacket::decode, EventPacket::handle);
        INSTANCE.registerMessage(packetId++, DeleteEntryButtonNetwork.class, DeleteEntryButtonNetwork::buffer, DeleteEntryButtonNetwork::new, DeleteEntryButtonNetwork::handler);
        INSTANCE.registerMessage(packetId++, AmbientPacket.class, AmbientPacket::encode, AmbientPacket::decode, AmbientPacket::handle);
        INSTANCE.registerMessage(packetId++, SpawningPacket.class, SpawningPacket::encode, SpawningPacket::decode, SpawningPacket::handle);
        INSTANCE.registerMessage(packetId++, ClockEventPacket.class, ClockEventPacket::encode, ClockEventPacket::decode, ClockEventPacket::handle);
        INSTANCE.registerMessage(packetId++, LocalSoundPacket.class, LocalSoundPacket::encode, LocalSoundPacket::decode, LocalSoundPacket::handle);
        INSTANCE.registerMessage(packetId++, OverlayPacket.class, OverlayPacket::encode, OverlayPacket::decode, OverlayPacket::handle);
        INSTANCE.registerMessage(packetId++, UnlockPacket.class, UnlockPacket::encode, UnlockPacket::decode, UnlockPacket::handle);
        INSTANCE.registerMessage(packetId++, DocumentPacket.class, DocumentPacket::encode, DocumentPacket::decode, DocumentPacket::handle);
        INSTANCE.registerMessage(packetId++, CustomSoundPacket.class, CustomSoundPacket::encode, CustomSoundPacket::decode, CustomSoundPacket::handle);
        INSTANCE.registerMessage(packetId++, StopSoundPacket.class, StopSoundPacket::encode, StopSoundPacket::decode, StopSoundPacket::handle);
        INSTANCE.registerMessage(packetId++, CompletionPacket.class, CompletionPacket::encode, CompletionPacket::decode, CompletionPacket::handle);
        INSTANCE.registerMessage(packetId++, ScorePacket.class, ScorePacket::encode, ScorePacket::decode, ScorePacket::handle);
    }
}
