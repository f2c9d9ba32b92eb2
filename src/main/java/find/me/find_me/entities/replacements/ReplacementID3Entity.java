/*
 * Drives a hostile entity that first watches the nearest player and then hunts them, keeping its
 * state in four synched integers. The tick method counts TIMER up to a despawn at 5800, clears the
 * blocks around it when stuck, then branches on BEHAVIOR: 0 runs look, which builds RAGE and calls
 * startHunt, and 1 runs huntAI, which chases, breaks blocks, bridges water and drives client
 * overlays through visualsHelper. Spawning moves it to the surface and clears space around it. Two
 * GeckoLib controllers loop movement animations unless a one-shot name in setAnimationText is
 * playing.
 */
package find.me.find_me.entities.replacements;

import find.me.find_me.api.entity.EntityBlockBreaker;
import find.me.find_me.api.entity.EntityChaseHelper;
import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.api.entity.EntityWaterBridgeAPI;
import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMeEffects;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.events.not_events.FixEffectsEvent;
import find.me.find_me.overlays.OverlaySend;
import find.me.find_me.overlays.ServerOverlay;
import find.me.find_me.overlays.TextOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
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
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector4f;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ReplacementID3Entity extends FindMeEntity {

	/**
	 * Ticks counted by the tick method; at 5800 the entity removes itself, and huntAI raises it to
	 * at least 5000, so a hunt lasts at most 800 more ticks.
	 */
	public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(ReplacementID3Entity.class, EntityDataSerializers.f_135028_);
	/**
	 * 0 means watching through look and 1 means hunting through huntAI; any other value runs
	 * neither branch of the tick method.
	 */
	public static final EntityDataAccessor<Integer> BEHAVIOR = SynchedEntityData.m_135353_(ReplacementID3Entity.class, EntityDataSerializers.f_135028_);
	/**
	 * Counts the ticks the entity spent on the player's screen while watching; above 45, look
	 * starts the hunt.
	 */
	public static final EntityDataAccessor<Integer> RAGE = SynchedEntityData.m_135353_(ReplacementID3Entity.class, EntityDataSerializers.f_135028_);
	/**
	 * Counts consecutive ticks with no horizontal motion and is reset to 0 once the entity moves
	 * or the area is cleared.
	 */
	public static final EntityDataAccessor<Integer> STUCK_TIMER = SynchedEntityData.m_135353_(ReplacementID3Entity.class, EntityDataSerializers.f_135028_);

	/**
	 * Delegates to the type constructor with the registered type, so both paths get the same
	 * setup.
	 */
	public ReplacementID3Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(FindMeEntities.REPLACEMENT_ID_3.get(), world);
	}

	public ReplacementID3Entity(EntityType<ReplacementID3Entity> type, Level world) {
		super(type, world);
		m_274367_(2.8F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// The texture starts at the unseen variant, and the tick method switches it whenever
		// BEHAVIOR changes.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "replacement_id_3_unseen");
		this.f_19804_.m_135372_(TIMER, 0);
		this.f_19804_.m_135372_(BEHAVIOR, 0);
		this.f_19804_.m_135372_(RAGE, 0);
		this.f_19804_.m_135372_(STUCK_TIMER, 0);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Both the start and the continue check also require a nonzero BEHAVIOR, so no player is
		// targeted, and the melee goal has nothing to attack, until startHunt runs.
		NearestAttackableTargetGoal<Player> networkPlayerEntityNearestAttackableTargetGoal = new NearestAttackableTargetGoal<>(this, Player.class, true, false) {
			@Override
			public boolean m_8036_() { return super.m_8036_() && f_19804_.m_135370_(BEHAVIOR) != 0;
			}
			@Override
			public boolean m_8045_() { return super.m_8045_() && f_19804_.m_135370_(BEHAVIOR) != 0;
			}
		};
		this.f_21346_.m_25352_(1, networkPlayerEntityNearestAttackableTargetGoal);
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1, true));
	}

	@Override
	public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// The coordinates are floored, so x = -3.7 looks up column -4.
		this.m_6021_(this.m_20185_(), (double) world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_());
		// The random roll from 0 to 2 must land on 1 for the spawn sound to play, and a separate
		// roll below does the same for the overlay.
		if (Mth.m_216271_(this.f_19796_, 0, 2) == 1) {
			this.m_9236_().m_5594_(null, this.m_20183_(), FindMeSounds.SOMETHING_SPAWNED.get(), SoundSource.HOSTILE, 20.0F, Mth.m_216267_(this.f_19796_, 0.9F, 1.1F));
		}
		// The fill covers x and z from -2 to +2 and y from 0 to +9 around the entity, a 5 by 10 by
		// 5 box, so it never spawns inside blocks.
		Objects.requireNonNull(world.m_7654_()).m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), Vec2.f_82462_, world.m_6018_(), 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_(), "fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
		if (Mth.m_216271_(this.f_19796_, 0, 2) == 1) {
			List<ServerPlayer> serverPlayers = FindingPlayers.nearbyServerPlayers(this, 72);
			Random random1 = new Random();
			for (ServerPlayer serverPlayer : serverPlayers) {
				// Java's two-argument nextInt excludes the upper bound, so each duration value
				// falls between 10 and 39.
				OverlaySend.sendOverlay(serverPlayer, new ServerOverlay("black", -1, -1, random1.nextInt(10, 40), random1.nextInt(10, 40), new Vec2(-1, -1), 0, new Vector4f(255, 255, 255, 255), 7), false);
			}
		}
		this.setAttributesAI(125, 3);
		return spawn;
	}

	@Override
	public void m_7380_(@NotNull CompoundTag compound) {
		super.m_7380_(compound);
		// Behavior, Rage and TIMER are saved; STUCK_TIMER starts again from 0 after a reload.
		compound.m_128405_("Behavior", this.f_19804_.m_135370_(BEHAVIOR));
		compound.m_128405_("Rage", this.f_19804_.m_135370_(RAGE));
		compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
	}

	@Override
	public void m_7378_(@NotNull CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Behavior")) {
			this.f_19804_.m_135381_(BEHAVIOR, compound.m_128451_("Behavior"));
		}
		if (compound.m_128441_("Rage")) {
			this.f_19804_.m_135381_(RAGE, compound.m_128451_("Rage"));
		}
		// Unlike the two keys above, Timer is read even when absent; the tag then yields 0, so
		// such an entity starts its lifetime over.
		this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		final int timer = this.f_19804_.m_135370_(TIMER);
		final LevelAccessor world = this.m_9236_();
		// Once the lifetime runs out, every player within 300 blocks is sent the fix-effects
		// event, and server players also gain 1000 score. The method then returns before any
		// movement logic.
		if (timer >= 5800) {
			if (!world.m_5776_()) {
				this.m_146870_();
			}
			final List<Player> playersNearby = FindingPlayers.nearbyPlayers(this, 300);
			if (!playersNearby.isEmpty()) {
				final Event event = new FixEffectsEvent("fix_effects", 0, 7);
				for (Player players : playersNearby) {
					if (players instanceof ServerPlayer serverPlayer) {
						ScoreSystem.changeScore(serverPlayer, 1000);
					}
					Event.sendEvent(players, event);
				}
			}
			return;
		} else {
			this.f_19804_.m_135381_(TIMER, timer + 1);
		}
		// TIMER has already been advanced, so the lifetime keeps running even when no player is
		// within 125 blocks and the rest of the tick is skipped.
		final Player player = world.m_45930_(this, 125d);
		if (player == null) return;
		// stuck: clear the blocks around after 40 ticks without horizontal movement
		if (this.m_20184_().f_82479_ == 0 && this.m_20184_().f_82481_ == 0) {
			// At 40 still ticks, the same 5 by 10 by 5 fill as at spawn runs around the entity.
			// The counter restarts at 0, so a stuck entity clears space once every 41 ticks.
			if (this.f_19804_.m_135370_(STUCK_TIMER) >= 40 && world instanceof ServerLevel serverLevel) {
				world.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_(), "fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
				this.f_19804_.m_135381_(STUCK_TIMER, 0);
			} else {
				this.f_19804_.m_135381_(STUCK_TIMER, this.f_19804_.m_135370_(STUCK_TIMER) + 1);
			}
		} else if (this.f_19804_.m_135370_(STUCK_TIMER) != 0) {
			this.f_19804_.m_135381_(STUCK_TIMER, 0);
		}
		if (this.m_20069_()) {
			// Adds 0.35 of upward motion plus a quarter of the horizontal look direction, so the
			// entity rises and keeps heading forward.
			this.m_5997_(this.m_20154_().f_82479_ * 0.25, 0.35, this.m_20154_().f_82481_ * 0.25);
		}
		// Keeps the texture in line with BEHAVIOR: the seen variant for any nonzero value, the
		// unseen one for 0.
		if (this.f_19804_.m_135370_(TEXTURE).equals("replacement_id_3_unseen") && this.f_19804_.m_135370_(BEHAVIOR) != 0) {
			this.f_19804_.m_135381_(TEXTURE, "replacement_id_3_seen");
		} else if (!this.f_19804_.m_135370_(TEXTURE).equals("replacement_id_3_unseen") && this.f_19804_.m_135370_(BEHAVIOR) == 0) {
			this.f_19804_.m_135381_(TEXTURE, "replacement_id_3_unseen");
		}
		// When the nearest player is dead, the entity removes itself and returns before any
		// behavior branch runs.
		if (player.m_21224_() && !world.m_5776_()) {
			this.m_146870_();
			final List<Player> getNearbyPlayers = FindingPlayers.nearbyPlayers(this, 100);
			for (Player players : getNearbyPlayers) {
				if (players.m_9236_().m_5776_()) {
					TextOverlay.blackSquaresAmount = 45;
					TextOverlay.blackSquaresTimer = 40;
					break;
				}
			}
			return;
		}
		final int behavior = this.f_19804_.m_135370_(BEHAVIOR);
		if (behavior == 0) {
			this.look(world);
		} else if (behavior == 1) {
			this.huntAI(player, world);
		}
		this.m_6210_();
	}

	private void look(LevelAccessor world) {
		// This search uses 120 blocks, while the tick method's check uses 125, so a player between
		// the two ranges lets the tick continue but makes look do nothing.
		Player player = this.m_9236_().m_45930_(this, 120d);
		if (player == null) return;
		this.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()));
		if (EntityChecksAPI.isThisOnScreen(this, player)) {
			// RAGE grows by one for each tick the entity is on screen and is never lowered here.
			// For example, 46 on-screen ticks bring it to 46, which passes the check below.
			this.f_19804_.m_135381_(RAGE, this.f_19804_.m_135370_(RAGE) + 1);
		}
		// The hunt starts at once when the player looks near the entity, when any player comes
		// within 13 blocks, or when RAGE exceeds 45.
		if (EntityChecksAPI.isLookNearit(this, player) || this.m_9236_().m_45930_(this, 13) != null || this.f_19804_.m_135370_(RAGE) > 45) {
			this.startHunt(player, world);
		} else if (!this.f_21344_.m_26572_() && (!this.m_142582_(player) || this.m_9236_().m_45930_(this, 25) == null)) {
			final Path path = this.f_21344_.m_7864_(player.m_20183_(), 1);
			this.m_21573_().m_26536_(path, 0.5);
		} else if (this.f_21344_.m_26572_() && (this.m_142582_(player) || this.m_9236_().m_45930_(this, 25) != null)) {
			this.f_21344_.m_26573_();
		}
		// The look overlay is only updated for players within 40 blocks whose play style is not
		// "Offence".
		if (this.m_9236_().m_45930_(this, 40) != null && !Objects.equals(PlayerPlayStyleSystem.getPlayStyle(player), "Offence")) {
			this.checkPlayerLook(player);
		}
	}

	private void startHunt(Player player, LevelAccessor world) {
		this.f_19804_.m_135381_(BEHAVIOR, 1);
		// The triggering player gets 600 ticks of adrenaline at amplifier 0 even if the loop below
		// returns early.
		MobEffectHandler.giveMobEffect(player, FindMeEffects.ADRENALINE.get(), 600, 0, false, false);
		List<ServerPlayer> getNearbyPlayers = FindingPlayers.nearbyServerPlayers(this, 175);
		for (ServerPlayer serverPlayer : getNearbyPlayers) {
			// BEHAVIOR was set to 1 just above, so the first nearby player looking at the entity
			// ends the loop, skipping the message, sounds and effect for that player and for all
			// later ones.
			if (EntityChecksAPI.isLookAt(this, serverPlayer) && this.f_19804_.m_135370_(BEHAVIOR) != 3) {
				return;
			}
			// The action-bar message goes to the triggering player on each pass, not to the player
			// of the current iteration.
			player.m_5661_(Component.m_237115_("player.replacement.chase"), true);
			this.m_9236_().m_5594_(null, this.m_20183_(), FindMeSounds.REPLACEMENT_IS_CLOSE.get(), SoundSource.HOSTILE, 333.0F, 1.0F);
			this.m_9236_().m_5594_(null, this.m_20183_(), FindMeSounds.ID_3.get(), SoundSource.HOSTILE, 333.0F, 1.0F);
			MobEffectHandler.giveMobEffect(serverPlayer, FindMeEffects.ADRENALINE.get(), 600, 0, false, false);
		}
	}

	private void huntAI(Player player, LevelAccessor world) {
		if (player.m_9236_().m_5776_() && PlayerClientVariables.REPLACEMENT_ID_3_OVERLAY > 0) {
			PlayerClientVariables.REPLACEMENT_ID_3_OVERLAY -= 1;
		}
		// A new path at speed 1.45 is requested only while the entity is not aggressive and the
		// navigation check fails; otherwise the melee goal steers it.
		if (!this.m_5912_() && !this.f_21344_.m_26572_()) {
			Path path = this.f_21344_.m_6570_(player, 2);
			this.f_21344_.m_26536_(path, 1.45);
		}
		if (this.m_5448_() instanceof Player player1) {
			EntityChaseHelper.normalChasePrevention(player1, this);
		}
		if (!this.m_20142_()) {
			// Sets the base movement speed to 0.35, up from the 0.3 in createAttributes, and marks
			// the entity sprinting so this runs once per sprint.
			this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
			this.m_6858_(true);
		}
		if (this.f_20911_ && world.m_45930_(this, 6) != null) {
			// During a swing with a player within 6 blocks, the target is pushed along the
			// entity's look direction at 1/1.25 of its strength, plus 0.3 upward.
			player.m_5997_(this.m_20154_().m_7096_() / 1.25, 0.3, this.m_20154_().m_7094_() / 1.25);
		}
		if (this.f_19804_.m_135370_(TIMER) < 5000) {
			// Raising TIMER to 5000 leaves at most 800 ticks before the despawn at 5800, whatever
			// the earlier count was.
			this.f_19804_.m_135381_(TIMER, 5000);
		}
		// Blocks are broken only when the entity cannot see the player and a roll from 1 to 2
		// lands on 1.
		if (world instanceof ServerLevel serverLevel && !this.m_142582_(player) && Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
			List<Block> blocks = new ArrayList<>();
			EntityBlockBreaker.BreakBlocks(this, world, serverLevel, 2, 6, 2.0, 2, 2, true, this.m_142582_(player), blocks);
		}
		// The int casts truncate toward zero, unlike the floor used at spawn, so x = -3.7 becomes
		// column -3 here.
		EntityWaterBridgeAPI.makeBridge(world, (int) this.m_20185_(), (int) this.m_20186_(), (int) this.m_20189_(), 4, 4);
		List<Player> getNearbyPlayers = FindingPlayers.nearbyPlayers(this, 75);
		for (Player players : getNearbyPlayers) {
			if (players.m_9236_().m_5776_()) {
				this.visualsHelper(players);
			}
		}
	}

	private void visualsHelper(Player player) {
		// These effects only change static TextOverlay fields, which is why callers run this just
		// for players whose level is client side.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 6) == 1 && !TextOverlay.blackSquares) {
			TextOverlay.blackSquares = true;
		} else if (TextOverlay.blackSquares) {
			TextOverlay.blackSquaresTimer += 1;
		}
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1 && TextOverlay.blackSquares) {
			// On a 1-in-4 roll while squares are shown, the square count is re-rolled between 25
			// and 55.
			TextOverlay.blackSquaresAmount = Mth.m_216271_(RandomSource.m_216327_(), 25, 55);
		}
		// The higher the current opacity, the rarer a re-roll. At opacity 130, round(130 / 13) =
		// 10, so a re-roll needs a 1 from 1 to 10. At 19 or less the result is at most 1, so it
		// re-rolls every call.
		if (Math.round(TextOverlay.blackOpacity / 13f) > 1) {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, Math.round(TextOverlay.blackOpacity / 13f)) == 1) {
				TextOverlay.blackOpacity = Mth.m_216271_(RandomSource.m_216327_(), 55, 235);
			}
		} else {
			TextOverlay.blackOpacity = Mth.m_216271_(RandomSource.m_216327_(), 55, 235);
		}
		// A roll below 1 out of 0 to 80 sets opacity to 275, above the usual 55 to 235 range, as a
		// rare flash.
		if (Mth.m_216263_(RandomSource.m_216327_(), 0, 80) < 1) {
			TextOverlay.blackOpacity = 275;
		}
	}

	@SuppressWarnings("all")
	private void checkPlayerLook(Player player) {
		Vec3 vec3 = player.m_20252_(1.0F).m_82541_();
		// Points from the player's eyes to the entity's eyes; after normalizing, the dot product
		// below is the cosine of the angle between view and entity.
		Vec3 vec31 = new Vec3(this.m_20185_() - player.m_20185_(), this.m_20188_() - player.m_20188_(), this.m_20189_() - player.m_20189_());
		vec31.m_82553_();
		vec31 = vec31.m_82541_();
		double d1 = vec3.m_82526_(vec31);
		if (player.m_142582_(this) && player.m_9236_().m_5776_()) {
			// Looking straight at the entity gives 155 and looking 90 degrees away gives 0. For
			// example, a 60 degree offset gives 155 * 0.5 = 77.5.
			PlayerClientVariables.REPLACEMENT_ID_3_OVERLAY = (float) (155 * d1);
		}
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// Scaling by 1 keeps the base dimensions for every pose.
		return super.m_6972_(pose).m_20388_(1f);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 250);
		builder = builder.m_22268_(Attributes.f_22284_, 3.0D);
		builder = builder.m_22268_(Attributes.f_22281_, 15.0D);
		builder = builder.m_22268_(Attributes.f_22277_, 25);
		builder = builder.m_22268_(Attributes.f_22278_, 10);
		return builder;
	}

	/**
	 * With no one-shot animation set, movement, or a limb swing outside -0.15 to 0.15, loops "Fly
	 * Towards". When still, the animation is re-rolled on each call: any roll other than 1 from 1
	 * to 3 picks "Shake", otherwise "Idle".
	 */
	private PlayState movement(final AnimationState<ReplacementID3Entity> animationState) {
		if (setAnimationText.equals("empty")) {
			if (animationState.isMoving() || !(animationState.getLimbSwingAmount() > -0.15f) || !(animationState.getLimbSwingAmount() < 0.15f)) {
				animationState.setControllerSpeed(1);
				return animationState.setAndContinue(RawAnimation.begin().thenLoop("Fly Towards"));
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) != 1) {
				return animationState.setAndContinue(RawAnimation.begin().thenLoop("Shake"));
			}
			return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
		}
		return PlayState.CONTINUE;
	}
	/**
	 * Remembers the name seen on the previous call, so a change of setAnimationText forces the
	 * controller to restart rather than continue the old clip.
	 */
	String prevAnim = "empty";
	private PlayState setPredicate(final AnimationState<ReplacementID3Entity> event) {
		// Plays the requested animation once; when the controller reports it stopped, the name is
		// cleared back to "empty", which hands control back to the movement predicate.
		if (!setAnimationText.equals("empty") && (event.getController().getAnimationState() == AnimationController.State.STOPPED) || (!setAnimationText.equals(prevAnim) && !setAnimationText.equals("empty"))) {
			if (!setAnimationText.equals(prevAnim)) event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(setAnimationText));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				setAnimationText = "empty";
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
	public void registerControllers(final AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a 4-tick transition. The "set" controller stops whenever no
		// one-shot animation is requested.
		data.add(new AnimationController<>(this, "movement", 4, this::movement));
		data.add(new AnimationController<>(this, "set", 4, this::setPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * The cache is built once per entity and returned by getAnimatableInstanceCache for the
	 * controllers above.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
}
