// Stand-in for the host (net.minecraft.client.renderer), written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final BufferBuilder builder = new BufferBuilder();

        /**
         * One shared builder serves every type, unlike the game's per-type builders.
         */
        public VertexConsumer m_6299_(RenderType type) { return builder; }
    }
}
