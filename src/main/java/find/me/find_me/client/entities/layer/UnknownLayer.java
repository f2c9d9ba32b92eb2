/*
 * Re-renders an UnknownEntity's default baked model with a texture chosen by the entity itself, as
 * a layer on the GeckoLib renderer passed in. Unlike a fixed-texture layer, the texture path is
 * rebuilt on every render call from the entity's current getTexture() value.
 */
package find.me.find_me.client.entities.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.entities.glitches.UnknownEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class UnknownLayer extends GeoRenderLayer<UnknownEntity> {
    public UnknownLayer(GeoRenderer<UnknownEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack, UnknownEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialtick, int packedLight, int packedOverlay) {
        // If getTexture() returns "anomaly_2", this resolves
        // find_me:textures/entities/anomaly_2.png; because ".png" is appended, the returned name
        // must carry no extension.
        RenderType glowRenderType = RenderType.m_110488_(ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/" + animatable.getTexture() + ".png"));

        // Drawn with OverlayTexture.f_118083_ and color 1, 1, 1, 1, ignoring the passed-in
        // overlay.
        getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, glowRenderType,
                bufferSource.m_6299_(glowRenderType), partialtick, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
