package find.me.find_me.mixins.client.screen;

import net.minecraft.world.Difficulty;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Targets Difficulty but adds or changes nothing.
 */
@Mixin(Difficulty.class)
public abstract class DifficultyMixin {
}
