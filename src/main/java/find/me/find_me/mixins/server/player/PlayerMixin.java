/*
 * Changes two Player behaviours. Attack strength is forced to full on every call, and travel is
 * skipped while the player's capability data has Cutscene set. The capability is read through the
 * shadowed getCapability. When no capability is attached, it falls back to a freshly built default
 * PlayerVariables.
 */
package find.me.find_me.mixins.server.player;

import find.me.find_me.data.FindMePlayerVariables;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin
{
    @Shadow public abstract <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side);

    @Inject(method = "getAttackStrengthScale", at = @At("HEAD"), cancellable = true)
    private void find_me_dominik$removeCooldown(float p_36403_, CallbackInfoReturnable<Float> cir)
    {
        // Setting the return value at HEAD skips the vanilla calculation, so the float argument is
        // ignored and every caller gets 1.0.
        cir.setReturnValue(1.0f);
    }

    @Inject(method = "travel", at = @At("HEAD"), cancellable = true)
    private void find_me$noMovement(CallbackInfo ci)
    {
        // Without an attached capability, the decision rests on the default Cutscene value of a
        // new PlayerVariables.
        FindMePlayerVariables.PlayerVariables playerVar = getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY,null).orElse(new FindMePlayerVariables.PlayerVariables());
        if (playerVar.Cutscene)
        {
            // Cancelling at HEAD skips the whole travel body for that call, so no motion is
            // applied while the flag stays set.
            ci.cancel();
        }
    }
}
