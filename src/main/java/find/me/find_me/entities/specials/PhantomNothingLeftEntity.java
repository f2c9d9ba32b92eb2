/*
 * Defines a special entity that m_6518_ places behind a player found at range 240, with a
 * breathing sound and a chance of a hallucinations event. Each m_6075_ call faces the player until
 * the entity is on that player's screen, which starts a laughing phase. That phase lowers a player
 * value, swaps textures and, after enough calls, removes the entity, stops its sound for nearby
 * server players and sends migraine. Progress lives in three synced ints registered in m_8097_,
 * which also drive the single GeckoLib controller's choice of loop. Any other ending removes the
 * entity and shifts the player's play style according to its current value.
 */
package find.me.find_me.entities.specials;

import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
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
 * Synced TIMER, BEHAVIOR and LAUGHTIMER drive the appearance. BEHAVIOR and TIMER are saved, so
 * LAUGHTIMER restarts at 0 after a reload.
 */
public class PhantomNothingLeftEntity extends FindMeEntity {
    /**
     * Raised at most once per m_6075_ call: always while world.m_6106_().m_5472_().m_19028_() is
     * below 3, otherwise only when a draw from 1 to 2 gives 1. At 400 the else branch ends the
     * entity.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(PhantomNothingLeftEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Stays 0 until the sighting, is set to 1 then, and rises by one on every later call. The
     * removal check reads it after the increment, so 40 is reached on the 39th call after the
     * sighting.
     */
    public static final EntityDataAccessor<Integer> BEHAVIOR = SynchedEntityData.m_135353_(PhantomNothingLeftEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Counts from 0 to 20 during the laughing phase. The call that finds 20 resets it to 0 and
     * lowers the player value, so that happens once every 21 calls: within the 39 laughing calls
     * it happens at the 21st only.
     */
    public static final EntityDataAccessor<Integer> LAUGHTIMER = SynchedEntityData.m_135353_(PhantomNothingLeftEntity.class, EntityDataSerializers.f_135028_);


    /**
     * Ignores the packet contents and delegates with the registered PHANTOM_NOTHING_LEFT type.
     */
    public PhantomNothingLeftEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.PHANTOM_NOTHING_LEFT.get(), world);
    }

    public PhantomNothingLeftEntity(EntityType<PhantomNothingLeftEntity> type, Level world) {
        super(type, world);
        m_274367_(0.6f);
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "phantom_nothing_left");
        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(BEHAVIOR, 0);
        this.f_19804_.m_135372_(LAUGHTIMER, 0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty,
                                        @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData ret = super.m_6518_(world, difficulty, reason, livingdata, tag);
        // Placement happens only when a player is found; otherwise the spawn position is kept.
        // Example: a player at X 10, Z 20 with m_20154_ X 0.6 and Z 0.8 gives X 8.2 and Z 17.6,
        // and the height is sampled at the floored column 8, 17.
        Player player = world.m_45930_(this, 240);
        if (player != null) {
            // appear three blocks behind the player
            m_6021_(player.m_20185_() - player.m_20154_().f_82479_ * 3,
                    world.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(player.m_20185_() - player.m_20154_().f_82479_ * 3), (int) Math.floor(player.m_20189_() - player.m_20154_().f_82481_ * 3)),
                    player.m_20189_() - player.m_20154_().f_82481_ * 3);
            // Breathing always plays unless the play style is "Offence", in which case it plays
            // only when a draw from 0 to 2 gives 1. When it plays, a second draw from 1 to 2
            // decides whether hallucinations are sent.
            if (!Objects.equals(PlayerPlayStyleSystem.getPlayStyle(player), "Offence") || Mth.m_216271_(this.f_19796_, 0, 2) == 1){
                this.m_5496_(FindMeSounds.PHANTOM_BREATHING.get(), 20, 1);
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1)
                    Event.sendEvent(player, FindMeEvents.hallucinations);
            }
        }
        return ret;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Behavior", this.f_19804_.m_135370_(BEHAVIOR));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        // Behavior is restored only when present, so a tag without it keeps 0; Timer is read with
        // no presence check.
        if (compound.m_128441_("Behavior"))
            this.f_19804_.m_135381_(BEHAVIOR, compound.m_128451_("Behavior"));
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        int timer = this.f_19804_.m_135370_(TIMER);
        LevelAccessor world = this.m_9236_();
        Player player = world.m_45930_(this, 120);
        // Unlike the checks on TIMER and the player, a true m_5830_ sends the entity straight to
        // the else branch.
        if (timer < 400 && !this.m_5830_() && player != null) {
            if(world.m_6106_().m_5472_().m_19028_() < 3 || Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1)
                this.f_19804_.m_135381_(TIMER, timer + 1);
            m_7618_(EntityAnchorArgument.Anchor.FEET, new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()));
            // The sighting step runs once, because it needs BEHAVIOR at 0 and sets it to 1.
            // Hallucinations are sent when a draw from 1 to 4 gives 1, and only if the player is a
            // ServerPlayer. Each server player at range 120 then gets a stop packet for the
            // breathing sound on this entity's m_5720_ source, and the laughing sound starts.
            if (EntityChecksAPI.isThisOnScreen(this, player) && this.f_19804_.m_135370_(BEHAVIOR) == 0) {
                this.f_19804_.m_135381_(BEHAVIOR, 1);
                List<ServerPlayer> serverPlayers = FindingPlayers.nearbyServerPlayers(this, 120);
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1 && player instanceof ServerPlayer sp) {
                    Event.sendEvent(sp, FindMeEvents.hallucinations);
                }
                if (!serverPlayers.isEmpty())
                    for (ServerPlayer serverPlayer : serverPlayers){
                        ClientboundStopSoundPacket packet = new ClientboundStopSoundPacket(FindMeSounds.PHANTOM_BREATHING.getId(), m_5720_());
                        serverPlayer.f_8906_.m_9829_(packet);
                    }
                this.m_5496_(FindMeSounds.PHANTOM_LAUGHING.get(), 15, 1);
            } else if (this.f_19804_.m_135370_(BEHAVIOR) != 0) {
                this.f_19804_.m_135381_(BEHAVIOR, this.f_19804_.m_135370_(BEHAVIOR) + 1);
                if (this.f_19804_.m_135370_(LAUGHTIMER) >= 20) {
                    this.f_19804_.m_135381_(LAUGHTIMER, 0);
                    // Lowers the value by 2 only when the result stays at or above 0, so a value
                    // of 1 is left unchanged.
                    if (player.m_36324_().m_38702_() - 2 >= 0)
                        player.m_36324_().m_38705_(player.m_36324_().m_38702_() - 2);
                } else this.f_19804_.m_135381_(LAUGHTIMER, this.f_19804_.m_135370_(LAUGHTIMER) + 1);
                // Read after the update above, so the texture choice below follows the new count.
                int laughTimer = this.f_19804_.m_135370_(LAUGHTIMER);
                // Removal happens only where m_5776_ is false. Afterwards each server player at
                // range 120 gets a stop packet for the laughing sound, and migraine is sent to the
                // player. The texture code below still runs in this same call.
                if (this.f_19804_.m_135370_(BEHAVIOR) >= 40 && !this.m_9236_().m_5776_()){
                    this.m_146870_();
                    List<ServerPlayer> serverPlayers = FindingPlayers.nearbyServerPlayers(this, 120);
                    if (!serverPlayers.isEmpty())
                        for (ServerPlayer serverPlayer : serverPlayers){
                            ClientboundStopSoundPacket packet = new ClientboundStopSoundPacket(FindMeSounds.PHANTOM_LAUGHING.getId(), m_5720_());
                            serverPlayer.f_8906_.m_9829_(packet);
                        }
                    Event.sendEvent(player, FindMeEvents.migraine);
                }
                // Counts 10 to 20 show laugh_2 and counts 0 to 9 show laugh_1; the Objects.equals
                // checks call setTexture only when the texture would change.
                if (laughTimer >= 10){
                    if (!Objects.equals(getTexture(), "phantom_nothing_left_laugh_2"))
                        setTexture("phantom_nothing_left_laugh_2");
                } else if (!Objects.equals(getTexture(), "phantom_nothing_left_laugh_1")){
                    setTexture("phantom_nothing_left_laugh_1");
                }
            }
            this.m_6210_();
        } else {
            // On the side where m_5776_ is false the entity is removed. If a player is still
            // found, "Offence" gets changePlayStyle(player, 0, 2.5), "Defence" gets (2.5, 0), and
            // any other style gets no change.
            if (!world.m_5776_()){
                this.m_146870_();
                if (player != null) {
                    String playStyle = PlayerPlayStyleSystem.getPlayStyle(player);
                    if (Objects.equals(playStyle, "Offence"))
                        PlayerPlayStyleSystem.changePlayStyle(player, 0, 2.5);
                    else if (Objects.equals(playStyle, "Defence"))
                        PlayerPlayStyleSystem.changePlayStyle(player, 2.5, 0);
                }
            }
        }
    }

    @Override
    public @NotNull EntityDimensions m_6972_(@NotNull Pose pose) {
        // A scale factor of 1 leaves the superclass dimensions as they are.
        return super.m_6972_(pose).m_20388_(1f);
    }

    public static void init() {

    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 20);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }

    @Override
    public PlayState idle(AnimationState animationState) {
        // While no one-off animation is pending, the synced BEHAVIOR picks the loop: any nonzero
        // value plays "Laugh" and 0 plays "Still Shake".
        if (setAnimationText.equals("empty")) {
            if (this.f_19804_.m_135370_(BEHAVIOR) != 0)
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Laugh"));
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("Still Shake"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Uses only this one controller, with a transition length of 4, which drives the
        // overridden idle.
        data.add(new AnimationController<>(this, "idle", 4, this::idle));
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
