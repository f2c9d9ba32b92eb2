/*
 * Runs a hostile crawling creature that starts out still, grows bolder each time it is flashed,
 * and ends by hunting the nearest player before removing itself. Its state lives in synched entity
 * data such as TIMER, BEHAVIOR, FLASHED, RAGE and ANIMATIONTIMER, so the per-tick logic and the
 * client's overlay and animation code read the same values. Each tick advances the life TIMER,
 * updates the eye texture and any scripted animation, then runs crawlStill, crawlGetClose or
 * crawlAttack according to BEHAVIOR. startHunt moves it to BEHAVIOR 5 from rage, from a close
 * approach or after repeated flashes. Two GeckoLib controllers turn this state into looping and
 * one-shot animations.
 */
package find.me.find_me.entities.specials;

import find.me.find_me.api.entity.EntityBlockBreaker;
import find.me.find_me.api.entity.EntityChaseHelper;
import find.me.find_me.api.entity.EntityWaterBridgeAPI;
import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMeEffects;
import find.me.find_me.data.FindMeParticleTypes;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.events.not_events.FixEffectsEvent;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.UnlockPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec2;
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

public class TheEyerusEntity extends FindMeEntity {
    /**
     * Advanced by one each tick in m_6075_. startHunt sets it to 4400 and crawlAttack never lets
     * it drop below 4400, so once hunting begins at most 1600 more ticks remain.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135028_);//6000: destroy
    /**
     * crawlStill moves 0 to 1, onFlash may add 1 per flash, and startHunt jumps straight to 5. The
     * target goal and the choice of crawl method both read it each tick.
     */
    public static final EntityDataAccessor<Integer> BEHAVIOR = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135028_);//0: spawned 1-4: after on flash 5: hunting

    /**
     * Chosen at random on spawn and cleared by startHunt. The movement controller picks Crawl Idle
     * when it is true and Crawl Shake when it is false.
     */
    public static final EntityDataAccessor<Boolean> SHAKING = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Stun counter. When it is nonzero and no scripted animation runs, m_6075_ calls onFlash at
     * value 1 and then counts up to 70 before going back to 0. Animation speed drops once it
     * reaches 20.
     */
    public static final EntityDataAccessor<Integer> FLASHED = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set by checkChangeForm and cleared by onFlash, always together with the open or closed
     * texture.
     */
    public static final EntityDataAccessor<Boolean> CANFLASH = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Grows by one per tick while the entity can see the player and is not hunting. Reaching 1800
     * calls startHunt, and each onFlash takes away 500.
     */
    public static final EntityDataAccessor<Integer> RAGE = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Zero means no scripted animation. Any other value is the tick count of the animation named
     * by TYPEANIMATION, advanced in checkAnimation, and most AI work waits for it to be zero.
     */
    public static final EntityDataAccessor<Integer> ANIMATIONTIMER = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<String> TYPEANIMATION = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Set in onFlash and cleared once FLASHED is back to 0. While it is true, the movement
     * controller plays the stun loop.
     */
    public static final EntityDataAccessor<Boolean> DO_FLASH = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135035_);


    /**
     * Counts ticks with zero horizontal velocity. It is reset as soon as the entity moves.
     */
    public static final EntityDataAccessor<Integer> STUCK_TIMER = SynchedEntityData.m_135353_(TheEyerusEntity.class, EntityDataSerializers.f_135028_);


    /**
     * GeckoLib animation state for this instance, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Constructor used for the client spawn packet. It delegates with the registered entity type.
     */
    public TheEyerusEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.THE_EYERUS.get(), world);
    }

    /**
     * Sets a step height of 2.8, no experience reward, AI enabled and persistence required, so the
     * entity's life ends through TIMER rather than normal despawning.
     */
    public TheEyerusEntity(EntityType<TheEyerusEntity> type, Level world) {
        super(type, world);
        m_274367_(2.8f);
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
    }

    /**
     * Gives every synched key its default. Reading a key in the tick logic that was not defined
     * here would throw.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "none");
        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(BEHAVIOR, 0);
        this.f_19804_.m_135372_(SHAKING, false);
        this.f_19804_.m_135372_(FLASHED, 0);
        this.f_19804_.m_135372_(CANFLASH, false);
        this.f_19804_.m_135372_(RAGE, 0);
        this.f_19804_.m_135372_(ANIMATIONTIMER, 0);
        this.f_19804_.m_135372_(TYPEANIMATION, "");
        this.f_19804_.m_135372_(DO_FLASH, false);

        this.f_19804_.m_135372_(STUCK_TIMER, 0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Targets players only after the first sighting (BEHAVIOR not 0), and only while the
        // entity is not stunned and not in a scripted animation. Using the same test in both
        // methods drops an existing target as soon as a flash or animation starts.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && TheEyerusEntity.this.f_19804_.m_135370_(BEHAVIOR) != 0 && TheEyerusEntity.this.f_19804_.m_135370_(FLASHED) == 0 && TheEyerusEntity.this.f_19804_.m_135370_(ANIMATIONTIMER) == 0;
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && TheEyerusEntity.this.f_19804_.m_135370_(BEHAVIOR) != 0 && TheEyerusEntity.this.f_19804_.m_135370_(FLASHED) == 0 && TheEyerusEntity.this.f_19804_.m_135370_(ANIMATIONTIMER) == 0;
            }
        });
        // Melee attack at speed modifier 1 that keeps following the target even when it is out of
        // sight.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1, true));
    }

    /**
     * Finishes a fresh spawn. The entity is dropped onto the highest motion-blocking, non-leaf
     * block of its column and starts the Crawl Spawn animation. It also sends an unlock to every
     * online player and destroys a 5 by 10 by 5 box of blocks around itself (x and z from -2 to 2,
     * y from 0 to 9), giving it room to stand.
     */
    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData spawn, @Nullable CompoundTag tag) {
        spawn = super.m_6518_(world, difficulty, reason, spawn, tag);
        Random random = new Random();
        this.f_19804_.m_135381_(SHAKING, random.nextBoolean());
        this.f_19804_.m_135381_(CANFLASH, false);
        this.m_6021_(this.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_());
        this.setAnimation("Crawl Spawn");
        // ANIMATIONTIMER 1 together with TYPEANIMATION lets checkAnimation drive the spawn
        // sequence. Until it ends, targeting, pathing and the crawl methods wait.
        this.f_19804_.m_135381_(ANIMATIONTIMER, 1);
        this.f_19804_.m_135381_(TYPEANIMATION, "Crawl Spawn");
        for (ServerPlayer serverPlayers : Objects.requireNonNull(world.m_7654_()).m_6846_().m_11314_()) {
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockEyerus", true));
        }

        this.setAttributesAI(120, 6);
        // The command source sits at the entity with permission level 4 and suppressed output, so
        // the fill prints no feedback.
        world.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), Vec2.f_82462_, world.m_6018_(), 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_(), "fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        // Only these five values are saved. STUCK_TIMER, CANFLASH, SHAKING and TYPEANIMATION
        // start from their defaults after a reload.
        super.m_7380_(compound);
        compound.m_128405_("Behavior", this.f_19804_.m_135370_(BEHAVIOR));
        compound.m_128405_("Rage", this.f_19804_.m_135370_(RAGE));
        compound.m_128405_("Flash", this.f_19804_.m_135370_(FLASHED));
        compound.m_128405_("AnimationTimer", this.f_19804_.m_135370_(ANIMATIONTIMER));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }

    /**
     * Restores the saved values. Any absent key leaves the default from m_8097_ in place.
     */
    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("Behavior"))
            this.f_19804_.m_135381_(BEHAVIOR, compound.m_128451_("Behavior"));
        if (compound.m_128441_("Rage"))
            this.f_19804_.m_135381_(RAGE, compound.m_128451_("Rage"));
        if (compound.m_128441_("Flash"))
            this.f_19804_.m_135381_(FLASHED, compound.m_128451_("Flash"));
        if (compound.m_128441_("AnimationTimer"))
            this.f_19804_.m_135381_(ANIMATIONTIMER, compound.m_128451_("AnimationTimer"));
        // Timer is read without a presence check, and CompoundTag returns 0 for a missing int, so
        // a tag without it restarts the life count.
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }

    /**
     * Per-tick driver, run on both sides; m_5776_ checks keep removal on the server. The life
     * TIMER and the stuck check run even with no player near. The early returns for a missing or
     * dead player skip everything below them. Form, animation and flash state update before the
     * crawl method is chosen, so a flash or a finished animation takes effect in the same tick.
     */
    @Override
    public void m_6075_() {
        super.m_6075_();
        int timer = this.f_19804_.m_135370_(TIMER);
        LevelAccessor world = this.m_9236_();

        Player player;
        // Before the first sighting it looks for players up to 120 blocks away; afterwards only
        // within 42. A player farther away halts the rest of the tick.
        if (this.f_19804_.m_135370_(BEHAVIOR) == 0) {
            player = world.m_45930_(this, 120);
        } else {
            player = world.m_45930_(this, 42);
        }

        // On expiry the server removes the entity, sends the fix_effects event to players within
        // 300 blocks and adds 1000 to each one's score. The client just returns.
        if (timer >= 6000) {
            if (!world.m_5776_()) {
                this.m_146870_();
            }
            List<ServerPlayer> playersNearby = FindingPlayers.nearbyServerPlayers(this, 300);
            if (playersNearby.isEmpty())
                return;

            Event event = new FixEffectsEvent("fix_effects", 0, 7);
            for (ServerPlayer serverPlayer : playersNearby) {
                Event.sendEvent(serverPlayer, event);
                ScoreSystem.changeScore(serverPlayer, 1000);
            }
            return;
        }
        this.f_19804_.m_135381_(TIMER, timer + 1);

        // Clears the surrounding blocks after standing still for 40 ticks
        if (m_20184_().f_82479_ == 0 && m_20184_().f_82481_ == 0) {
            // Only horizontal velocity counts, so falling or jumping in place still adds to the
            // count. On the client the count keeps rising past 40, because the fill runs only on a
            // ServerLevel.
            if (this.f_19804_.m_135370_(STUCK_TIMER) >= 40 && world instanceof ServerLevel serverLevel) {
                world.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_(), "fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
                this.f_19804_.m_135381_(STUCK_TIMER, 0);
            } else this.f_19804_.m_135381_(STUCK_TIMER, this.f_19804_.m_135370_(STUCK_TIMER) + 1);
        } else if (this.f_19804_.m_135370_(STUCK_TIMER) != 0) this.f_19804_.m_135381_(STUCK_TIMER, 0);

        // With no player in range nothing below runs, including flash, rage and movement.
        if (player == null)
            return;

        // Player dead: the entity leaves on the server, and nearby players get the same event as
        // on expiry but no score. Between 14 and 17 blood particles and a sound play at the
        // player.
        if (player.m_21224_()) {
            if (!world.m_5776_()) {
                this.m_146870_();
            }

            List<ServerPlayer> playersNearby = FindingPlayers.nearbyServerPlayers(this, 300);
            if (!playersNearby.isEmpty()) {
                Event event = new FixEffectsEvent("fix_effects", 0, 7);
                for (ServerPlayer serverPlayer : playersNearby) {
                    Event.sendEvent(serverPlayer, event);
                }
            }

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(FindMeParticleTypes.BLOOD.get(), player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), Mth.m_216271_(RandomSource.m_216327_(), 14, 17), 1.25, 1.25, 1.25, 2);
            }

            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12601_, SoundSource.HOSTILE, 10f, 1f);
            return;
        }

        this.checkChangeForm(world);

        this.checkAnimation();

        // Speed ramps by 0.0004 per tick while the entity sees the player outside animations: up
        // to 0.6 in BEHAVIOR 2, otherwise up to 0.3. From the base 0.2 that takes 250 ticks to
        // reach 0.3 and 1000 ticks to reach 0.6. While hunting the speed is at least 0.535, so the
        // 0.3 cap adds nothing.
        if (this.m_142582_(player) && this.f_19804_.m_135370_(ANIMATIONTIMER) == 0) {
            if (this.f_19804_.m_135370_(BEHAVIOR) == 2) {
                if (Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() < 0.6)
                    Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22100_(Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() + 0.0004);
            } else {
                if (Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() < 0.3)
                    Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22100_(Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() + 0.0004);
            }
        }

        // The client overlay is refreshed in two cases, because && binds tighter than ||: in the
        // enraged animation after tick 40, and while hunting whenever no animation runs.
        if (Objects.equals(this.f_19804_.m_135370_(TYPEANIMATION), "Crawl Enraged") && this.f_19804_.m_135370_(ANIMATIONTIMER) > 40 || this.f_19804_.m_135370_(BEHAVIOR) == 5 && this.f_19804_.m_135370_(ANIMATIONTIMER) == 0) {
            this.visualHandler();
        }

        // Inside a block, the entity is lifted one block per tick until it is free.
        if (this.m_5830_()) {
            this.m_6021_(this.m_20185_(), this.m_20186_() + 1, this.m_20189_());
        }

        // A stun runs only outside scripted animations, and starting an animation cancels it by
        // zeroing FLASHED.
        if (this.f_19804_.m_135370_(FLASHED) != 0 && this.f_19804_.m_135370_(ANIMATIONTIMER) == 0) {
            if (this.f_19804_.m_135370_(FLASHED) == 1) {
                this.onFlash(player);
            }
            // Value 1 has just triggered onFlash once. The stun then lasts until the counter
            // reaches 70.
            if (this.f_19804_.m_135370_(FLASHED) >= 70) {
                this.f_19804_.m_135381_(FLASHED, 0);
            } else {
                this.f_19804_.m_135381_(FLASHED, this.f_19804_.m_135370_(FLASHED) + 1);
            }
        } else if (this.f_19804_.m_135370_(FLASHED) != 0 && this.f_19804_.m_135370_(ANIMATIONTIMER) != 0) {
            this.f_19804_.m_135381_(FLASHED, 0);
        }

        // In water it is pushed 0.35 upward and a quarter of its look direction sideways each
        // tick, so it swims the way it faces.
        if (this.m_20069_()) {
            this.m_5997_(this.m_20154_().f_82479_ * 0.25, 0.35, this.m_20154_().f_82481_ * 0.25);
        }

        // Ends the stun animation once the counter is back to 0.
        if (this.f_19804_.m_135370_(FLASHED) == 0 && this.f_19804_.m_135370_(DO_FLASH)) {
            this.f_19804_.m_135381_(DO_FLASH, false);
        }

        // Example: with constant sight from RAGE 0, the hunt starts after 1800 ticks. A flash at
        // 1200 drops RAGE to 700, which adds 500 ticks.
        if (this.f_19804_.m_135370_(RAGE) < 1800 && this.m_142582_(player) && this.f_19804_.m_135370_(BEHAVIOR) != 5) {
            this.f_19804_.m_135381_(RAGE, this.f_19804_.m_135370_(RAGE) + 1);
        }
        if (this.f_19804_.m_135370_(RAGE) >= 1800 && this.f_19804_.m_135370_(BEHAVIOR) != 5) {
            this.startHunt();
        }

        // One crawl method runs per tick, and none runs during a scripted animation. BEHAVIOR
        // values 1 to 4 all approach through crawlGetClose.
        if (this.f_19804_.m_135370_(ANIMATIONTIMER) == 0) {
            if (this.f_19804_.m_135370_(BEHAVIOR) >= 5) {
                this.crawlAttack(player);
            } else if (this.f_19804_.m_135370_(BEHAVIOR) == 0) {
                this.crawlStill(player);
            } else this.crawlGetClose(player);
        }
        // Recomputes the bounding box from m_6972_.
        this.m_6210_();
    }

    /**
     * Initial state: it stares at the player's eyes without moving.
     */
    private void crawlStill(Player player) {
        this.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()));

        // A sighting needs a player within 82 blocks and the given player's line of sight to this
        // entity; both sides of & are always evaluated. On success the entity moves to BEHAVIOR 1,
        // which no later step lowers.
        if (this.m_9236_().m_45930_(this, 82) != null & player.m_142582_(this)) {
            this.f_19804_.m_135381_(BEHAVIOR, 1);
            // A player whose play style is Offence hears no sighting sound; their play style is
            // changed instead.
            if (!Objects.equals(PlayerPlayStyleSystem.getPlayStyle(player), "Offence")) {
                m_9236_().m_5594_(null, this.m_20183_(), FindMeSounds.EYERUS_FIRST_SEEN.get(), SoundSource.HOSTILE, 55f, 1f);
            } else {
                PlayerPlayStyleSystem.changePlayStyle(player, 4, 0);
            }

            // The advancement goes to every server player within 125 blocks, not only the one who
            // looked.
            List<ServerPlayer> serverPlayers = FindingPlayers.nearbyServerPlayers(this, 125);
            if (serverPlayers.isEmpty())
                return;
            for (ServerPlayer serverPlayer : serverPlayers) {
                ProgressionHelper.giveAdvancement("i_see_you", serverPlayer);
            }
        } else if (this.m_9236_().m_45930_(this, 15) != null) {
            // Coming within 15 blocks without a sighting starts the hunt at once.
            this.startHunt();
        }
    }

    /**
     * Approach state. Within 15 blocks it starts the hunt, but the rest of the method still runs
     * this tick. A path to the player (accuracy 2, speed 1) is requested only when the entity is
     * not aggressive and not already navigating, so an existing path is not replaced every tick.
     */
    private void crawlGetClose(Player player) {
        if (this.m_9236_().m_45930_(this, 15) != null) {
            this.startHunt();
        }

        if (!this.m_5912_() && !this.f_21344_.m_26572_() && this.f_19804_.m_135370_(FLASHED) == 0 && this.f_19804_.m_135370_(ANIMATIONTIMER) == 0) {
            Path path = this.f_21344_.m_6570_(player, 2);
            this.f_21344_.m_26536_(path, 1);
        }
        EntityWaterBridgeAPI.makeBridge(player.m_9236_(), (int) this.m_20185_(), (int) this.m_20186_(), (int) this.m_20189_(), 4, 4);
    }

    /**
     * Hunting state: the entity paths at speed 1.05 and keeps TIMER at no less than 4400. When it
     * cannot see the player, it breaks blocks on about one tick in three.
     */
    private void crawlAttack(Player player) {
        LevelAccessor world = player.m_9236_();
        if (!this.m_5912_() && !this.f_21344_.m_26572_() && this.f_19804_.m_135370_(FLASHED) == 0 && this.f_19804_.m_135370_(ANIMATIONTIMER) == 0) {
            Path path = this.f_21344_.m_6570_(player, 2);
            this.f_21344_.m_26536_(path, 1.05);
        }

        if (this.f_19804_.m_135370_(TIMER) < 4400) {
            this.f_19804_.m_135381_(TIMER, 4400);
        }

        // Block breaking runs only on the server and only without line of sight, so the
        // line-of-sight argument passed below is false here.
        if (world instanceof ServerLevel serverLevel) {
            if (!this.m_142582_(player) && Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
                List<Block> blocks = new ArrayList<>();
                EntityBlockBreaker.BreakBlocks(this, world, serverLevel, 2, 6, 2, 2, 2, true, this.m_142582_(player), blocks);
            }
        }

        EntityWaterBridgeAPI.makeBridge(world, (int) this.m_20185_(), (int) this.m_20186_(), (int) this.m_20189_(), 4, 4);

        // Uses the target chosen by the goal rather than the parameter, so this step is skipped
        // while that target is not a player.
        if (this.m_5448_() instanceof Player player1) {
            EntityChaseHelper.normalChasePrevention(player1, this);
        }
    }

    /**
     * Reaction to a flash. While hunting, speed is reset to 0.535. Otherwise there is a 1-in-2
     * chance to advance BEHAVIOR, and speed drops back to 0.2, so the ramp in m_6075_ starts over.
     * It also closes the eye, lowers rage and, unless already enraged, stops, screams and faces
     * the player.
     */
    private void onFlash(Player player) {
        this.f_19804_.m_135381_(DO_FLASH, true);
        if (this.f_19804_.m_135370_(BEHAVIOR) >= 5)
            Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22100_(0.535);
        else {
            if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
                this.f_19804_.m_135381_(BEHAVIOR, this.f_19804_.m_135370_(BEHAVIOR) + 1);
            }
            Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22100_(0.2);
            // When the increment reaches 5 on the server, the hunt starts. startHunt sets
            // TYPEANIMATION to Crawl Enraged, so the scream below is skipped in that case.
            if (this.f_19804_.m_135370_(BEHAVIOR) == 5 && !this.m_9236_().m_5776_() || this.f_19804_.m_135370_(BEHAVIOR) == 6 && this.m_9236_().m_5776_()) {
                this.startHunt();
            }
        }
        this.f_19804_.m_135381_(CANFLASH, false);
        if (this.f_19804_.m_135370_(TEXTURE).equals("the_eyerus_open")) {
            this.f_19804_.m_135381_(TEXTURE, "the_eyerus_closed");
        }

        // Example: RAGE 1200 becomes 700, and RAGE 300 becomes 0.
        this.f_19804_.m_135381_(RAGE, Math.max(this.f_19804_.m_135370_(RAGE) - 500, 0));

        if (!Objects.equals(this.f_19804_.m_135370_(TYPEANIMATION), "Crawl Enraged")) {
            this.f_21344_.m_26573_();

            SoundEvent sound;
            // Scream 1 plays for a hunting entity, scream 2 otherwise.
            if (this.f_19804_.m_135370_(BEHAVIOR) == 5) {
                sound = FindMeSounds.EYERUS_SCREAM_1.get();
            } else {
                sound = FindMeSounds.EYERUS_SCREAM_2.get();
            }
            this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, 35f, 1f);

            this.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()));
        }
    }

    /**
     * Puts the entity into the hunt. TIMER is set to 4400 even if it was higher, speed rises to at
     * least 0.535, BEHAVIOR becomes 5 and it faces the nearest player within 120. Players within
     * 200 get Adrenaline for 1560 ticks. Then the Crawl Enraged animation starts, navigation stops
     * and SHAKING is cleared.
     */
    private void startHunt() {
        this.f_19804_.m_135381_(TIMER, 4400);
        if (Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() < 0.535) {
            Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22100_(0.535);
        }
        this.f_19804_.m_135381_(BEHAVIOR, 5);
        Player player = this.m_9236_().m_45930_(this, 120);
        if (player != null) {
            this.m_7618_(EntityAnchorArgument.Anchor.FEET, new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()));
        }

        List<Player> nearbyPlayers = FindingPlayers.nearbyPlayers(this, 200);
        // With no player within 200 blocks it returns here, so BEHAVIOR becomes 5 without the
        // enraged animation.
        if (nearbyPlayers.isEmpty())
            return;
        for (Player players : nearbyPlayers) {
            MobEffectHandler.giveMobEffect(players, FindMeEffects.ADRENALINE.get(), 1560, 0, false, false);
        }
        this.setAnimation("Crawl Enraged");
        this.f_19804_.m_135381_(TYPEANIMATION, "Crawl Enraged");
        this.f_19804_.m_135381_(ANIMATIONTIMER, 1);
        this.f_21344_.m_26573_();
        this.f_19804_.m_135381_(SHAKING, false);
    }

    /**
     * Sets the shared static EYERUS_VISUAL, roughly from 0 to 255. It only writes on a client
     * level, once for each player within 135 blocks.
     */
    private void visualHandler() {
        Random random = new Random();
        List<Player> nearbyPlayers = FindingPlayers.nearbyPlayers(this, 135);
        if (nearbyPlayers.isEmpty())
            return;
        for (Player player : nearbyPlayers) {
            if (player.m_9236_().m_5776_()) {
                if (Objects.equals(this.f_19804_.m_135370_(TYPEANIMATION), "Crawl Enraged")) {
                    // Enraged animation, ticks 40 to 49: the value fades in by (t - 39) / 10; tick
                    // 44 gives 0.5 times 230..254, which is 115..127. Ticks 50 to 80 use the full
                    // random value. After 80 it drops by 3 per tick, so tick 100 gives 170..194.
                    if (this.f_19804_.m_135370_(ANIMATIONTIMER) >= 40 && (this.f_19804_.m_135370_(ANIMATIONTIMER) - 39f) / 10f <= 1) {
                        PlayerClientVariables.EYERUS_VISUAL = random.nextInt(230, 255) * ((this.f_19804_.m_135370_(ANIMATIONTIMER) - 39f) / 10f);
                    } else if (this.f_19804_.m_135370_(ANIMATIONTIMER) > 80)
                        PlayerClientVariables.EYERUS_VISUAL = random.nextInt(230, 255) - (this.f_19804_.m_135370_(ANIMATIONTIMER) - 80f) * 3f;
                    else PlayerClientVariables.EYERUS_VISUAL = random.nextInt(230, 255);
                } else {
                    // Outside the enraged animation it dims with Manhattan distance: 255 divided
                    // by (|dx| + |dy| + |dz|) / 10, with the divisor floored at 1. Offsets of 30,
                    // 10 and 20 give 60 / 10 = 6 and 255 / 6 = 42.5. Within a total of 10 blocks
                    // it stays at 255.
                    float xDif = (float) player.m_20182_().f_82479_ - (float) this.m_20182_().f_82479_;
                    if (xDif < 0)
                        xDif *= -1;
                    float zDif = (float) player.m_20182_().f_82481_ - (float) this.m_20182_().f_82481_;
                    if (zDif < 0)
                        zDif *= -1;
                    float yDif = (float) player.m_20182_().f_82480_ - (float) this.m_20182_().f_82480_;
                    if (yDif < 0)
                        yDif *= -1;
                    float totalDif = (xDif + yDif + zDif) / 10f;
                    if (totalDif < 1) {
                        totalDif = 1;
                    }
                    PlayerClientVariables.EYERUS_VISUAL = 255f / totalDif;
                }
            }
        }
    }

    /**
     * Opens the eye. For any BEHAVIOR other than 0 and 5, it opens once the gametime gate for 15
     * passes and stays open until onFlash closes it. While hunting, the gate for 5 is used;
     * random.nextInt(1, 3) yields 1 or 2, so every passing gate flips CANFLASH and the texture.
     * BEHAVIOR 0 never opens.
     */
    private void checkChangeForm(LevelAccessor world) {
        if (this.f_19804_.m_135370_(BEHAVIOR) != 5 && this.f_19804_.m_135370_(BEHAVIOR) != 0) {
            if (!LevelDataExt.WaitForGametime(world, 15))
                return;

            if (!this.f_19804_.m_135370_(CANFLASH)) {
                this.f_19804_.m_135381_(CANFLASH, true);
                this.f_19804_.m_135381_(TEXTURE, "the_eyerus_open");
            }
        } else if (this.f_19804_.m_135370_(BEHAVIOR) == 5) {
            if (!LevelDataExt.WaitForGametime(world, 5))
                return;

            Random random = new Random();
            if (random.nextInt(1, 3) <= 2) {
                this.f_19804_.m_135381_(CANFLASH, !this.f_19804_.m_135370_(CANFLASH));
                if (this.f_19804_.m_135370_(CANFLASH)) {
                    this.f_19804_.m_135381_(TEXTURE, "the_eyerus_open");
                } else {
                    this.f_19804_.m_135381_(TEXTURE, "the_eyerus_closed");
                }
            }
        }
    }

    /**
     * Advances the scripted animation named by TYPEANIMATION. Crawl Enraged keeps the eye closed
     * until tick 40 and open after, plays the attack sound at 32, and ends at 100 with CANFLASH
     * re-enabled. It returns early, so it steps once per tick. Crawl Spawn falls through to the
     * general step below, so it advances twice per tick and ends on its 51st tick rather than at
     * 100.
     */
    private void checkAnimation() {
        if (this.f_19804_.m_135370_(ANIMATIONTIMER) == 0)
            return;

        if (Objects.equals(this.f_19804_.m_135370_(TYPEANIMATION), "Crawl Enraged")) {
            if (this.f_21344_.m_26572_())
                this.f_21344_.m_26573_();
            if (this.f_19804_.m_135370_(ANIMATIONTIMER) >= 40) {
                this.f_19804_.m_135381_(TEXTURE, "the_eyerus_open");
            } else this.f_19804_.m_135381_(TEXTURE, "the_eyerus_closed");
            if (this.f_19804_.m_135370_(ANIMATIONTIMER) == 32) {
                this.m_9236_().m_5594_(null, this.m_20183_(), FindMeSounds.EYERUS_ATTACK.get(), SoundSource.HOSTILE, 40f, 1f);
            }
            if (this.f_19804_.m_135370_(ANIMATIONTIMER) >= 100) {
                this.f_19804_.m_135381_(ANIMATIONTIMER, 0);
                this.f_19804_.m_135381_(TYPEANIMATION, "");
                this.f_19804_.m_135381_(CANFLASH, true);
            } else this.f_19804_.m_135381_(ANIMATIONTIMER, this.f_19804_.m_135370_(ANIMATIONTIMER) + 1);
            return;
        }


        if (Objects.equals(this.f_19804_.m_135370_(TYPEANIMATION), "Crawl Spawn")) {
            if (this.f_19804_.m_135370_(ANIMATIONTIMER) == 1) {
                this.setAnimation("Crawl Spawn");
            }
            if (this.f_21344_.m_26572_())
                this.f_21344_.m_26573_();
            if (this.f_19804_.m_135370_(ANIMATIONTIMER) >= 100) {
                this.f_19804_.m_135381_(ANIMATIONTIMER, 0);
                this.f_19804_.m_135381_(TYPEANIMATION, "");
            } else this.f_19804_.m_135381_(ANIMATIONTIMER, this.f_19804_.m_135370_(ANIMATIONTIMER) + 1);
        }

        // General step. An empty TYPEANIMATION, as after a reload since that key is not saved,
        // clears the timer. Any other name ends after tick 300.
        if (Objects.equals(this.f_19804_.m_135370_(TYPEANIMATION), "") || this.f_19804_.m_135370_(ANIMATIONTIMER) > 300) {
            this.f_19804_.m_135381_(TYPEANIMATION, "");
            this.f_19804_.m_135381_(ANIMATIONTIMER, 0);
        } else this.f_19804_.m_135381_(ANIMATIONTIMER, this.f_19804_.m_135370_(ANIMATIONTIMER) + 1);
    }

    /**
     * Uses the parent dimensions at scale 1.
     */
    @NotNull
    @Override
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        return super.m_6972_(pose).m_20388_(1.00f);
    }

    /**
     * Base attributes. The 0.2 movement speed is the value onFlash restores and the zero point of
     * the walk-speed formula in movement.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.2);
        builder = builder.m_22268_(Attributes.f_22276_, 500);
        builder = builder.m_22268_(Attributes.f_22284_, 7);
        builder = builder.m_22268_(Attributes.f_22281_, 30);
        builder = builder.m_22268_(Attributes.f_22277_, 125);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }

    /**
     * Looping controller. While DO_FLASH is set, it plays Crawl Stun, fast for the first 20 flash
     * ticks and slow after. Otherwise it acts only while setAnimationText is empty, choosing idle
     * or walk. In any other case it returns CONTINUE and leaves the visible animation to the set
     * controller.
     */
    private PlayState movement(final AnimationState animationState) {

        if (this.f_19804_.m_135370_(DO_FLASH)) {
            if (this.f_19804_.m_135370_(FLASHED) < 20) {
                animationState.setControllerSpeed(1.25f);
            } else if (this.f_19804_.m_135370_(FLASHED) >= 20) {
                animationState.setControllerSpeed(0.45f);
            }


            animationState.getController().transitionLength(7);
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("Crawl Stun"));
        }


        if (setAnimationText.equals("empty")) {
            // The entity counts as still when it is not moving and limb swing is within plus or
            // minus 0.15.
            if (!animationState.isMoving() && animationState.getLimbSwingAmount() > -0.15f && animationState.getLimbSwingAmount() < 0.15f) {
                if (this.f_19804_.m_135370_(SHAKING)) {
                    return animationState.setAndContinue(RawAnimation.begin().thenLoop("Crawl Idle"));
                } else {
                    animationState.setControllerSpeed(1.5f);
                    return animationState.setAndContinue(RawAnimation.begin().thenLoop("Crawl Shake"));
                }
            } else {
                // Walk speed follows attribute speed above its base. Hunting uses 2.5 + 4 × (speed
                // - 0.535), so 0.6 gives 2.76. Otherwise it uses 0.5 + 4 × (speed - 0.2), so 0.3
                // gives 0.9.
                float addedSpeed;
                if (this.f_19804_.m_135370_(BEHAVIOR) >= 5) {
                    addedSpeed = (float) (Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() - 0.535f);
                    addedSpeed *= 4f;
                    animationState.setControllerSpeed(2.5f + addedSpeed);
                } else {
                    addedSpeed = (float) (Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() - 0.2f);
                    addedSpeed *= 4f;
                    animationState.setControllerSpeed(0.5f + addedSpeed);
                }
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Crawl Walk"));
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Name the set controller played on the previous call. A change triggers a reset, so a new
     * one-shot starts from its beginning.
     */
    String prevAnim = "empty";

    /**
     * One-shot controller for setAnimationText. Stun and Spawn snap in with no transition, while
     * others blend over 7 ticks. A new name, or a stopped controller with a pending name, starts
     * playing. Once the controller reports it stopped, setAnimationText returns to empty and the
     * movement controller takes over. Speed follows the stun timing, except Crawl Enraged at 1.
     */
    private PlayState setPredicate(AnimationState event) {

        if (setAnimationText.equals("Crawl Stun") || setAnimationText.equals("Crawl Spawn")) {
            event.getController().transitionLength(0);
        } else {
            event.getController().transitionLength(7);
        }
        if (!setAnimationText.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || ((!setAnimationText.equals(prevAnim) && !setAnimationText.equals("empty")))) {
            if (!setAnimationText.equals(prevAnim)) {
                event.getController().forceAnimationReset();
            }
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.setAnimationText));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                setAnimationText = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (setAnimationText.equals("empty")) {
            prevAnim = "empty";
            return PlayState.STOP;
        }


        if (!setAnimationText.equals("Crawl Enraged")) {
            if (this.f_19804_.m_135370_(FLASHED) < 20) {
                event.setControllerSpeed(1.25f);
            } else if (this.f_19804_.m_135370_(FLASHED) >= 20) {
                event.setControllerSpeed(0.45f);
            }
        } else {
            event.setControllerSpeed(1);
        }

        prevAnim = this.setAnimationText;
        return PlayState.CONTINUE;
    }

    /**
     * Both controllers start with a 4-tick transition, and setPredicate overrides its own on every
     * call.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController(this, "movement", 4, this::movement));
        data.add(new AnimationController(this, "set", 4, this::setPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
