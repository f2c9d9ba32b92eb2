/*
 * Defines a special entity that, while m_45930_ finds a player at range 120 and its synced counter
 * is under 2600, turns to face that player's eyes and then runs one of two randomly chosen
 * disappearance checks. The counter and the mode are synced entity data registered in m_8097_,
 * written by m_7380_ and read back by m_7378_. m_6518_ drops the spawn point onto the heightmap
 * surface before any of this runs. Two GeckoLib controllers run side by side: one loops "Stare"
 * and the other plays one-off animations named by setAnimationText.
 */
package find.me.find_me.entities.specials;

import find.me.find_me.Find_me;
import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Special entity driven by the synced TIMER and BEHAVIOR values. Both are written to and read back
 * from the tag, so a reload keeps them.
 */
public class ManInTheFogEntity extends FindMeEntity {
    /**
     * Advanced by one on each m_6075_ call that finds a live player while it is below 2600. The
     * else branch that calls m_146870_ is taken once it reaches 2600, or sooner if no player is
     * found or m_21224_ is true for that player.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(ManInTheFogEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Starts at 0 and is drawn once from Mth.m_216271_ between 1 and 2, on the first m_6075_ call
     * that finds a player. A value of 1 routes to watching and 2 to whenLookedAtDisappear; any
     * other value routes to neither.
     */
    public static final EntityDataAccessor<Integer> BEHAVIOR = SynchedEntityData.m_135353_(ManInTheFogEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Ignores the packet contents and delegates with the registered MAN_IN_THE_FOG type, so both
     * constructors run the same setup.
     */
    public ManInTheFogEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.MAN_IN_THE_FOG.get(), world);
    }

    public ManInTheFogEntity(EntityType<ManInTheFogEntity> type, Level world) {
        super(type, world);
        m_274367_(2.6f);
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every synced key needs a default here before m_7378_ or m_6075_ reads it; ANIMATION and
        // TEXTURE are declared in FindMeEntity, not in this class.
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "man_in_the_fog");
        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(BEHAVIOR, 0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty,
                                        @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        // The superclass result is returned unchanged; only the position is adjusted after it.
        SpawnGroupData ret = super.m_6518_(world, difficulty, reason, livingdata, tag);
        // Y is replaced by the heightmap height at this X/Z. The coordinates are floored,
        // so X = -3.7 samples column -4.
        m_6021_(m_20185_(),
                world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(m_20185_()), (int) Math.floor(m_20189_()) ),
                m_20189_());
        return ret;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        // Only the two ints this class adds are written here, under the same keys m_7378_ reads.
        compound.m_128405_("Behavior", this.f_19804_.m_135370_(BEHAVIOR));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        // Behavior is restored only when present, so a tag without it keeps 0 and a new mode is
        // drawn on the next m_6075_ call; Timer is read with no presence check.
        if (compound.m_128441_("Behavior"))
            this.f_19804_.m_135381_(BEHAVIOR, compound.m_128451_("Behavior"));
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // The comparison uses the value from before the increment: at 2599 the branch runs once
        // more and stores 2600, and the following call takes the else branch.
        int timer = this.f_19804_.m_135370_(TIMER);
        LevelAccessor world = this.m_9236_();
        Player player = world.m_45930_(this, 120);
        if (timer < 2600 && player != null && !player.m_21224_()) {
            this.f_19804_.m_135381_(TIMER, timer + 1);
            // Holds the value read before the draw below, so on the call that replaces 0 neither
            // mode check runs; the drawn mode first acts on the next call.
            int behavior = this.f_19804_.m_135370_(BEHAVIOR);
            if (behavior == 0) {
                this.f_19804_.m_135381_(BEHAVIOR, Mth.m_216271_(this.f_19796_, 1, 2));
            }
            // When m_5830_ is true the entity is moved up by one block before it turns toward the
            // player.
            if (this.m_5830_())
                m_20343_(m_20185_(), m_20186_() + 1, m_20189_());
            // The aim point is the player's X and Z with Y raised by m_20192_, which matches the
            // EYES anchor.
            m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()));
            // 1: vanish once a player comes close, 2: vanish once seen or approached
            if (behavior == 1){
                watching(player);
            }
            else if (behavior == 2){
                whenLookedAtDisappear(player);
            }

            this.m_6210_();
        } else {
            // The m_5776_ guard means m_146870_ is called only on the side where it is false.
            if (!world.m_5776_())
                this.m_146870_();
        }
    }

    /**
     * Ignores its argument and searches again at range 20, so any player found there triggers the
     * removal, not only the one passed in.
     */
    private void watching(Player player){
        if (this.m_9236_().m_45930_(this, 20) != null) {
            if (!this.m_9236_().m_5776_())
                this.m_146870_();
        }
    }

    private void whenLookedAtDisappear(Player player){
        // There are two triggers: a player found at range 20, or the outer player having this on
        // screen according to EntityChecksAPI. A close player causes immediate removal. An
        // on-screen trigger with no close player hands m_146870_ to Find_me.queue with 5, so the
        // removal is deferred.
        Player closePlayer = this.m_9236_().m_45930_(this, 20);
        if (closePlayer != null || EntityChecksAPI.isThisOnScreen(this, player)) {
            if (!this.m_9236_().m_5776_())
                if (closePlayer == null)
                    Find_me.queue(5,()->this.m_146870_());
                else this.m_146870_();
        }
    }

    @Override
    public @NotNull EntityDimensions m_6972_(@NotNull Pose pose) {
        // A scale factor of 1 leaves the superclass dimensions as they are.
        return super.m_6972_(pose).m_20388_(1f);
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.0);
        builder = builder.m_22268_(Attributes.f_22276_, 9999);
        builder = builder.m_22268_(Attributes.f_22284_, 10);
        builder = builder.m_22268_(Attributes.f_22281_, 40);
        builder = builder.m_22268_(Attributes.f_22277_, 120);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }

    private PlayState movement(AnimationState animationState) {
        // Loops "Stare" only while no one-off animation is pending; otherwise the controller
        // continues with what it already has.
        if (setAnimationText.equals("empty")) {
            animationState.setControllerSpeed(1.0F);
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("Stare"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * The last setAnimationText that setPredicate saw, used to detect a newly requested name.
     */
    String prevAnim = "empty";

    private PlayState setPredicate(software.bernie.geckolib.core.animation.AnimationState event) {
        // Because && binds tighter than ||, this plays the requested name when the controller has
        // stopped or when the name differs from prevAnim. Example: text "X" with prevAnim "empty"
        // sets "X", and prevAnim becomes "X". Later calls continue until the controller reports
        // STOPPED. Then text is reset to "empty" and the controller is reset, and the call after
        // that returns STOP.
        if (!this.setAnimationText.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED ||
                !this.setAnimationText.equals(prevAnim) && !this.setAnimationText.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.setAnimationText));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.setAnimationText = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (this.setAnimationText.equals("empty")) {
            this.prevAnim = "empty";
            return PlayState.STOP;
        }
        this.prevAnim = this.setAnimationText;
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // The transition lengths are 8 and 1, passed to GeckoLib; the "set" controller plays on
        // top of the "movement" loop.
        data.add(new AnimationController<>(this, "movement", 8, this::movement));
        data.add(new AnimationController<>(this, "set", 1, this::setPredicate));
    }

    /**
     * Per-instance GeckoLib cache, built when the field is initialized and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
