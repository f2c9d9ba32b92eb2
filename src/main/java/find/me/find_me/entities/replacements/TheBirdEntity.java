/*
 * Runs a timed ground mob. m_6075_ assigns a random TYPE once, counts TIMER on each call, and at
 * 2400 sends a "fix_effects" event to every player found within 300. Between those points it only
 * reacts to water and to the death of the nearest player within 125. Its "movement" animation
 * controller loops "Walk" or "Idle" while setAnimationText is "empty", and a second controller
 * plays a named clip once and then clears that text.
 */
package find.me.find_me.entities.replacements;

import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.event.Event;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.events.not_events.FixEffectsEvent;

import java.util.List;

import javax.annotation.Nullable;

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

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TheBirdEntity extends FindMeEntity {
    /**
     * Counts calls of m_6075_. It is saved and restored, and the run ends once it reaches 2400.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(TheBirdEntity.class, EntityDataSerializers.f_135028_);
    /**
     * The value -1 marks "not yet chosen". The first m_6075_ call replaces it with a draw from the
     * bounds 0 and 1.
     */
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(TheBirdEntity.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TheBirdEntity(EntityType<TheBirdEntity> type, Level world) {
        super(type, world);

        m_274367_(1.2f);
        f_21364_ = 0;
        m_21557_(false);

        m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();

        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "the_bird");
        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(TYPE, -1);
    }

    @Override
    protected void m_8099_() {
        // Adds no goals beyond the parent's, so this mob does not pick targets itself here.
        super.m_8099_();
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);

        // Places the mob 20 above the heightmap value at its column when it spawns.
        this.m_6021_(this.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())) + 20, this.m_20189_());

        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);

        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
        compound.m_128405_("Type", this.f_19804_.m_135370_(TYPE));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);

        // Both keys are applied only when present. A saved TYPE therefore survives a reload
        // instead of being drawn again.
        if (compound.m_128441_("Timer")) {
            this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
        }
        if (compound.m_128441_("Type")) {
            this.f_19804_.m_135381_(TYPE, compound.m_128451_("Type"));
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();

        int timer = this.f_19804_.m_135370_(TIMER);
        LevelAccessor world = this.m_9236_();

        if (this.f_19804_.m_135370_(TYPE) == -1){
            // Because TYPE is saved, the draw happens only on the first run of a new mob.
            this.f_19804_.m_135381_(TYPE, Mth.m_216271_(this.f_19796_, 0, 1));
        }

        // TIMER stops advancing once it reaches 2400, so this branch, including the event sends,
        // repeats on each later call.
        if (timer >= 2400) {
            if (!world.m_5776_()) {
                this.m_146870_();
            }

            List<Player> playersNearby = FindingPlayers.nearbyPlayers(this, 300);

            if (!playersNearby.isEmpty()) {
                // One event instance is built and sent to every player in the list. An empty list
                // sends nothing.
                Event event = new FixEffectsEvent("fix_effects", 0, 7);

                for (Player players : playersNearby) {
                    Event.sendEvent(players, event);
                }
            }

            return;
        }

        // Advances before the player search, so time passes even with no player near.
        this.f_19804_.m_135381_(TIMER, timer + 1);

        Player player = world.m_45930_(this, 125);

        if (player == null)
            return;

        if (this.m_20069_()) {
            // While m_20069_ is true, the mob is pushed by a quarter of its look vector
            // horizontally and by 0.35 on the middle axis.
            this.m_5997_(this.m_20154_().f_82479_ * 0.25, 0.35, this.m_20154_().f_82481_ * 0.25);
        }

        // m_146870_ is called here only when m_5776_ is false, and the return skips m_6210_ on
        // that call.
        if (player.m_21224_() && !world.m_5776_()) {
            this.m_146870_();
            return;
        }

        this.m_6210_();
    }

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        return super.m_6972_(pose).m_20388_(1);
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 350);
        builder = builder.m_22268_(Attributes.f_22284_, 5);
        builder = builder.m_22268_(Attributes.f_22281_, 19);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }

    private PlayState movement(AnimationState animationState) {
        if (setAnimationText.equals("empty")) {
            // Unlike the angel's check, this has no stage condition. Any movement or limb swing of
            // at least 0.15 either way plays "Walk" at 1.5 speed.
            if (animationState.isMoving() || animationState.getLimbSwingAmount() <= -0.15f || animationState.getLimbSwingAmount() >= 0.15f) {
                animationState.setControllerSpeed(1.5f);
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
            }
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
        }
        return PlayState.CONTINUE;
    }

    String prevAnim = "empty";

    private PlayState setPredicate(AnimationState event) {
        // Works like the angel's version: a new setAnimationText resets the controller and plays
        // the clip once. When the controller reports STOPPED, the text returns to "empty" and the
        // "movement" controller takes over again.
        if (!setAnimationText.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || (!setAnimationText.equals(prevAnim) && !setAnimationText.equals("empty"))) {
            if (!setAnimationText.equals(prevAnim))
                event.getController().forceAnimationReset();

            event.getController().setAnimation(RawAnimation.begin().thenPlay(setAnimationText));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.setAnimationText = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (setAnimationText.equals("empty")) {
            prevAnim = "empty";
            return PlayState.STOP;
        }
        prevAnim = setAnimationText;
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController[]{new AnimationController(this, "movement", 4, this::movement)});
        data.add(new AnimationController[]{new AnimationController(this, "set", 4, this::setPredicate)});
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
