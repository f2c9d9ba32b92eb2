/*
 * Carries an entity type as an "id" string inside a CompoundTag. handle resolves the id through
 * the built-in entity type registry. On the client it passes the type to
 * SpawningPacketClientHelper.spawnOnClientSide, and on the server to
 * EntitySpawning.tryToSpawnEntity together with the sending player and that player's level.
 */
package find.me.find_me.network.packets;

import find.me.find_me.api.spawning_systems.EntitySpawning;
import find.me.find_me.api.spawning_systems.SpawningPacketClientHelper;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.NetworkEvent;

public class SpawningPacket {
    private final CompoundTag tag;

    /**
     * Only the entity's type key is stored, as a string under "id"; no other entity data goes into
     * the tag.
     */
    public SpawningPacket(Entity entity) {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128359_("id", EntityType.m_20613_(entity.m_6095_()).toString());
        this.tag = compoundTag;
    }

    public SpawningPacket(CompoundTag tag) {
        this.tag = tag;
    }

    public static void encode(SpawningPacket msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.tag);
    }

    public static SpawningPacket decode(FriendlyByteBuf buf) {
        return new SpawningPacket(buf.m_130260_());
    }

    public static void handle(SpawningPacket msg, Supplier<NetworkEvent.Context> ctx) {
        final NetworkEvent.Context context = ctx.get();
        ctx.get().enqueueWork(() -> {
            // The type is resolved before the side check, so both branches use the same lookup.
            EntityType<?> type = msg.readID(msg.tag);
            if (!context.getDirection().getReceptionSide().isServer()) {
                SpawningPacketClientHelper.spawnOnClientSide(type);
            } else {
                ServerPlayer serverPlayer = context.getSender();
                // On the server, spawning is skipped when there is no sending player.
                if (serverPlayer != null)
                    EntitySpawning.tryToSpawnEntity(type, serverPlayer, serverPlayer.m_284548_());
            }
        });
        ctx.get().setPacketHandled(true);
    }

    private EntityType<?> readID(CompoundTag tag) {
        // Parses the stored "id" string into a ResourceLocation and takes the matching entry from
        // the built-in registry.
        return BuiltInRegistries.f_256780_.m_6612_(ResourceLocation.parse(tag.m_128461_("id"))).get();
    }
}
