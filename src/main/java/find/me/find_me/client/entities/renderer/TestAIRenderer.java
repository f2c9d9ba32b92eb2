/*
 * Draws a TestAIEntity with GeckoLib from a TestAIModel, with no extra layers. The constructor
 * binds the model. Per frame, getRenderType derives the render type from the entity, and preRender
 * resets the scale to 1 before handing over to the base class, which applies the scale and sets up
 * the pose.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.models.TestAIModel;
import find.me.find_me.entities.test_subjects.TestAIEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TestAIRenderer extends GeoEntityRenderer<TestAIEntity> {

    public TestAIRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TestAIModel());
        // 1, the same f_114477_ value as ScarecrowRenderer.
        this.f_114477_ = 1;
    }

    @Override
    public RenderType getRenderType(TestAIEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource,
            float partialTick
    ) {
        // The provided texture is ignored; the render type is built from this.m_5478_(animatable)
        // with RenderType.m_110473_.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, TestAIEntity entity, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int parkedOverlay, float red,
                          float green, float blue, float alpha) {
        // Scale 1 draws the model at its authored size. These writes happen on every frame,
        // whether or not isReRender is set, and they come before super.preRender uses them.
        scaleWidth = 1f;
        scaleHeight = 1f;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                parkedOverlay, red, green, blue, alpha);
    }
}
