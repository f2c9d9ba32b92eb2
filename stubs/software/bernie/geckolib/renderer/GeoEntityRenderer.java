// Stand-in for the host (software.bernie.geckolib.renderer), written for this project.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected float scaleWidth = 1, scaleHeight = 1;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { renderLayers.add(layer); return this; }
    @Override public ResourceLocation m_5478_(T animatable) { return model.getTextureResource(animatable); }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }

    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85841_(scaleWidth, scaleHeight, scaleWidth);
    }

    public void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType, VertexConsumer buffer,
                         float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // Unlike GeckoLib, which renders the model again between the push and the pop, this stub
        // only applies preRender's scaling and then pops it, so a re-render draws nothing.
        preRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /** A frame: the animation controllers run, then the model pass and the layers (drawing nothing). */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        AnimationState<T> state = new AnimationState<>(entity, partialTick);
        // GeckoLib fills this from the entity (sitting, child, head yaw relative to the body,
        // pitch); this stub always passes not sitting, not a child and a head yaw of 0, and keeps
        // only the pitch.
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, 0, entity.m_146909_()));
        model.handleAnimations(entity, entity.m_19879_(), state);
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        RenderType type = getRenderType(entity, m_5478_(entity), buffers, partialTick);
        poseStack.m_85836_();
        preRender(poseStack, entity, baked, buffers, buffers.m_6299_(type), false, partialTick, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : renderLayers)
            layer.render(poseStack, entity, baked, type, buffers, buffers.m_6299_(type), partialTick, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }
}
