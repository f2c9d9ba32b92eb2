/*
 * Changes the hardcore option's label in the world-creation game-mode selector, using a
 * progression flag read through ModProgressionAPI. When deathcoreUnlock is set, the label becomes
 * the deathcore key, and otherwise the locked key; all other modes keep their label.
 */
package find.me.find_me.mixins.features.misc;

import find.me.find_me.api.misc.files.ModProgressionAPI;

import java.util.Objects;

import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(WorldCreationUiState.SelectedGameMode.class)
public abstract class WorldCreationUiStateMixin {
    @Shadow
    @Final
    @Mutable
    public Component displayName = find_me$setDisplayName();

    @Unique
    public Component find_me$setDisplayName() {
        Component oldDisplay = displayName;
        // Matching is by Objects.equals against a newly built translatable component, so only a
        // displayName equal to the hardcore key is replaced.
        if (Objects.equals(oldDisplay, Component.m_237115_("selectWorld.gameMode.hardcore"))) {
            if (ModProgressionAPI.checkModProgressionBoolean("deathcoreUnlock")) {
                oldDisplay = Component.m_237115_("selectWorld.gameMode.deathcore");
            } else {
                oldDisplay = Component.m_237115_("selectWorld.gameMode.locked");
            }
        }
        return oldDisplay;
    }
}
