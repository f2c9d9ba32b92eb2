/*
 * A stalker mob that escalates through a synced STAGE from 1 to 4, driven by a per-tick TIMER, by
 * PLAYER_SENSE built up from the nearest player's horizontal movement, and by distance and
 * line-of-sight checks. Each tick calls one stage handler; that handler either paths toward the
 * player or toward a base location, or moves the stage up or down. On spawn it snaps to the
 * surface, starts three silent looping music layers for every player and clears a 5×10×5 column
 * with a fill command. On the client, each tick fades those layers toward a distance-based
 * ceiling, with the current stage's layer raised. Three GeckoLib controllers pick movement, attack
 * and one-shot animations.
 */
package find.me.find_me.entities.specials;

import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.sounds.Sound;
import find.me.find_me.api.sounds.SoundManager;
import find.me.find_me.api.systems.LocateBaseSystem;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMeEffects;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.CustomSoundPacket;
import find.me.find_me.network.packets.EventPacket;

import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec2;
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

public class TheGaperEntity extends FindMeEntity {
    /**
     * Counts tick calls since spawn; it is saved with the entity, and reaching 5600 removes the
     * mob.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData
            .m_135353_(TheGaperEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Escalation level from 1 to 4. The tick dispatch treats any value other than 1, 2 or 3 as
     * stage 4, the hunt.
     */
    public static final EntityDataAccessor<Integer> STAGE = SynchedEntityData
            .m_135353_(TheGaperEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Accumulated noise from the player's movement, compared against 200 in stage 2 and 350 in
     * stage 3; it is not saved, so it restarts at 0 after loading.
     */
    public static final EntityDataAccessor<Integer> PLAYER_SENSE = SynchedEntityData
            .m_135353_(TheGaperEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Counts consecutive ticks with zero horizontal velocity; on the server it triggers a clearing
     * fill once it reaches 40.
     */
    public static final EntityDataAccessor<Integer> STUCK_TIMER = SynchedEntityData
            .m_135353_(TheGaperEntity.class, EntityDataSerializers.f_135028_);

    public TheGaperEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.THE_GAPER.get(), world);
    }

    public TheGaperEntity(EntityType<TheGaperEntity> type, Level world) {
        super(type, world);
        // Together with the three calls below, this runs before the synced data defined in m_8097_
        // is read by any tick.
        m_274367_(2.6f);
        this.f_21364_ = 0;
        m_21557_(false);
        this.m_21530_();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    protected void m_8097_() {
        super.m_8097_();

        //-------GECKOLIB----
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "the_gaper_faceless");

        //--------CUSTOM---------
        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(STAGE, 1);
        this.f_19804_.m_135372_(PLAYER_SENSE, 0);
        this.f_19804_.m_135372_(STUCK_TIMER, 0);
    }

    /**
     * Goal priorities: player targeting and melee come first, then strolling, then looking around.
     * The last two are narrowed by the overrides below.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();

        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false, true) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.5, true));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1) {
            @Override
            public boolean m_8036_() {
                // Strolling is only allowed while the navigation check m_26572_ returns false, so
                // the strolls do not replace a path set by the stage handlers.
                return super.m_8036_() && !f_21344_.m_26572_();
            }
        });
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                // Idle looking around is limited to stage 1, both when starting and when
                // continuing.
                return super.m_8036_() && TheGaperEntity.this.f_19804_.m_135370_(STAGE) == 1;
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && TheGaperEntity.this.f_19804_.m_135370_(STAGE) == 1;
            }
        });
    }

    @Override
    public @NotNull SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty,
                                           @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        // After the base spawn setup, the mob is moved to the heightmap surface, music is started
        // for all players and space is cleared. Any of the three steps below throws if the level
        // has no server, because of the requireNonNull.
        SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
        // Both coordinates are floored, so a negative x of -3.7 samples column -4.
        m_6021_(this.m_20185_(),
                world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()),
                        (int) Math.floor(this.m_20189_())),
                this.m_20189_());
        playMusic(world);
        // Runs the same fill as the stuck handler in tick: air in x and z from −2 to +2 and y from
        // 0 to +9, relative to the spawn position, at permission level 4 and with output
        // suppressed.
        Objects.requireNonNull(world.m_7654_()).m_129892_().m_230957_(
                new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), Vec2.f_82462_, world.m_6018_(), 4, "",
                        Component.m_237113_(""), world.m_7654_(), null).m_81324_(),
                "fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        // The stage and TIMER are saved. PLAYER_SENSE and STUCK_TIMER restart from their defaults
        // after loading.
        compound.m_128405_("Stage", this.f_19804_.m_135370_(STAGE));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        // A missing "Stage" key keeps the default of 1. "Timer" is read without a check, so a
        // missing key loads as 0 and the lifetime starts again.
        if (compound.m_128441_("Stage"))
            this.f_19804_.m_135381_(STAGE, compound.m_128451_("Stage"));
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }

    /**
     * Attack-animation latch: set when a swing starts and cleared 7 game ticks after lastSwing, so
     * a swing replays at most once per latch.
     */
    private boolean swinging;
    private long lastSwing;

    @Override
    public void m_6075_() {
        super.m_6075_();

        int timer = this.f_19804_.m_135370_(TIMER);

        Entity entity = this;
        LevelAccessor world = entity.m_9236_();

        //--------PLAYER-------
        Player player = world.m_45930_(entity, 256);

        // Despawn case: the timer has expired, or no player is within 256, or the nearest player
        // is dead. The server discards the mob, and every server player gets a "fix_effects" event
        // and a score change of 1000. This runs on each call until removal takes effect.
        if (timer >= 5600 || player != null && player.m_21224_() || player == null) {

            if (!world.m_5776_())
                this.m_146870_();

            if (world instanceof ServerLevel serverLevel) {
                for (Player players : serverLevel.m_6907_()) {
                    if (players instanceof ServerPlayer serverPlayer) {
                        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new EventPacket("fix_effects"));
                        ScoreSystem.changeScore(serverPlayer, 1000);
                    }
                }
            }
            return;
        }

        this.f_19804_.m_135381_(TIMER, timer + 1);

        if (player == null) return;

        // This fires only at timer 5000, because 5001 % 5000 == 1. The next match would be 10000,
        // which lies past the 5600 despawn. The timer != 0 check excludes the first tick, since 0
        // + 1 also leaves remainder 1.
        if ((timer + 1) % 5000 == 1 && timer != 0)
            playAmbient();

        if (player.m_20184_().f_82479_ != 0 || player.m_20184_().f_82481_ != 0) {

            // The cast truncates the summed speed before doubling. For example, 1.4 + 0.3 = 1.7
            // truncates to 1 and adds 2, while any sum below 1 adds 0. When m_6047_ is true,
            // integer division halves the result, so 2 becomes 1.
            int add = (int) (Math.abs(player.m_20184_().f_82479_) + Math.abs(player.m_20184_().f_82481_)) * 2;

            if (player.m_6047_())
                add /= 2;

            this.f_19804_.m_135381_(PLAYER_SENSE, this.f_19804_.m_135370_(PLAYER_SENSE) + add);
        }

        // After standing still for 40 ticks, clear the blocks around it
        if (this.m_20184_().f_82479_ == 0 && this.m_20184_().f_82481_ == 0) {
            // Only a ServerLevel runs the fill and resets the counter. On a client the else branch
            // keeps incrementing past 40.
            if (this.f_19804_.m_135370_(STUCK_TIMER) >= 40 && world instanceof ServerLevel serverLevel) {
                world.m_7654_().m_129892_().m_230957_(
                        new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), Vec2.f_82462_, serverLevel, 4, "",
                                Component.m_237113_(""), world.m_7654_(), null).m_81324_(),
                        "fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
                this.f_19804_.m_135381_(STUCK_TIMER, 0);
            } else
                this.f_19804_.m_135381_(STUCK_TIMER, this.f_19804_.m_135370_(STUCK_TIMER) + 1);
        } else if (this.f_19804_.m_135370_(STUCK_TIMER) != 0)
            this.f_19804_.m_135381_(STUCK_TIMER, 0);

        int stage = this.f_19804_.m_135370_(STAGE);
        // The timer-based promotion also increments the local copy, so the same tick already
        // dispatches to stage2. For example, at timer 2000 a stage-1 mob runs stage2 immediately.
        if (stage == 1 && timer >= 2000) {
            this.f_19804_.m_135381_(STAGE, 2);
            stage++;
        }
        if (stage == 1)
            stage1(player);
        else if (stage == 2)
            stage2(player);
        else if (stage == 3)
            stage3(player);
        else
            stage4(player);

        // On the client, for each player within 128 the layers are recreated if layer 1 is gone,
        // and then faded for the current stage. Stage 3, for example, passes "gaper_layer_3".
        if (world.m_5776_())
            for (Player otherPlayer : FindingPlayers.nearbyPlayers(this, 128)) {
                if (!SoundManager.containsSound("gaper_layer_1"))
                    playClientMusic();
                doMusic("gaper_layer_" + f_19804_.m_135370_(TheGaperEntity.STAGE), otherPlayer);
            }

        this.m_6210_();
    }

    private void stage1(Player player) {
        // The distance checks look for any nearest player within range, not necessarily the
        // tracked player; line of sight is checked against the tracked player. Being within 20
        // jumps straight to stage 3, and within 45 only to stage 2.
        if (m_142582_(player) && m_9236_().m_45930_(this, 20) != null)
            f_19804_.m_135381_(TheGaperEntity.STAGE, 3);
        else if (m_142582_(player) && m_9236_().m_45930_(this, 45) != null)
            f_19804_.m_135381_(TheGaperEntity.STAGE, 2);
    }

    private void stage2(Player player) {
        // Promotion to 3 comes from close sight (within 20) or from PLAYER_SENSE of 200 or more.
        // The demotion check below runs after it and can overwrite it in the same call when sight
        // is lost and nobody is within 64.
        if (m_142582_(player) && m_9236_().m_45930_(this, 20) != null || f_19804_.m_135370_(PLAYER_SENSE) >= 200)
            f_19804_.m_135381_(STAGE, 3);

        if (!m_142582_(player) && m_9236_().m_45930_(this, 64) == null)
            f_19804_.m_135381_(STAGE, 1);

        // While the navigation check is false, the mob paths at speed 0.85 to within 2 blocks of
        // the base returned for the player. A null base leaves navigation untouched. Indices 0, 1
        // and 2 are used as x, y and z.
        if (!f_21344_.m_26572_()) {
            long[] base = LocateBaseSystem.GetLocationOfBase(player);
            if (base == null)
                return;
            BlockPos blockPos = BlockPos.m_274561_(base[0], base[1], base[2]);
            Path path = f_21344_.m_7864_(blockPos, 2);
            f_21344_.m_26536_(path, 0.85);
        }
    }

    private void stage3(Player player) {
        // The hunt starts either when m_5912_ is true with a player within 16 and in sight, or
        // when PLAYER_SENSE reaches 350. The demotion check at the end of this method still runs
        // afterwards, so it can reset the stage from 4 to 1 in the same call.
        if (m_5912_() && m_9236_().m_45930_(this, 16) != null && m_142582_(player) || f_19804_.m_135370_(PLAYER_SENSE) >= 350)
            OnEnterHunt(player);

        if (!f_21344_.m_26572_()) {
            Path path = f_21344_.m_6570_(player, 2);
            f_21344_.m_26536_(path, 0.85);
        }

        if (!m_142582_(player) && m_9236_().m_45930_(this, 64) == null)
            f_19804_.m_135381_(STAGE, 1);
    }

    private void stage4(Player player) {
        // Chase speed rises to 1.05 here, from 0.85 in earlier stages. A new path is requested
        // only while both the navigation check and m_5912_ are false.
        if (!f_21344_.m_26572_() && !m_5912_()) {
            Path path = f_21344_.m_6570_(player, 2);
            f_21344_.m_26536_(path, 1.05);
        }

        // The texture switches from the faceless variant once and is then left unchanged.
        if (Objects.equals(this.getTexture(), "the_gaper_faceless"))
            this.setTexture("the_gaper");

        VisualHelper(player);
    }

    /**
     * This only has effect on the client: it stops at the first nearby player whose level is
     * server-side. For each client player within 120 there is a 1-in-20 chance to step cloudFrame
     * through 0, 1, 2, 3 and back to 0, and renderMess is set to 1.
     */
    private void VisualHelper(Player player) {
        Random random = new Random();
        for (Player players : FindingPlayers.nearbyPlayers(this, 120)) {
            if (!players.m_9236_().m_5776_()) return;
            if (random.nextDouble(0, 20) < 1.0)
                if (PlayerClientVariables.cloudFrame == 3)
                    PlayerClientVariables.cloudFrame = 0;
                else
                    PlayerClientVariables.cloudFrame = PlayerClientVariables.cloudFrame + 1;

            PlayerClientVariables.renderMess = 1;
        }
    }

    private void OnEnterHunt(Player player) {

        // Sets stage 4 and raises the f_22279_ base value from 0.3, the value in createAttributes,
        // to 0.4. Server players within 120 receive a 5-tick vanilla effect and a 999-tick
        // ADRENALINE effect.
        f_19804_.m_135381_(STAGE, 4);

        Objects.requireNonNull(m_21051_(Attributes.f_22279_)).m_22100_(0.4);
        for (ServerPlayer serverPlayer : FindingPlayers.nearbyServerPlayers(this, 120)) {
            MobEffectHandler.giveMobEffect(serverPlayer, MobEffects.f_216964_, 5, 0, false, false);
            MobEffectHandler.giveMobEffect(serverPlayer, FindMeEffects.ADRENALINE.get(), 999, 0, false, false);
        }
    }

    private void playAmbient() {
        Random random = new Random();
        // nextInt(0, 2) yields 0 or 1, so each ambient sound has even odds. The sound is played
        // only on the server, at volume 20 and pitch 1.
        int i = random.nextInt(0, 2);

        SoundEvent soundEvent;
        if (i == 0)
            soundEvent = FindMeSounds.GAPER_AMBIENT_1.get();
        else
            soundEvent = FindMeSounds.GAPER_AMBIENT_2.get();

        if (!m_9236_().m_5776_())
            m_5496_(soundEvent, 20, 1);

    }

    private void doMusic(String stageMusic, Player player) {
        if (!player.m_9236_().m_5776_())
            return;

        // Layer 4 is created separately at −20 when stage 4 music is requested, and deleted as
        // soon as another stage is requested. Layers 1 to 3 are started elsewhere at −80 and never
        // deleted here.
        if (Objects.equals(stageMusic, "gaper_layer_4") && !SoundManager.containsSound("gaper_layer_4"))
            SoundManager.createAndPlaySound("gaper_layer_4", -20f, true);
        else if (!Objects.equals(stageMusic, "gaper_layer_4") && SoundManager.containsSound("gaper_layer_4"))
            SoundManager.deleteSound("gaper_layer_4");


        for (int i = 1; i < 5; i++) {
            Sound sound = SoundManager.getSound("gaper_layer_" + i);

            if (sound == null)
                continue;

            float volume = sound.getVolume();
            // The ceiling falls by 0.25 per block of distance: 40 blocks gives −(10 + 20) = −30.
            // volumeLimit keeps it at −20 or below.
            float maxVolume = volumeLimit((float) -(player.m_20182_().m_82554_(this.m_20182_()) * 0.25 + 20));

            // The current layer is stepped by +2 per call while it is more than 2 below the
            // ceiling, and dropped straight to the ceiling when more than 2 above. With a ceiling
            // of −30, −40 rises to −38, and −25 snaps to −30. Layer 4 is pinned at −20 while it is
            // the current layer.
            if (Objects.equals(sound.id, stageMusic)) {
                if (Objects.equals(stageMusic, "gaper_layer_4") && i == 4)
                    sound.setVolume(-20);
                else if (volume > maxVolume + 2f)
                    sound.setVolume(maxVolume);
                else if (volume < maxVolume - 2f)
                    sound.setVolume(volume + 2f);
            } else {
                // Other layers fade by 2 per call until they reach −80. A value that overshoots is
                // clamped on the next call, so −79 becomes −81 and then −80.
                if (Objects.equals(stageMusic, "gaper_layer_4") && i == 4)
                    sound.setVolume(-20);
                else if (volume < -80f)
                    sound.setVolume(-80f);
                else if (volume != -80)
                    sound.setVolume(volume - 2f);
            }
        }
    }

    private float volumeLimit(float value) {
        return Math.min(value, -20f);
    }

    /**
     * Sends one looping packet at −80 for each of layers 1 to 3 to every server player, so doMusic
     * can later raise them.
     */
    private void playMusic(ServerLevelAccessor serverLevel) {
        for (Player player : serverLevel.m_6907_())
            if (player instanceof ServerPlayer serverPlayer) {
                for (int i = 1; i < 4; i++)
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new CustomSoundPacket("gaper_layer_" + i, -80f, true));
            }
    }

    /**
     * Client-side counterpart of playMusic, used when layer 1 is found missing during a tick.
     */
    private void playClientMusic() {
        for (int i = 1; i < 4; i++)
            SoundManager.createAndPlaySound("gaper_layer_" + i, -80f, true);
    }

    @Override
    public @NotNull EntityDimensions m_6972_(@NotNull Pose pose) {
        EntityDimensions ret = super.m_6972_(pose);
        // A scale of 1 returns the base dimensions for every pose.
        return ret.m_20388_(1f);
    }

    public static void init() {
    }

    /**
     * f_22279_ starts at 0.3 and is raised to 0.4 when the hunt begins.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 9999);
        builder = builder.m_22268_(Attributes.f_22284_, 10);
        builder = builder.m_22268_(Attributes.f_22281_, 40);
        builder = builder.m_22268_(Attributes.f_22277_, 20);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }

    private PlayState movement(AnimationState animationState) {
        if (setAnimationText.equals("empty")) {
            // Idle plays only while not moving and with limb swing strictly between −0.15 and
            // 0.15. All of this logic is skipped while a one-shot animation name is pending.
            if (!animationState.isMoving() && animationState.getLimbSwingAmount() > -0.15F
                    && animationState.getLimbSwingAmount() < 0.15F) {
                animationState.setControllerSpeed(1);
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
            }

            // Stage 4 runs while it has no target
            if (this.f_19804_.m_135370_(STAGE) == 4 && !m_5912_())
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Run"));

            // Walk playback speed equals horizontal velocity times 15. For example, x = 0.1 and z
            // = 0 gives 1.5.
            double d1 = this.m_20184_().f_82479_ * 15;
            double d0 = this.m_20184_().f_82481_ * 15;
            float velocity = (float) Math.sqrt(d1 * d1 + d0 * d0);
            animationState.setControllerSpeed(velocity);
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("EvilWalk"));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackingPredicate(AnimationState event) {
        double d1 = this.m_20185_() - this.f_19790_;
        double d0 = this.m_20189_() - this.f_19792_;
        float velocity = (float) Math.sqrt(d1 * d1 + d0 * d0);
        // The latch is set when m_21324_ reports a swing above 0, using the world's game time. The
        // Attack animation restarts at speed 1.5 only once the controller has stopped.
        if (this.m_21324_(event.getPartialTick()) > 0f && !this.swinging) {
            this.swinging = true;
            this.lastSwing = this.m_9236_().m_46467_();
        }

        if (this.swinging && this.lastSwing + (long) 7 <= this.m_9236_().m_46467_())
            this.swinging = false;

        if (this.swinging && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
            event.getController().forceAnimationReset();
            event.setControllerSpeed(1.5F);
            return event.setAndContinue(RawAnimation.begin().thenPlay("Attack"));
        }

        return PlayState.CONTINUE;
    }

    /**
     * Remembers the name played on the previous call, so that setting a new name restarts playback
     * even if the controller is still running.
     */
    String prevAnim = "empty";

    private PlayState setPredicate(AnimationState event) {
        // A pending name plays once. When the controller reports it stopped, the name resets to
        // "empty" and the controller is reset. With "empty" the controller returns STOP.
        if ((!this.setAnimationText.equals("empty")
                && event.getController().getAnimationState() == AnimationController.State.STOPPED)
                || (!this.setAnimationText.equals(this.prevAnim) && !this.setAnimationText.equals("empty"))) {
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
        // The three controllers blend with transition lengths of 8, 2 and 1 ticks respectively.
        data.add(new AnimationController<>(this, "movement", 8, this::movement));
        data.add(new AnimationController<>(this, "attacking", 2, this::attackingPredicate));
        data.add(new AnimationController<>(this, "set", 1, this::setPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
