/*
 * Runs an animated entity whose behaviour rests on two synced integers, TIMER and TYPE, which
 * m_8097_ seeds, m_7380_ and m_7378_ save and restore, and m_6075_ reads and updates. On each
 * m_6075_ call it chooses TYPE once a player is found and flickers its texture. While the continue
 * condition holds, it raises TIMER and turns toward a player. Once the condition fails, it calls
 * m_146870_ and runs one of two outcomes: moving a random modded entity to its position, or a
 * glitch sound and overlay. Either outcome then adjusts score and play style through ScoreSystem
 * and PlayerPlayStyleSystem.
 */
package find.me.find_me.entities.glitches;

import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMeParticleTypes;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.overlays.OverlaySend;
import find.me.find_me.overlays.ServerOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector4f;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class UnknownEntity extends FindMeEntity {
    /**
     * Synced counter that m_6075_ raises while the continue condition holds; once it reaches 2000
     * that condition fails.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(UnknownEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Starts at -1, meaning no kind is chosen yet. m_6075_ replaces it only while it is -1, and a
     * value of 1 is the only one that lets the target goal in m_8099_ start.
     */
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(UnknownEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Separate from TIMER: it counts the remaining m_6075_ calls that keep the "test" texture. The
     * local named timer in m_6075_ shadows it, so only this.timer reaches this field.
     */
    private int timer = 0;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Delegates to the main constructor with the registered UNKNOWN type.
     */
    public UnknownEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.UNKNOWN.get(), world);
    }
    public UnknownEntity(EntityType<UnknownEntity> type, Level world) {
        super(type, world);
        m_274367_(2.5f);
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "anomaly_1");
        this.f_19804_.m_135372_(TIMER, 0);
        // -1 is the unchosen marker that m_6075_ tests before picking a TYPE.
        this.f_19804_.m_135372_(TYPE, -1);
    }
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // This goal's m_8036_ returns false unless TYPE is 1. Its m_8045_ only delegates, so a
        // goal that is already running is not stopped by a later TYPE value.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<Player>(this, Player.class, true, true) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && f_19804_.m_135370_(TYPE) == 1;
            }
            @Override
            public boolean m_8045_() {
                return super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1., true));
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        // The super result is kept and returned unchanged after the repositioning and AI setup
        // below.
        final SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
        // The coordinates are floored, so an x of -0.5 samples column -1.
        this.m_6021_(this.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_());
        setAttributesAI(200, 0);
        doAIAggression(0.8, 0);
        return spawn;
    }
    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Type", this.f_19804_.m_135370_(TYPE));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }
    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        // "Type" is applied only when present, so data without it keeps -1 and gets a TYPE picked
        // again in m_6075_; "Timer" is read unconditionally.
        if (compound.m_128441_("Type"))
            this.f_19804_.m_135381_(TYPE, compound.m_128451_("Type"));
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }
    @Override
    public void m_6075_() {
        super.m_6075_();
        // This local snapshot of TIMER shadows the field, and the increment below writes this
        // snapshot plus one.
        int timer = f_19804_.m_135370_(TIMER);
        FindMePlayerVariables.PlayerVariables playerVar;
        // m_45930_ is called again on the next line, and requireNonNull relies on it matching this
        // non-null result. If the capability is absent, a fresh default PlayerVariables is
        // compared instead.
        if(f_19804_.m_135370_(TYPE) == -1 && m_9236_().m_45930_(this, 128) != null) {
            playerVar = Objects.requireNonNull(m_9236_().m_45930_(this, 128)).getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
            // Only an "Offence" play style forces TYPE 1; any other value falls to a draw from
            // Mth.m_216271_ with bounds 0 and 1.
            if (Objects.equals(playerVar.PlayStyle, "Offence"))
                f_19804_.m_135381_(TYPE, 1);
            else
                f_19804_.m_135381_(TYPE, Mth.m_216271_(RandomSource.m_216327_(), 0, 1));
        }
        LevelAccessor world = this.m_9236_();
        // oldPlayer (15) drives the TYPE 0 check and the score, and typeTwoPlayer (8) drives the
        // TYPE 1 check and the damage.
        Player oldPlayer = world.m_45930_(this, 15);
        Player typeTwoPlayer = world.m_45930_(this, 8);
        if(Mth.m_216271_(this.f_19796_, 0, 40) == 1) {
            f_19804_.m_135381_(TEXTURE, "test");
            this.timer = Mth.m_216271_(this.f_19796_, 1, 3);
        } else {
            if(!this.getTexture().equals("anomaly_1") && this.timer == 0)this.setTexture("anomaly_1");
        }
        if(this.timer > 0)this.timer--;
        // Continues only while TIMER is below 2000 and m_5830_() is false, with neither TYPE 0
        // plus a non-null oldPlayer whose m_142582_(this) holds, nor the same for TYPE 1 and
        // typeTwoPlayer. m_5830_ ends it for every TYPE, while TYPE -1 ends only through TIMER or
        // m_5830_.
        if(timer < 2000 && !((f_19804_.m_135370_(TYPE) == 0 && oldPlayer != null && oldPlayer.m_142582_(this)) || m_5830_()) && !((f_19804_.m_135370_(TYPE) == 1 && typeTwoPlayer != null && typeTwoPlayer.m_142582_(this)))) {
            // TIMER rises on every call when m_19028_() is below 3; otherwise it rises only when
            // the draw with bounds 1 and 2 yields 1.
            if (world.m_6106_().m_5472_().m_19028_() < 3 || Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1)
                f_19804_.m_135381_(TIMER, timer + 1);
            Player player = world.m_45930_(this, 120);
            if (player != null) {
                this.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()));
            }
            // The return keeps all ending code below from running while the condition holds.
            this.m_6210_();
            return;
        }
        // Where m_5776_ holds, nothing below runs; removal and its effects happen elsewhere.
        if(world.m_5776_())
            return;
        // m_146870_ is called before the outcomes, and the rest of this call still runs.
        this.m_146870_();
        // Outcomes run only when one of the near players exists; otherwise control goes to the
        // play-style change at the end.
        if((oldPlayer != null || typeTwoPlayer != null)) {
            // Takes every entity in a 100-sized box centred on this position, then keeps those
            // whose type matches an entry in MODDED_ENTITIES.
            List<Entity> entities = m_9236_().m_6443_(Entity.class, AABB.m_165882_(new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_()), 100, 100, 100), e -> true);
            List<Entity> entities1 = new ArrayList<>();
            for(Entity entity : entities) {
                for(RegistryObject<EntityType<?>> entityType : FindMeEntities.MODDED_ENTITIES.getEntries()) {
                    if(entity.m_6095_().equals(entityType.get()))
                        entities1.add(entity);
                }
            }
            if(!entities1.isEmpty()) {
                Entity entity;
                // A single candidate is taken directly; with several, the index is drawn between 0
                // and size-1, so three candidates use bounds 0 and 2.
                if(entities1.size() == 1)
                    entity = entities1.get(0);
                else
                    entity = entities1.get(Mth.m_216271_(this.f_19796_, 0, entities1.size() - 1));
                entity.m_20343_(m_20185_(), m_20186_(), m_20189_());
                world.m_5594_(null, Objects.requireNonNull(world.m_45930_(this, 15)).m_20183_(), SoundEvents.f_12601_, SoundSource.HOSTILE, 1.f, 5.f);
                // Particles are sent only when the level is a ServerLevel, with a count drawn from
                // 14 to 17.
                if (this.m_9236_() instanceof ServerLevel serverLevel)
                    serverLevel.m_8767_(FindMeParticleTypes.BLOOD.get(), this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), Mth.m_216271_(RandomSource.m_216327_(), 14, 17), 1, 1, 1, 2);
                this.m_146870_();
            } else {
                world.m_5594_(null, Objects.requireNonNull(world.m_45930_(this, 15)).m_20183_(), FindMeSounds.GLITCH_1.get(), SoundSource.HOSTILE, 1.f, 20.f);
                // The "code_leave" overlay goes only to a ServerPlayer.
                if(Objects.requireNonNull(world.m_45930_(this, 15)) instanceof ServerPlayer serverPlayer)
                    OverlaySend.sendOverlay(serverPlayer, new ServerOverlay("code_leave", 0.f, 0.f, 0.f, 0.f, new Vec2(1, 1), 0.f, new Vector4f(255, 255, 255, 255), 5), true);
                List<Player> players = FindingPlayers.nearbyPlayers(this, 80);
                // An empty list from nearbyPlayers with 80 returns here, skipping the score and
                // play-style updates below. Damage applies only for TYPE 1 with typeTwoPlayer
                // present, and its amount comes from EntitiesAI[0].
                if(players.isEmpty())
                    return;
                else if (f_19804_.m_135370_(TYPE) == 1 && typeTwoPlayer != null)
                    typeTwoPlayer.m_6469_(typeTwoPlayer.m_269291_().m_269333_(this), FindMeVariables.WorldVariables.EntitiesAI[0]);
            }
            // Adds 200 score only when oldPlayer is a ServerPlayer. The play-style change targets
            // oldPlayer, or typeTwoPlayer when oldPlayer is null.
            if (oldPlayer instanceof ServerPlayer serverPlayer)
                ScoreSystem.changeScore(serverPlayer, 200);
            PlayerPlayStyleSystem.changePlayStyle(Objects.requireNonNullElse(oldPlayer, typeTwoPlayer), 0, 2.5);
            return;
        }
        // Reached when neither near player exists; it applies 1.5 and 0 to the player found with
        // 128, if any.
        if(world.m_45930_(this, 128) != null)
            PlayerPlayStyleSystem.changePlayStyle(Objects.requireNonNull(world.m_45930_(this, 128)), 1.5, 0);
    }
    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        return super.m_6972_(pose).m_20388_(1);
    }
    public static void init() {}
    /**
     * Starts from Mob.m_21552_ and overrides six attribute values, then returns the builder
     * unbuilt.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.2);
        builder = builder.m_22268_(Attributes.f_22276_, 20);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }
    @Override
    public PlayState idle(AnimationState event) {
        // Chooses an animation only when setAnimationText is "empty". "IdleGlitch" needs no
        // movement and a limb swing strictly between -0.15 and 0.15, so a swing of 0.2 loops
        // "Walk".
        if(setAnimationText.equals("empty")) {
            if (!event.isMoving() && event.getLimbSwingAmount() > -0.15f && event.getLimbSwingAmount() < 0.15f)
                return event.setAndContinue(RawAnimation.begin().thenLoop("IdleGlitch"));
            else
                return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
        }
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Registers the controller named "idle" with 4, and it calls idle on each evaluation.
        data.add(new AnimationController<>(this, "idle", 4, this::idle));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the one cache created when the field was initialised.
        return cache;
    }
}
