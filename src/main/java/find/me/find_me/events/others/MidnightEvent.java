/*
 * A static helper, not an Event subclass. It plays the sound registered as block.bell.use at the
 * player's block position through the player's level, with arguments 555 and 0.15f.
 * Objects.requireNonNull throws if the registry returns null for that id.
 */
package find.me.find_me.events.others;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class MidnightEvent {
    public static void playEvent(Player player, LevelAccessor world) {
        player.m_9236_().m_245747_(player.m_20183_(), Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.bell.use"))), SoundSource.HOSTILE, 555, 0.15f, true);
    }
}
