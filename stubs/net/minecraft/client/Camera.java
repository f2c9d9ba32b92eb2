// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** The view: at the entity's eyes, turned as it looks. */
public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float f_90557_, f_90558_;
    private final Quaternionf f_90559_ = new Quaternionf();
    private final Vector3f f_90554_ = new Vector3f(0, 0, 1), f_90555_ = new Vector3f(0, 1, 0), f_90556_ = new Vector3f(1, 0, 0);

    /**
     * Ignores level, detached, mirrored and partialTick and sits at the entity's eyes with its
     * current turn, unlike Minecraft, which pulls a detached camera back and blends by the partial
     * tick.
     */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        m_90572_(entity.m_146908_(), entity.m_146909_());
        m_90584_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
    }

    protected void m_90572_(float yRot, float xRot) {
        f_90557_ = xRot;
        f_90558_ = yRot;
        f_90559_.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0);
        f_90554_.set(0, 0, 1).rotate(f_90559_);
        f_90555_.set(0, 1, 0).rotate(f_90559_);
        f_90556_.set(1, 0, 0).rotate(f_90559_);
    }

    protected void m_90568_(double forward, double up, double left) {
        m_90584_(position.f_82479_ + f_90554_.x() * forward + f_90555_.x() * up + f_90556_.x() * left, position.f_82480_ + f_90554_.y() * forward + f_90555_.y() * up + f_90556_.y() * left, position.f_82481_ + f_90554_.z() * forward + f_90555_.z() * up + f_90556_.z() * left);
    }

    protected void m_90584_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 m_90583_() { return position; }
    public float m_90589_() { return f_90557_; }
    public float m_90590_() { return f_90558_; }
}
