/*
 * A GeckoLib-animated FindMeEntity that moves itself to a fixed point in its chunk and then, on
 * each m_6075_ call, carves out a block column around its position. m_6518_ receives the spawn
 * type and group data. It places the entity at height 123, offset 8 on both horizontal axes from
 * the chunk's position values, and plays a sound. m_6075_ then queues m_146870_ through
 * Find_me.queue and sweeps a 15 by 15 column, replacing every block that is neither air nor L1GHT.
 * The single "idle" controller loops "Spin" only while setAnimationText is "empty".
 */
package find.me.find_me.entities.others;

import find.me.find_me.Find_me;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ChunkManagerEntity extends FindMeEntity {
    /**
     * Built once per instance from this entity and returned by getAnimatableInstanceCache, so
     * GeckoLib keeps this entity's animation state in one place.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The packet is not read; it delegates with the CHUNK_MANAGER registry type, so both
     * constructors end in the same setup.
     */
    public ChunkManagerEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.CHUNK_MANAGER.get(), world);
    }

    public ChunkManagerEntity(EntityType<ChunkManagerEntity> type, Level world) {
        // Call super class
        super(type, world);

        // Set size
        this.m_274367_(1.2f);

        // Other entity options
        this.m_21530_();
        this.m_21557_(false);
        this.f_21364_ = 0;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();

        // Registers the same two synced keys as ScarecrowEntity; only the texture string differs,
        // and the animation key starts as "undefined".
        this.f_19804_.m_135372_(ChunkManagerEntity.ANIMATION, "undefined");
        this.f_19804_.m_135372_(ChunkManagerEntity.TEXTURE, "black_anomaly");
    }

    @Override
    protected void m_8099_() {
        // Adds nothing beyond the parent, unlike ScarecrowEntity, which registers a target goal
        // and a melee goal here.
        super.m_8099_();
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);

        // Move to the centre of the current chunk, high up
        ChunkAccess getChunk = world.m_46865_(this.m_20183_());
        // Example: chunk position values 32 and -48 put the entity at x 40, y 123, z -40.
        this.m_6021_(getChunk.m_7697_().m_45604_() + 8, 123, getChunk.m_7697_().m_45605_() + 8);

        // Play sound
        this.m_5496_(SoundEvents.f_11689_.get(), 20, 0.75f);

        world.m_45930_(this, 120);

        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();

        LevelAccessor world = this.m_9236_();

        double x = this.m_20185_();
        this.m_20186_();
        double z = this.m_20189_();

        // Because this sits at the top of m_6075_, a new queued m_146870_ request is added on
        // every call, not only the first.
        Find_me.queue(2, this::m_146870_);

        // Clear every non-air block in the column, occasionally leaving a light block
        int horizontalRadiusSquare = 7;
        // y runs from -64 to 186 inclusive (251 layers), and xi and zi run from -7 to 7. Each call
        // therefore checks 15 × 15 × 251 = 56,475 positions around the entity's x and z.
        for (int i = -64; i <= 186; i++) {
            for (int xi = -horizontalRadiusSquare; xi <= horizontalRadiusSquare; xi++) {
                for (int zi = -horizontalRadiusSquare; zi <= horizontalRadiusSquare; zi++) {
                    // Air and light block positions are skipped, so light blocks left by an earlier
                    // pass stay in place.
                    if (world.m_8055_(BlockPos.m_274561_(x + xi, i, z + zi)).m_60734_() != Blocks.f_50016_ && world.m_8055_(BlockPos.m_274561_(x + xi, i, z + zi)).m_60734_() != FindMeBlocks.L1GHT.get()){
                        Random random = new Random();
                        // nextInt(1, 30) returns 1 to 29, so about one cleared position in 29
                        // becomes L1GHT and the rest become air.
                        if(random.nextInt(1, 30) == 1){
                            world.m_7731_(BlockPos.m_274561_(x + xi, i, z + zi), FindMeBlocks.L1GHT.get().m_49966_(), 3);
                        } else {
                            world.m_7731_(BlockPos.m_274561_(x + xi, i, z + zi), Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
            }
        }

        this.m_6210_();}

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        EntityDimensions dimensions = super.m_6972_(pose);
        return dimensions.m_20388_(1f);
    }

    public static void init() {
    }

    /**
     * Starts from Mob.m_21552_ and overrides six attributes; ScarecrowEntity uses the same six
     * keys with 0.2 and 5.0 where this class uses 0.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder.m_22268_(Attributes.f_22279_, 0.0);
        builder.m_22268_(Attributes.f_22276_, 20.0);
        builder.m_22268_(Attributes.f_22284_, 0.0);
        builder.m_22268_(Attributes.f_22281_, 0.0);
        builder.m_22268_(Attributes.f_22277_, 16.0);
        builder.m_22268_(Attributes.f_22278_, 10.0);
        return builder;
    }

    @Override
    public PlayState idle(AnimationState animationState) {
        // Any other setAnimationText value returns CONTINUE without touching the current
        // animation.
        if (this.setAnimationText.equals("empty"))
        {
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("Spin"));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // One controller named "idle" with transition length 0, driven by idle().
        data.add(new AnimationController(this, "idle", 0, this::idle));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
