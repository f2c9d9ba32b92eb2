/*
 * Marks one resource pack as hidden right after it is constructed. The constructor hook compares
 * the pack's title component with a translatable component built from a fixed key. On a match it
 * overwrites the pack's final hidden field, so other code reading that field sees the flag already
 * set.
 */
package find.me.find_me.mixins.server.misc;

import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Pack.class)
public class PackMixin
{

    @Mutable
    @Shadow
    @Final
    private boolean hidden;

    @Inject(method = "<init>",at = @At("TAIL"))
    private void find_me$hidePack(String p_10429_, boolean p_10430_, Pack.ResourcesSupplier p_249503_, Component p_10433_, Pack.Info p_250111_, PackCompatibility p_249373_, Pack.Position p_249629_, boolean p_10437_, PackSource p_265735_, CallbackInfo ci)
    {
        // Objects.equals is null-safe, so a pack with a null title is simply left visible.
        if (Objects.equals(p_10433_, Component.m_237115_("resourcepacks.\u00a7kfind_us.name")))
            hidden = true;
    }
}
