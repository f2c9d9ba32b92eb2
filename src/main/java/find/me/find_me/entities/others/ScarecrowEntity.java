/*
 * A GeckoLib-animated FindMeEntity that chases the nearest player for a limited number of m_6075_
 * calls. It adds 100 score when m_6667_ receives damage from a ServerPlayer. A synced TIMER counts
 * m_6075_ calls and is saved and loaded under "Timer". While it is below 3600 and m_45930_ finds a
 * player within 150, the entity plans a path to that player, with a speed picked from the player's
 * PlayStyle capability value. Otherwise it calls m_146870_ when m_5776_ is false. m_8099_ adds a
 * nearest-player target goal and a melee goal, and the "movement" controller switches between the
 * Idle and Walk loops.
 */
package find.me.find_me.entities.others;

import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ScarecrowEntity extends FindMeEntity {
    /**
     * Integer slot registered against this class. It is set to 0 in m_8097_, raised by one on each
     * m_6075_, and written to and read from the "Timer" tag key, so the count survives a save and
     * load.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(ScarecrowEntity.class, EntityDataSerializers.f_135028_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ScarecrowEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.SCARECROW.get(), world);
    }

    public ScarecrowEntity(EntityType<ScarecrowEntity> type, Level world) {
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

        this.f_19804_.m_135372_(ScarecrowEntity.ANIMATION, "undefined");
        this.f_19804_.m_135372_(ScarecrowEntity.TEXTURE, "the_scarecrow");
        // Starting at 0 gives 3599 chasing calls before removal; see the increment in m_6075_.
        this.f_19804_.m_135372_(ScarecrowEntity.TIMER, 0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Targeting at priority 1 aims at Player instances; the melee goal below runs at priority
        // 2 with speed modifier 1.5.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false, true));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.5D, true));
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);

        // Only a ServerPlayer source entity earns the points; any other source, including null,
        // fails the pattern match and changes nothing.
        if (damageSource.m_7640_() instanceof ServerPlayer player) {
            ScoreSystem.changeScore(player, 100);
        }
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        // Paired with the "Timer" read in m_7378_; both must use the same key or a loaded
        // scarecrow restarts its count at whatever that read yields.
        compound.m_128405_("Timer", this.f_19804_.m_135370_(ScarecrowEntity.TIMER));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        this.f_19804_.m_135381_(ScarecrowEntity.TIMER, compound.m_128451_("Timer"));
    }

    @Override
    public void m_6075_() {
        super.m_6075_();

        LevelAccessor world = this.m_9236_();
        // One lookup feeds both the chase and the PlayStyle read; a null result sends the entity
        // to the removal branch even when TIMER is low.
        Player player = world.m_45930_(this, 150);

        // Incremented before the comparison, so call N compares N: calls 1 to 3599 chase, and call
        // 3600 takes the else branch.
        this.f_19804_.m_135381_(ScarecrowEntity.TIMER, this.f_19804_.m_135370_(ScarecrowEntity.TIMER) + 1);

        // Timer
        if (this.f_19804_.m_135370_(ScarecrowEntity.TIMER) < 3600 && player != null) {
            // Without the capability, a fresh PlayerVariables is used, so PlayStyle takes that
            // class's default.
            FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
            // Movement
            if (!this.f_21344_.m_26572_() && !this.m_5912_() && !this.m_21573_().m_26572_()) {
                Path path = this.f_21344_.m_7864_(player.m_20183_(),1);

                // "Offence" players are approached at 1.2 only while some player, not necessarily
                // the same one, is within 50, and get no new path otherwise. Any other PlayStyle,
                // including null through Objects.equals, is approached at 0.9 at any distance
                // within the 150 lookup.
                if(Objects.equals(playerVar.PlayStyle, "Offence") && world.m_45930_(this, 50) != null){
                    this.m_21573_().m_26536_(path, 1.2000000476837158D);
                }
                else if (!Objects.equals(playerVar.PlayStyle, "Offence")) {
                    this.m_21573_().m_26536_(path, 0.8999999761581421D);
                }
            }

            this.m_6210_();
        } else {
            // m_146870_ runs only where m_5776_ is false.
            if(!world.m_5776_())
                this.m_146870_();
        }
    }

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        EntityDimensions dimensions = super.m_6972_(pose);
        return dimensions.m_20388_(1f);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder.m_22268_(Attributes.f_22279_, 0.2D);
        builder.m_22268_(Attributes.f_22276_, 20.0);
        builder.m_22268_(Attributes.f_22284_, 0.0);
        builder.m_22268_(Attributes.f_22281_, 5.0);
        builder.m_22268_(Attributes.f_22277_, 64.0);
        builder.m_22268_(Attributes.f_22278_, 0.0);
        return builder;
    }

    private PlayState movement(AnimationState animationState) {
        if (this.setAnimationText.equals("empty"))
        {
            // Idle needs isMoving false and limb swing strictly between -0.15 and 0.15; for
            // example, 0.1 gives Idle, while 0.2 falls through to Walk.
            if (!animationState.isMoving() && (animationState.getLimbSwingAmount() > -0.15F && animationState.getLimbSwingAmount() < 0.15F))
            {
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
            }

            // Walk plays at 1.35 speed whenever m_5912_ is true, the same call that blocks new
            // path planning in m_6075_.
            if(this.m_5912_())
                animationState.setControllerSpeed(1.35f);
            else
                animationState.setControllerSpeed(1.0f);

            return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
        }

        // Any setAnimationText other than "empty" leaves the current animation untouched.
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // One controller named "movement" with transition length 0, driven by movement().
        data.add(new AnimationController(this, "movement", 0, this::movement));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
