/*
 * Draws TheNightmareEntity through GeckoLib with TheNightmareModel at its modelled size, with the
 * shadow field set to 1 when the renderer is built.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.models.TheNightmareModel;
import find.me.find_me.entities.players.TheNightmareEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheNightmareRenderer extends GeoEntityRenderer<TheNightmareEntity> {
    public TheNightmareRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TheNightmareModel());
        // shadow radius
        this.f_114477_ = 1f;
    }

    @Override
    public RenderType getRenderType(TheNightmareEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The render type depends only on the entity: m_5478_ gives the texture that
        // RenderType.m_110473_ is built from, and the supplied texture argument is not read.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, TheNightmareEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int parkedOverlay, float red, float green, float blue, float alpha) {
        float scale = 1f;
        // With a factor of 1 the model keeps its authored size; a model one block wide is drawn
        // one block wide.
        this.scaleHeight = scale;
        this.scaleWidth = scale;
        // The fields are refreshed before each superclass call so the drawn size stays at 1 for
        // every entity this renderer handles.
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, parkedOverlay, red, green, blue, alpha);
    }
}
