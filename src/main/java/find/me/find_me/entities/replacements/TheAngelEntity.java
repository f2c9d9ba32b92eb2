/*
 * Drives a hostile mob through three steps held in the synced STAGE value: 0 flies toward the
 * nearest player within 125, 1 descends, and 2 walks on the ground and fights. m_6075_ advances
 * TIMER on each call and sends control to flyingAI, flyingDownAI or attackAI by STAGE. The mob
 * ends its run at TIMER 2400, or early when SCARIED is set and no player is within 120, and then
 * updates the nearest player's play style. Two animation controllers share setAnimationText:
 * "movement" loops a stage animation while it is "empty", and "set" plays a named clip once.
 */
package find.me.find_me.entities.replacements;

import find.me.find_me.api.entity.EntityWaterBridgeAPI;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec2;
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

public class TheAngelEntity extends FindMeEntity {
    /**
     * Counts calls of m_6075_ from 0. It is saved and restored, and the run ends once it reaches
     * 2400.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(TheAngelEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Holds 0 for flying, 1 for descending and 2 for attacking. It only moves forward, through
     * flyingAI and flyingDownAI, and is restored from the "Stage" key.
     */
    public static final EntityDataAccessor<Integer> STAGE = SynchedEntityData.m_135353_(TheAngelEntity.class, EntityDataSerializers.f_135028_);
    /**
     * When true, flyingAI faces and moves away from the player, and m_6075_ ends the run as soon
     * as m_45930_ finds no player within 120.
     */
    public static final EntityDataAccessor<Boolean> SCARIED = SynchedEntityData.m_135353_(TheAngelEntity.class, EntityDataSerializers.f_135035_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TheAngelEntity(PlayMessages.SpawnEntity packet, Level world) {
        // Delegates to the main constructor with the registered THE_ANGEL type, so both paths
        // share one setup.
        this(FindMeEntities.THE_ANGEL.get(), world);
    }

    public TheAngelEntity(EntityType<TheAngelEntity> type, Level world) {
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
        this.f_19804_.m_135372_(TEXTURE, "the_angel");
        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(STAGE, 0);
        this.f_19804_.m_135372_(SCARIED, false);

    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Target selection is gated on STAGE 2 for both starting and continuing, so no player is
        // picked while flying or descending, and a held target is dropped if STAGE ever differs
        // from 2.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && TheAngelEntity.this.f_19804_.m_135370_(STAGE) == 2;
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && TheAngelEntity.this.f_19804_.m_135370_(STAGE) == 2;
            }
        });

        setAttributesAI(125, 4);


        // This melee goal has no stage check of its own. It acts on the target chosen by the gated
        // goal above.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, true));

    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);

        // Lifts the mob to 20 above the heightmap value at its column, the same height flyingAI
        // eases toward.
        this.m_6021_(this.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())) + 20, this.m_20189_());

        // The spawn sound plays only when the draw returns 1, at volume argument 20 and a pitch
        // drawn from the bounds 0.9 and 1.1.
        if (Mth.m_216271_(this.f_19796_, 0, 2) == 1){
            m_9236_().m_5594_(null, m_20183_(), FindMeSounds.SOMETHING_SPAWNED.get(), SoundSource.HOSTILE, 20f, Mth.m_216267_(this.f_19796_, 0.9f, 1.1f));
        }

        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);

        // Stage and TIMER are written. SCARIED is not, so after a reload it keeps its initial
        // value of false.
        compound.m_128405_("Stage", this.f_19804_.m_135370_(STAGE));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);

        if (compound.m_128441_("Stage")) {
            // Stage is applied only when its key is present, so older data keeps the default 0.
            // Timer is read without a presence check.
            this.f_19804_.m_135381_(STAGE, compound.m_128451_("Stage"));
        }
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }

    @Override
    public void m_6075_() {
        super.m_6075_();

        int timer = this.f_19804_.m_135370_(TIMER);
        int stage = this.f_19804_.m_135370_(STAGE);
        LevelAccessor world = this.m_9236_();
        // The run ends at 2400 calls, or sooner when SCARIED is set and m_45930_ finds no player
        // within 120.
        if (timer >= 2400 || (this.f_19804_.m_135370_(SCARIED) && m_9236_().m_45930_(this, 120) == null)) {
            if (!world.m_5776_()) {
                this.m_146870_();
            }
            // TIMER does not advance in this branch, so the branch runs again on every later call.
            // The player search uses 150, wider than the 125 used below.
            Player player = m_9236_().m_45930_(this, 150);
            if (player != null) {
                // A mob that never left stage 0 shifts the first play-style value by 3.5, and any
                // later stage shifts the second one.
                if (stage == 0) {
                    PlayerPlayStyleSystem.changePlayStyle(player, 3.5, 0);
                } else {
                    PlayerPlayStyleSystem.changePlayStyle(player, 0, 3.5);
                }
            }
            return;
        }

        // TIMER advances before the player search, so it counts up even when no player is within
        // 125.
        this.f_19804_.m_135381_(TIMER, timer + 1);

        Player player = world.m_45930_(this, 125);

        if (player == null)
            return;

        if (this.m_20069_()) {
            // While m_20069_ is true, the mob is pushed by a quarter of its look vector
            // horizontally and by 0.35 on the middle axis on every call.
            this.m_5997_(this.m_20154_().f_82479_ * 0.25, 0.35, this.m_20154_().f_82481_ * 0.25);
        }

        if (player.m_21224_() && !world.m_5776_()) {
            this.m_146870_();
            return;
        }

        // Only one handler runs per call. The one that changes STAGE takes effect on the next
        // call.
        if (stage == 2){
            this.attackAI(player, world);
        } else if (stage == 1){
            this.flyingDownAI(player, world);
        } else if (stage == 0){
            this.flyingAI(player, world);
        }

        this.m_6210_();
    }

    /**
     * Turns on m_20242_, then either moves to stage 1 once checkCanFlyDown passes, or moves a
     * fraction of the way toward the player and faces them.
     */
    private void flyingAI(Player player, LevelAccessor world){
        if (!this.m_20068_()){
            this.m_20242_(true);
        }

        if (checkCanFlyDown(player)){
            this.f_19804_.m_135381_(STAGE, 1);
            return;
        }

        // Each call covers 1/250 of the horizontal gap. With the player 100 away on the first
        // axis, the step is 0.4, 0.6 under "Defence", and -0.8 when SCARIED doubles and reverses
        // it.
        Vec2 movement = new Vec2((float) (player.m_20185_() - this.m_20185_()) / 250, (float) (player.m_20189_() - this.m_20189_()) / 250);

        int addedY = 0;
        double faster = 1;

        if (Objects.equals(PlayerPlayStyleSystem.getPlayStyle(player), "Offence")){
            addedY = 10;
        } else if (Objects.equals(PlayerPlayStyleSystem.getPlayStyle(player), "Defence")){
            faster = 1.5;
        }

        // The vertical step eases toward 20 above the surface. At y 80 over ground at 64, the
        // target is 84 and the step is (84 - 80) / 40 = 0.1. "Offence" raises the target by 10,
        // while "Defence" instead scales the horizontal step by 1.5.
        double newY = ((world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())) + 20 + addedY - this.m_20186_()) / 40);

        if (this.f_19804_.m_135370_(SCARIED)) {
            // The look point mirrors the player through the mob. With the player at 0 and the mob
            // at 10, it looks toward 20 while moving away.
            this.m_7618_(EntityAnchorArgument.Anchor.FEET, new Vec3(player.m_20185_() + (this.m_20185_() - player.m_20185_()) * 2, player.m_20186_() + player.m_20192_(), player.m_20189_() + (this.m_20189_() - player.m_20189_()) * 2));
            this.m_20343_(this.m_20185_() - movement.f_82470_ * 2 * faster, this.m_20186_() + newY, this.m_20189_() - movement.f_82471_ * 2 * faster);
        } else {
            this.m_7618_(EntityAnchorArgument.Anchor.FEET, new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()));
            this.m_20343_(this.m_20185_() + movement.f_82470_ * faster, this.m_20186_() + newY, this.m_20189_() + movement.f_82471_ * faster);
        }
    }

    private void flyingDownAI(Player player, LevelAccessor world){
        // Drops by exactly 1 per call while the block below is m_60795_ and m_20096_ is false. A
        // mob 20 above the ground switches to STAGE 2 after about 20 calls.
        if (m_9236_().m_8055_(new BlockPos(m_146903_(), m_146904_() - 1, m_146907_())).m_60795_() && !this.m_20096_()){
            this.m_20343_(this.m_20185_(), this.m_20186_() - 1, this.m_20189_());
            return;
        }

        this.f_19804_.m_135381_(STAGE, 2);
    }

    /**
     * Turns off m_20242_ so the mob walks. It asks f_21344_ for a path to the player only when
     * m_5912_ is false and the current navigation is finished, so a running path is not replaced
     * every call.
     */
    private void attackAI(Player player, LevelAccessor world){
        if (this.m_20068_()){
            this.m_20242_(false);
        }

        if (!this.m_5912_() && !this.f_21344_.m_26572_()) {
            Path path = this.f_21344_.m_6570_(player, 2);
            this.f_21344_.m_26536_(path, 1.45);
        }
        // Uses truncated coordinates, which round toward zero rather than down for negative
        // positions.
        EntityWaterBridgeAPI.makeBridge(world, (int) m_20185_(), (int) m_20186_(), (int) m_20189_(), 4, 4);
    }

    private boolean checkCanFlyDown(Player player){
        // Compares the two entities' Vec2 pairs. Offsets of 18 and 24 give sqrt(324 + 576) = 30,
        // which still passes because only distances above 30 fail.
        double distance = Math.sqrt((new Vec2(this.m_146903_(), this.m_146907_())).m_165914_(new Vec2(player.m_146903_(), player.m_146907_())));
        // Descent also requires m_142582_ to accept the player, so within range alone is not
        // enough.
        return !(distance > 30) && this.m_142582_(player);
    }

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        return super.m_6972_(pose).m_20388_(1);
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.4);
        builder = builder.m_22268_(Attributes.f_22276_, 250);
        builder = builder.m_22268_(Attributes.f_22284_, 2);
        builder = builder.m_22268_(Attributes.f_22281_, 15);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }

    private PlayState movement(AnimationState animationState) {
        if (setAnimationText.equals("empty")) {
            // Because && binds tighter than ||, m_isMoving alone picks "Walk" in any stage, while
            // the limb swing test of at least 0.15 either way counts only in stage 2.
            if (animationState.isMoving() || (animationState.getLimbSwingAmount() <= -0.15f || animationState.getLimbSwingAmount() >= 0.15f) && this.f_19804_.m_135370_(STAGE) == 2) {
                animationState.setControllerSpeed(1.5f);
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
            }
            if (this.f_19804_.m_135370_(STAGE) == 2){
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
            } else if (this.f_19804_.m_135370_(STAGE) == 1){
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Fly Down"));
            } else {
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Flying"));
            }
        }
        // While a set clip is pending, this controller keeps its current state and leaves the pose
        // to the "set" controller.
        return PlayState.CONTINUE;
    }

    /**
     * Holds the setAnimationText value from the last setPredicate call. A change is detected by
     * comparing against it.
     */
    String prevAnim = "empty";

    private PlayState setPredicate(AnimationState event) {
        // Trace for "X" with prevAnim "empty": the texts differ, so the controller resets and
        // plays "X", and prevAnim becomes "X". Later calls skip this branch until the controller
        // reports STOPPED. Then setAnimationText returns to "empty", and prevAnim follows on the
        // same call.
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
        // Both controllers use a transition length of 4. They are driven by the same
        // setAnimationText field.
        data.add(new AnimationController[]{new AnimationController(this, "movement", 4, this::movement)});
        data.add(new AnimationController[]{new AnimationController(this, "set", 4, this::setPredicate)});
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
