// Stand-in for the host (com.mojang.blaze3d.vertex), written for this project.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f())); }
    public void m_85836_() { stack.addLast(new Pose(new Matrix4f(m_85850_().pose))); }
    public void m_85849_() { stack.removeLast(); }
    public void popPose() { m_85849_(); }
    public Pose m_85850_() { return stack.getLast(); }
    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_85841_(float x, float y, float z) { m_85850_().pose.scale(x, y, z); }
    public void m_252781_(Quaternionf q) { m_85850_().pose.rotate(q); }
    public void m_166856_() { m_85850_().pose.identity(); }

    /**
     * Holds only the position matrix; the real Pose also keeps a normal matrix, which scale and
     * rotate update.
     */
    public record Pose(Matrix4f pose) {
        public Matrix4f m_252922_() { return pose; }
    }
}
