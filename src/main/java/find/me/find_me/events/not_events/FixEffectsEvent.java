/*
 * Resets a group of client visual state when world.m_5776_() is true. playEvent sets the black
 * overlay opacity to 255, zeroes several PlayerClientVariables and EntitiesClientVariables fields,
 * clears OverlayTexture.overlays and stops every sound in SoundManager.sounds. tickEvent repeats
 * the same reset on every call, except the shuffleTextures write and the sound stop. The reset
 * values are therefore reapplied on each tick the event receives.
 */
package find.me.find_me.events.not_events;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.sounds.Sound;
import find.me.find_me.api.sounds.SoundManager;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.data.entities.EntitiesClientVariables;
import find.me.find_me.overlays.OverlayTexture;
import find.me.find_me.overlays.TextOverlay;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class FixEffectsEvent extends Event {
    public FixEffectsEvent(String id, int chance, int ticks) {
        super(id, chance, ticks);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        // When m_5776_ is false, only the base playEvent runs.
        if(!world.m_5776_())
            return;
        TextOverlay.blackOpacity = 255;

        PlayerClientVariables.EYERUS_VISUAL = 0;

        PlayerClientVariables.REPLACEMENT_ID_3_OVERLAY = 0;

        PlayerClientVariables.REPLACEMENT_ID_2_DARKNESS = 0;

        PlayerClientVariables.REPLACEMENT_ID_2_CLOSENESS = 0;

        PlayerClientVariables.renderMess = 0;

        PlayerClientVariables.cloudFrame = 0;

        // shuffleTextures is set only here; tickEvent does not touch it.
        PlayerClientVariables.shuffleTextures = true;

        EntitiesClientVariables.invaildPlayerMeter = 0;

        OverlayTexture.overlays.clear();

        // Sounds are stopped only once, at play time. Sounds started while the event is ticking
        // are left playing.
        for(Sound sound : SoundManager.sounds){
            sound.stop();
        }
    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);
        if(!world.m_5776_())
            return;
        TextOverlay.blackOpacity = 255;

        PlayerClientVariables.EYERUS_VISUAL = 0;

        PlayerClientVariables.REPLACEMENT_ID_3_OVERLAY = 0;

        PlayerClientVariables.REPLACEMENT_ID_2_DARKNESS = 0;

        PlayerClientVariables.REPLACEMENT_ID_2_CLOSENESS = 0;

        PlayerClientVariables.renderMess = 0;

        PlayerClientVariables.cloudFrame = 0;

        EntitiesClientVariables.invaildPlayerMeter = 0;

        OverlayTexture.overlays.clear();
    }
}
