/*
 * Renders a ReplacementID3Entity through GeckoLib from a ReplacementID3Model, with no extra
 * layers. The model is bound once in the constructor. Each frame, getRenderType derives the render
 * type from the entity, and preRender triples the model size before super.preRender applies the
 * scale.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.models.ReplacementID3Model;
import find.me.find_me.entities.replacements.ReplacementID3Entity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ReplacementID3Renderer extends GeoEntityRenderer<ReplacementID3Entity> {

    public ReplacementID3Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ReplacementID3Model());
        // 1.5, matching ReplacementID1Renderer.
        this.f_114477_ = 1.5f;
    }

    @Override
    public RenderType getRenderType(ReplacementID3Entity animatable, ResourceLocation texture,
            MultiBufferSource bufferSource, float partialTick) {
        // The texture argument is ignored; the render type is made from this.m_5478_(animatable)
        // by RenderType.m_110473_.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, ReplacementID3Entity entity, BakedGeoModel model,
            MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
            int packedLight, int parkedOverlay, float red, float green, float blue, float alpha) {
        // 3 is the largest scale in this group of renderers, so a 2-unit bone is drawn 6 units
        // long. These assignments run on every frame, including re-renders, before super.preRender
        // reads them.
        scaleWidth = 3f;
        scaleHeight = 3f;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                parkedOverlay, red, green, blue, alpha);
    }
}
