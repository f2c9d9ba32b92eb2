/*
 * Lets the client freeze the camera's orientation and move its position. While
 * PlayerClientVariables.cameraStill is set, setRotation ignores the requested angles and reapplies
 * the last pair recorded while the flag was clear. After each setup, the position is offset by
 * random shake and by ClientSideHandler's vertical values.
 */
package find.me.find_me.mixins.client.misc;

import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.handlers.ClientSideHandler;

import net.minecraft.client.Camera;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow private float f_90557_;
    @Shadow private float f_90558_;
    @Shadow @Final private Quaternionf f_90559_;
    @Shadow @Final private Vector3f f_90554_;
    @Shadow @Final private Vector3f f_90555_;
    @Shadow @Final private Vector3f f_90556_;
    /**
     * Last pitch seen while not frozen; rotateY holds the matching yaw.
     */
    @Unique float find_me$rotateX = 0F;
    @Unique float find_me$rotateY = 0F;

    @Shadow protected abstract void m_90568_(double $$0, double $$1, double $$2);
    @Shadow public abstract Vec3 m_90583_();
    @Shadow protected abstract void m_90584_(double $$0, double $$1, double $$2);

    @Inject(method = "setRotation", at = @At("HEAD"), cancellable = true)
    public void find_me$setCameraRotation(float yaw, float pitch, CallbackInfo ci) {
        if (PlayerClientVariables.cameraStill) {
            // Incoming angles are discarded, so the view stays at the orientation recorded before
            // cameraStill became true.
            yaw = find_me$rotateY;
            pitch = find_me$rotateX;
            this.f_90557_ = pitch;
            this.f_90558_ = yaw;
            // Degrees become radians, with yaw negated: yaw 90 gives -90 * pi/180 = -pi/2.
            this.f_90559_.rotationYXZ(-yaw * (float) ((float) Math.PI / 180F), pitch * ((float) Math.PI / 180F), 0.0F);
            // The three axis vectors are rebuilt from the quaternion here because the cancel below
            // skips the original method's body.
            this.f_90554_.set(0.0F, 0.0F, 1.0F).rotate(this.f_90559_);
            this.f_90555_.set(0.0F, 1.0F, 0.0F).rotate(this.f_90559_);
            this.f_90556_.set(1.0F, 0.0F, 0.0F).rotate(this.f_90559_);
            ci.cancel();
        } else {
            find_me$rotateY = yaw;
            find_me$rotateX = pitch;
        }
    }

    @Inject(method = "setup", at = @At("TAIL"))
    private void find_me$cameraReal(CallbackInfo ci) {
        // Each axis gets its own draw between -shake and shake; with shake 0.5 the x offset stays
        // within plus or minus 0.5.
        if (ClientSideHandler.shake != 0) {
            float shake1 = (float) ClientSideHandler.shake;
            this.m_90584_(this.m_90583_().f_82479_ + Mth.m_216267_(RandomSource.m_216327_(), -shake1, shake1), this.m_90583_().f_82480_ + ClientSideHandler.cameraYVelocity + Mth.m_216267_(RandomSource.m_216327_(), -shake1, shake1), this.m_90583_().f_82481_ + Mth.m_216267_(RandomSource.m_216327_(), -shake1, shake1));
        }
        // Always runs, after any shake step, and reads the position that step set, so the two
        // displacements combine; without shake only Y moves, by cameraYVelocity minus cameraY.
        this.m_90584_(this.m_90583_().f_82479_, this.m_90583_().f_82480_ + ClientSideHandler.cameraYVelocity - ClientSideHandler.cameraY, this.m_90583_().f_82481_);
    }
}
