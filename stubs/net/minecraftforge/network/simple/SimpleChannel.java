// Stand-in for the host (net.minecraftforge.network.simple), written for this project.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

/** Messages are really encoded into a buffer and decoded on the receiving side, in this one process. */
public class SimpleChannel {
    /** Where each side handles what it receives; the launcher may plug in queues drained on that side's tick. */
    public static Consumer<Runnable> toClient = Runnable::run, toServer = Runnable::run;
    /** The server player the local client is (the sender of sendToServer); messages to other players go nowhere. */
    public static Supplier<ServerPlayer> clientPlayer = () -> null;

    private record Msg<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}
    private final ResourceLocation name;
    private final Map<Class<?>, Msg<?>> byClass = new HashMap<>();
    private final Map<Integer, Msg<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        Msg<M> m = new Msg<>(id, encoder, decoder, consumer);
        byClass.put(type, m);
        byId.put(id, m);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer local = clientPlayer.get();
        if (local == null || target.player() == local) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null, toClient);
    }

    public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, clientPlayer.get(), toServer); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection dir, ServerPlayer sender, Consumer<Runnable> side) {
        Msg<M> m = (Msg<M>) byClass.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message on " + name + ": " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(m.id);
        m.encoder.accept(message, buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(dir, sender);
        side.accept(() -> handle(byId.get(buf.readInt()), buf, ctx));
    }

    private <M> void handle(Msg<M> m, FriendlyByteBuf buf, NetworkEvent.Context ctx) { m.consumer.accept(m.decoder.apply(buf), () -> ctx); }
}
