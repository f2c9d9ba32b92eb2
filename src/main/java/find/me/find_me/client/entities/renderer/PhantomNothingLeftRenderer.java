/*
 * Renders a PhantomNothingLeftEntity with GeckoLib from a PhantomNothingLeftModel, with no extra
 * layers. The constructor binds the model. On each frame, getRenderType takes the render type from
 * the entity, and preRender sets a 1.5 scale that super.preRender then applies to the pose.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.models.PhantomNothingLeftModel;
import find.me.find_me.entities.specials.PhantomNothingLeftEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PhantomNothingLeftRenderer extends GeoEntityRenderer<PhantomNothingLeftEntity> {
    public PhantomNothingLeftRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PhantomNothingLeftModel());
        // 1, the same f_114477_ value used by FakeTreeRenderer, ScarecrowRenderer and
        // TestAIRenderer.
        this.f_114477_ = 1;
    }

    @Override
    public RenderType getRenderType(PhantomNothingLeftEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick
    ) {
        // The texture argument is ignored; the render type comes from this.m_5478_(animatable)
        // through RenderType.m_110473_.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, PhantomNothingLeftEntity entity, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int parkedOverlay, float red,
                          float green, float blue, float alpha) {
        // A scale of 1.5 turns a bone 2 units wide into 3 units wide. The fields are rewritten on
        // every frame before super.preRender reads them, so they cannot drift to another value.
        scaleWidth = 1.5f;
        scaleHeight = 1.5f;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                parkedOverlay, red, green, blue, alpha);
    }
}
