// Stand-in for the host (net.minecraft.world.phys), written for this project.
package net.minecraft.world.phys;

public class Vec2 {
    public static final Vec2 f_82462_ = new Vec2(0, 0);
    public final float f_82470_, f_82471_;
    public Vec2(float x, float y) { f_82470_ = x; f_82471_ = y; }
    public float m_165914_(Vec2 o) { float a = o.f_82470_ - f_82470_, b = o.f_82471_ - f_82471_; return a * a + b * b; }
    public Vec2 m_165903_(float s) { return new Vec2(f_82470_ * s, f_82471_ * s); }
}
