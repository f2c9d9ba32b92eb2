/*
 * Drives a glitch mob that waits until it first has line of sight to the nearest player within 120
 * blocks, then teleports toward where it faces in surface-level jumps on a randomized countdown
 * that speeds up after 1200 ticks. Its state lives in synced data entries registered in the
 * data-definition override and read and rewritten every tick. Each tick ends in one of three ways.
 * It is removed once its timer reaches 1600, giving score only if the player was seen. It catches
 * a player who comes within 4 blocks, which applies an effect, optional damage, a random teleport,
 * a sound packet and a brief black overlay. Otherwise it turns to face the player.
 */
package find.me.find_me.entities.glitches;

import find.me.find_me.Find_me;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMeEffects;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.LocalSoundPacket;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BitDestroyerEntity extends FindMeEntity {
    /**
     * Ticks counted while a player is within range, restarted at first sight, so the 1200 speed-up
     * and 1600 removal thresholds usually run from that moment.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(BitDestroyerEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Progress toward the next jump, compared against MOVEMENTTIMERMAX. It gains 1 per tick, or 1
     * plus the truncated LASTSPEEDUP once TIMER reaches 1200.
     */
    public static final EntityDataAccessor<Integer> MOVEMENTTIMER = SynchedEntityData.m_135353_(BitDestroyerEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> SEEN = SynchedEntityData.m_135353_(BitDestroyerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Jump interval in ticks: 40 at first, then re-rolled between 30 and 45 inclusive after each
     * jump.
     */
    public static final EntityDataAccessor<Integer> MOVEMENTTIMERMAX = SynchedEntityData.m_135353_(BitDestroyerEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Starts at 1.0 and is multiplied by 1.025 on each jump made after 1200 ticks. Only its
     * integer part is added, so it adds 1 per tick until the 29th such jump lifts it past 2
     * (1.025^28 ≈ 1.996, 1.025^29 ≈ 2.046).
     */
    public static final EntityDataAccessor<Float> LASTSPEEDUP = SynchedEntityData.m_135353_(BitDestroyerEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Per-instance animation cache handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Client spawn packets build the entity from the registered type and do not read the packet
     * contents.
     */
    public BitDestroyerEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.BIT_DESTROYER.get(), world);
    }

    public BitDestroyerEntity(EntityType<BitDestroyerEntity> type, Level world) {
        super(type, world);
        m_274367_(1.2F);
        this.f_21364_ = 0;
        this.m_21557_(false);
        m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // ANIMATION and TEXTURE are the superclass's entries; this entity starts with the
        // black_anomaly texture.
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "black_anomaly");
        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(MOVEMENTTIMER, 0);
        this.f_19804_.m_135372_(SEEN, false);
        this.f_19804_.m_135372_(MOVEMENTTIMERMAX, 40);
        this.f_19804_.m_135372_(LASTSPEEDUP, 1F);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
        // Places the new mob on the top motion-blocking, non-leaf block at its own x and z before
        // the attribute setup.
        m_6021_(m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(m_20185_()), (int) Math.floor(m_20189_())), m_20189_());
        setAttributesAI(50,9);
        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        // Saving and loading defer to the superclass, so this class writes none of the counters
        // above.
        super.m_7380_(compound);
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        Entity entity = this;
        LevelAccessor world = entity.m_9236_();
        // Everything below needs a target; with no player within 120 blocks the counters stay
        // frozen.
        Player player = world.m_45930_(entity, 120.0);
        if (player == null) {
            return;
        }

        // These locals hold the values from before this tick's updates. The jump and removal
        // checks use them, so those checks lag the stored values by one tick.
        int timer = this.f_19804_.m_135370_(TIMER);
        int movementTimer = this.f_19804_.m_135370_(MOVEMENTTIMER);
        Integer movementTimerMax = this.f_19804_.m_135370_(MOVEMENTTIMERMAX);

        this.f_19804_.m_135381_(TIMER, timer + 1);
        if (this.f_19804_.m_135370_(TIMER) >= 1200) {
            this.f_19804_.m_135381_(MOVEMENTTIMER, movementTimer + 1 + this.f_19804_.m_135370_(LASTSPEEDUP).intValue());
        } else {
            this.f_19804_.m_135381_(MOVEMENTTIMER, movementTimer + 1);
        }

        // SEEN latches true on first sight and TIMER restarts, so the speed-up phase is measured
        // from that point.
        if (m_142582_(player) && !this.f_19804_.m_135370_(SEEN)) {
            this.f_19804_.m_135381_(SEEN, true);
            this.f_19804_.m_135381_(TIMER, 0);
        }
        // Jumps happen only after first sight. The entity moves along its look vector by 3.5 plus
        // the speed attribute and lands on the surface height there. With speed 0 and a level look
        // vector of (0, 0, 1), it moves 3.5 blocks along +z.
        if (movementTimer >= movementTimerMax && this.f_19804_.m_135370_(SEEN)) {
            this.f_19804_.m_135381_(MOVEMENTTIMER, 0);
            this.f_19804_.m_135381_(MOVEMENTTIMERMAX, this.f_19796_.m_216339_(30, 45));
            if (timer >= 1200) {
                this.f_19804_.m_135381_(LASTSPEEDUP, this.f_19804_.m_135370_(LASTSPEEDUP) * 1.025F);
            }

            this.m_20343_(this.m_20185_() + (entity.m_20154_().f_82479_) * (3.5 + Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_()), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_() + entity.m_20154_().f_82479_ * (3.5 + Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_())), (int) Math.floor(this.m_20189_() + entity.m_20154_().f_82481_ * (3.5 + Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_()))), this.m_20189_() + (entity.m_20154_().f_82481_) * (3.5 + Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_()));
        }

        // While inside a block it climbs one block per tick until free.
        if (this.m_5830_()) {
            this.m_20343_(this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_());
        }
        // In water it moves a fixed 3.5 blocks ahead onto the surface, ignoring both the speed
        // attribute and the countdown.
        if (this.m_20069_()) {
            this.m_20343_(this.m_20185_() + ((entity.m_20154_().f_82479_) * 3.5), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_() + entity.m_20154_().f_82479_ * 3.5), (int) Math.floor(this.m_20189_() + entity.m_20154_().f_82481_ * 3.5)), this.m_20189_() + (entity.m_20154_().f_82481_ * 3.5));
        }

        // This uses TIMER from before any sight reset this tick. An entity never seen also expires
        // at 1600, just without the 200 score.
        if (timer >= 1600) {
            if (!world.m_5776_()) {
                this.m_146870_();
            }
            if (player instanceof ServerPlayer _player && this.f_19804_.m_135370_(SEEN)) {
                ScoreSystem.changeScore(_player, 200);
            }
            PlayerPlayStyleSystem.changePlayStyle(player, 1.5, 0);
            return;
        }

        // The catch runs only on the server. The nearest player within 4 blocks is also the
        // nearest within 120, so everything lands on the player found above.
        if (world.m_45930_(entity, 4) != null && !entity.m_9236_().m_5776_()) {
            //kill self
            this.m_146870_();
            MobEffectHandler.giveMobEffect(player, FindMeEffects.BIT_CRUSHED.get(), 300, 0, false, false);
            // When the capability is absent, a fresh default instance is used, and the changes
            // below go to that copy.
            FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

            if (Objects.equals(playerVar.PlayStyle, "Defence")) {
                // A Defence play style takes 5 plus the attack damage attribute, which
                // createAttributes sets to 0, giving 5.
                player.m_6469_(player.m_269291_().m_269333_(this), (float) (5 + Objects.requireNonNull(this.m_21051_(Attributes.f_22281_)).m_22115_())); // automatic 5 dmg
            }

            // Both offsets are inclusive from -25 to 25, so the player lands somewhere in a 51 by
            // 51 square around the entity, at the surface height.
            int x = Mth.m_216271_(this.f_19796_, -25, 25);
            int z = Mth.m_216271_(this.f_19796_, -25, 25);
            player.m_6021_(m_20185_() + x,
                    this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(m_20185_() + x),
                            (int) Math.floor(m_20189_() + z)), m_20189_() + z);

            // The sound goes only to the caught player, placed at the landing spot.
            if (player instanceof ServerPlayer _player)
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> _player), new LocalSoundPacket(FindMeSounds.GLITCH_3.get(),
                        new BlockPos((int) (m_20185_() + x), this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) (m_20185_() + x),
                                (int) (m_20189_() + z)), (int) (m_20189_() + z)), SoundSource.HOSTILE, 5, 1));

            // The overlay is switched on and synced, then a task queued with delay 10 switches it
            // off and syncs again on the same variables object.
            playerVar.BlackOverlay = true;
            playerVar.syncPlayerVariables(player);
            Find_me.queue(10, () -> {
                playerVar.BlackOverlay = false;
                playerVar.syncPlayerVariables(player);
            });

            PlayerPlayStyleSystem.changePlayStyle(player, 0, 2.5);

            return;
        }

        // Facing is set server-side, and through the look vector it sets the direction of the next
        // jump.
        if (!player.m_9236_().m_5776_())
            entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()));
        this.m_6210_();
    }

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        // A scale factor of 1 keeps the superclass dimensions for every pose.
        return super.m_6972_(pose).m_20388_(1F);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        // With speed 0, jumps cover a flat 3.5 blocks unless another call changes this attribute.
        builder = builder.m_22268_(Attributes.f_22279_, 0); // speed
        builder = builder.m_22268_(Attributes.f_22276_, 20); // maxhp
        builder = builder.m_22268_(Attributes.f_22284_, 0); // armour
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }

    @Override
    public PlayState idle(AnimationState animationState) {
        // The looping Spin animation starts once, while the shared text is still "empty"; later
        // calls leave it running.
        if (setAnimationText.equals("empty")) {
            setAnimationText = "Spin";
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("Spin"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A single controller with a zero-tick transition drives all animation through idle.
        data.add(new AnimationController<>(this, "idle", 0, this::idle));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
