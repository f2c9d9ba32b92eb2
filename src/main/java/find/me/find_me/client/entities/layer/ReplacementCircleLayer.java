/*
 * Draws a ReplacementCircleEntity's default baked model a second time, using the fixed
 * replacement_circle texture, as a layer on the GeckoLib renderer given to the constructor. On
 * each render call it builds a render type with RenderType.m_110488_ from LAYER, takes a buffer
 * for that render type from the buffer source, and re-renders, leaving the passed-in model, render
 * type and buffer unused.
 */
package find.me.find_me.client.entities.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.entities.replacements.ReplacementCircleEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class ReplacementCircleLayer extends GeoRenderLayer<ReplacementCircleEntity> {
    private static final ResourceLocation LAYER = ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/replacement_circle.png");

    public ReplacementCircleLayer(GeoRenderer<ReplacementCircleEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack, ReplacementCircleEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialtick, int packedLight, int packedOverlay) {
        // Not cached, so a render type is created per entity per frame.
        RenderType glowRenderType = RenderType.m_110488_(LAYER);

        // Color arguments 1, 1, 1, 1 (red, green, blue, alpha) leave the texture untinted; the
        // overlay is fixed to OverlayTexture.f_118083_ rather than the packedOverlay argument.
        getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, glowRenderType,
                bufferSource.m_6299_(glowRenderType), partialtick, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
