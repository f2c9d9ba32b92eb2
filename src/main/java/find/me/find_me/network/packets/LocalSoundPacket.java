/*
 * Carries a sound to play at a block position between client and server, as a registry location, a
 * sound-source string, a volume and a pitch. encode writes the five fields in a fixed order, and
 * decode reads them back through the string-source constructor. handle runs its work on the main
 * thread. On the client it plays the sound locally through LocalSoundPacketHelper, and on the
 * server it plays it in the sending player's level. Both sides drop the packet when the location
 * names no registered sound event.
 */
package find.me.find_me.network.packets;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class LocalSoundPacket {
    private final ResourceLocation location;
    private final BlockPos pos;
    /**
     * Kept as a string so it can go into the buffer; getSoundSource turns it back into a
     * SoundSource by matching it against each source's string form.
     */
    private final String soundSource;
    private final float level;
    private final float pitch;

    public LocalSoundPacket(ResourceLocation location, BlockPos pos, SoundSource soundSource, float level, float pitch) {
        this.location = location;
        this.pos = pos;
        this.soundSource = soundSource.m_12676_();
        this.level = level;
        this.pitch = pitch;
    }

    public LocalSoundPacket(SoundEvent soundEvent, BlockPos pos, SoundSource soundSource, float level, float pitch) {
        this.location = soundEvent.m_11660_();
        this.pos = pos;
        this.soundSource = soundSource.m_12676_();
        this.level = level;
        this.pitch = pitch;
    }

    /**
     * decode uses this constructor, because the source arrives as the string that encode wrote.
     */
    public LocalSoundPacket(ResourceLocation location, BlockPos pos, String soundSource, float level, float pitch) {
        this.location = location;
        this.pos = pos;
        this.soundSource = soundSource;
        this.level = level;
        this.pitch = pitch;
    }

    /**
     * The write order here must match the argument order that decode reads, since the buffer holds
     * no field names.
     */
    public static void encode(LocalSoundPacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.location);
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.soundSource);
        buf.writeFloat(msg.level);
        buf.writeFloat(msg.pitch);
    }

    public static LocalSoundPacket decode(FriendlyByteBuf buf) {
        return new LocalSoundPacket(buf.m_130281_(), buf.m_130135_(), buf.m_130277_(), buf.readFloat(), buf.readFloat());
    }

    public static void handle(LocalSoundPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The context is fetched once so the deferred lambda can use it to check direction and
        // sender.
        final NetworkEvent.Context context = ctx.get();
        ctx.get().enqueueWork(() -> {
            if (!context.getDirection().getReceptionSide().isServer()) {
                SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(msg.location);
                if (sound == null) {
                    return;
                }
                // getSoundSource can return null here if the string matched none of the listed
                // sources.
                LocalSoundPacketHelper.playSound(sound, msg.getSoundSource(), msg.pos, msg.level, msg.pitch);
            } else {
                // On the server the sound goes to the sender's level; with no sender, nothing is
                // played.
                ServerPlayer serverPlayer = context.getSender();
                if (serverPlayer != null) {
                    SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(msg.location);
                    if (sound == null) {
                        return;
                    }
                    // requireNonNull throws inside the enqueued work if the source string matched
                    // none of the listed sources.
                    serverPlayer.m_9236_().m_5594_(null, msg.pos, sound, Objects.requireNonNull(msg.getSoundSource()), msg.level, msg.pitch);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Compares the stored string with the string form of each of the ten listed sources in order
     * and returns the first match. It returns null when nothing matches, for example when a sender
     * wrote an arbitrary string.
     */
    private SoundSource getSoundSource() {
        List<SoundSource> soundSources = new ArrayList<>(List.of(SoundSource.MASTER, SoundSource.HOSTILE, SoundSource.PLAYERS, SoundSource.AMBIENT, SoundSource.BLOCKS, SoundSource.MUSIC, SoundSource.NEUTRAL, SoundSource.VOICE, SoundSource.RECORDS, SoundSource.WEATHER));
        for (SoundSource sources : soundSources) {
            if (sources.m_12676_().equals(this.soundSource)) {
                return sources;
            }
        }
        return null;
    }
}
