package find.me.find_me.mixins.client.screen;

import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.player.ProgressionHelper;

import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelSummary;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LevelSummary.class)
public abstract class LevelSummaryMixin {
    @Shadow
    @Final
    private String f_78346_;

    @Shadow
    public abstract GameType m_78367_();
    @Shadow
    protected abstract Component m_78377_();

    @ModifyArg(method = "createInfo", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/MutableComponent;append(Lnet/minecraft/network/chat/Component;)Lnet/minecraft/network/chat/MutableComponent;"))
    private Component find_me$showProgressionAndOthers(Component component) {
        // Swaps the cheats label in the summary for the world's progression percentage. The text
        // is the translated label, then the value, then "%".
        if (Objects.equals(component, Component.m_237115_("selectWorld.cheats")))
            return Component.m_237113_(Component.m_237115_("levelSummary.mixin.percentage").getString() + ProgressionHelper.getWorldPercentage(WorldProgressionFile.getWorldProgressionProgressionStatus(this.f_78346_)) + "%");
        return component;
    }

    @Inject(method = "getInfo", at = @At("HEAD"), cancellable = true)
    private void find_me$changeShit(CallbackInfoReturnable<Component> cir) {
        Component info = this.m_78377_();
        // For worlds marked custom, both the game mode name and the hardcore label in the text
        // become the custom label.
        if (WorldProgressionFile.getWorldProgressionCustom(this.f_78346_)) {
            String strInfo = info.getString();
            String text = Component.m_237115_("levelSummary.mixin.custom").getString();
            strInfo = strInfo.replace(Component.m_237115_("gameMode." + this.m_78367_().m_46405_()).getString(), text);
            strInfo = strInfo.replace(Component.m_237115_("gameMode.hardcore").getString(), text);
            // The text is rebuilt as a literal from getString, so styling from m_78377_ is
            // dropped.
            info = Component.m_237113_(strInfo);
        }
        // Always sets the result, so the vanilla getInfo body never runs and m_78377_ is called on
        // every request.
        cir.setReturnValue(info);
    }

    /**
     * Reports cheats for every world. The selectWorld.cheats match above depends on that label
     * appearing.
     */
    @Inject(method = "hasCheats", at = @At("HEAD"), cancellable = true)
    private void find_me$fakeHavingCheats(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true);
    }
}
