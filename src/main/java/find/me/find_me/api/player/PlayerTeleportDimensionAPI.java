/*
 * Moves a server player into another level named by an id string, keeping the coordinates and
 * rotation, then resends abilities and active effects over the player's connection.
 */
package find.me.find_me.api.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerTeleportDimensionAPI {

    /**
     * Does nothing for a player that is not a ServerPlayer, for a player already in the target
     * level, or when the server has no level for the parsed id.
     */
    public static void TeleportEntity(Player entity, String dimension) {
        if (entity instanceof ServerPlayer player) {
            ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse(dimension));
            if (player.m_9236_().m_46472_() == destinationType)
                return;
            ServerLevel nextLevel = player.f_8924_.m_129880_(destinationType);
            if (nextLevel != null) {
                // A game event packet goes out before the move, and after it come the abilities,
                // each active effect and level event 1032 at block position f_121853_, all through
                // the connection f_8906_.
                player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
                player.m_8999_(nextLevel, player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(player.m_150110_()));
                for (MobEffectInstance effectinstance : player.m_21220_()) {
                    player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(player.m_19879_(), effectinstance));
                }
                player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
            }
        }
    }
}
