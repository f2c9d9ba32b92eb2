/*
 * Defines a GeckoLib-animated mob that targets players in melee and reacts to the player m_45930_
 * finds within 325. On its spawn setup it may send title commands to each server player within
 * 125. Each m_6075_ call with a player found advances the synced TIMER, then either faces that
 * player when m_142582_ holds and m_5912_ does not, or paths toward them at a speed chosen by
 * their PlayStyle value. The encounter ends after 3600 counted calls, which shifts the player's
 * play style, or when some player is within 10 and isLookAt holds for the 325-range player; that
 * path applies an effect, shifts play style, moves the level time or toggles a game rule, and
 * removes the entity server-side.
 */
package find.me.find_me.entities.players;

import find.me.find_me.Find_me;
import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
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

public class TheNightmareEntity extends FindMeEntity {
	/**
	 * Starts at 0 and only advances on m_6075_ calls where a player is found, so time with no
	 * player in range does not count toward 3600.
	 */
	public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(TheNightmareEntity.class, EntityDataSerializers.f_135028_);


	/**
	 * The packet is never read; the entity type always comes from FindMeEntities.THE_NIGHTMARE.
	 */
	public TheNightmareEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FindMeEntities.THE_NIGHTMARE.get(), world);
	}

	public TheNightmareEntity(EntityType<TheNightmareEntity> type, Level world) {
		super(type, world);
		m_274367_(1.2F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "nightmare");
		this.f_19804_.m_135372_(TIMER, 0);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Targets the nearest Player at priority 1 with mustSee true and mustReach false; the two
		// overrides only call super.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_();
			}

			@Override
			public boolean m_8045_() {
				return super.m_8045_();
			}
		});
		// Melee at speed factor 0.85; false means it does not keep following a target it can no
		// longer see.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 0.85, false) {
		});
	}

	@Override
	public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData spawnGroupData = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// Only when the draw from 0 to 2 is exactly 1 are any titles sent.
		if (Mth.m_216271_(this.f_19796_, 0, 2) == 1) {
			List<ServerPlayer> serverPlayers = FindingPlayers.nearbyServerPlayers(this, 125);
			for (ServerPlayer serverPlayer : serverPlayers) {
				// Target the player by UUID so team prefixes or custom display names can't break the command
				{
					final Vec3 _center = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
					// Each command runs at the entity's position with permission level 4.
					CommandSourceStack _cs = new CommandSourceStack(CommandSource.f_80164_, _center, Vec2.f_82462_, world.m_6018_(), 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_();
					((MinecraftServer) Objects.requireNonNull(world.m_7654_())).m_129892_().m_230957_(_cs, "title " + serverPlayer.m_20149_() + " times 10 20 20");
				}
				{
					// Sent after the times command so the title uses fade-in 10, stay 20 and
					// fade-out 20 ticks.
					final Vec3 _center = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
					CommandSourceStack _cs = new CommandSourceStack(CommandSource.f_80164_, _center, Vec2.f_82462_, world.m_6018_(), 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_();
					((MinecraftServer) Objects.requireNonNull(world.m_7654_())).m_129892_().m_230957_(_cs, "title " + serverPlayer.m_20149_() + " title \ud83d\udc41");
				}
			}
		}
		return spawnGroupData;
	}

	@Override
	public void m_7380_(@NotNull CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
	}

	@Override
	public void m_7378_(@NotNull CompoundTag compound) {
		super.m_7378_(compound);
		this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();

		final Entity entity = this;

		final LevelAccessor world = this.m_9236_();

		// Returning here also skips the TIMER increment, pausing the 3600 countdown.
		Player player = world.m_45930_(entity, 325);
		if (player == null) {
			return;
		}

		// With no capability attached a fresh PlayerVariables is used, so PlayStyle holds its
		// default value.
		FindMePlayerVariables.PlayerVariables _ps = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
		this.f_19804_.m_135381_(TIMER, this.f_19804_.m_135370_(TIMER) + 1);
		if (this.f_19804_.m_135370_(TIMER) >= 3600) {
			if (!world.m_5776_()) {this.m_146870_();}
			// Called whether or not m_5776_ is true, once per call that reaches 3600.
			PlayerPlayStyleSystem.changePlayStyle(player, 1, 0);
			return;
		}
		if (this.m_142582_(player) && !this.m_5912_()) {
			// Any active path is stopped so the mob stands still while it faces the player.
			if (this.m_21573_().m_26572_()) {
				this.m_21573_().m_26573_();
			}
			// Looks at the player's eye height: their y plus m_20192_.
			this.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_() + (double) player.m_20192_(), player.m_20189_()));
		} else if (!this.m_21573_().m_26572_()) {
			// A path is only requested when none is running, toward the player's block position
			// with accuracy 1; "Offence" gives speed 1.25, any other value 0.85.
			Path path = this.f_21344_.m_7864_(player.m_20183_(), 1);
			if (Objects.equals(_ps.PlayStyle, "Offence")) {
				this.m_21573_().m_26536_(path, 1.25);
			} else {
				this.m_21573_().m_26536_(path, 0.85F);
			}
		}

		// This second query can return a different player than the one above, while isLookAt below
		// is checked against the 325-range player.
		if (world.m_45930_(entity, 10) != null) {
			if (EntityChecksAPI.isLookAt(this, player)) {
				// Gives effect f_19610_ for 40 with amplifier 1, then raises play style by 2.5 in
				// the second argument slot.
				MobEffectHandler.giveMobEffect(player, MobEffects.f_19610_, 40, 1, false, false);
				PlayerPlayStyleSystem.changePlayStyle(player, 0, 2.5);
				// On a ServerLevel, a roll of 3 or less between 1 and 4 moves the value read by
				// m_8044_ back by 4250 to 6000. For example, 20000 becomes 15000 for a draw of
				// 5000. Otherwise the else branch runs, but only on the server side.
				if ((world instanceof ServerLevel serverLevel) && Mth.m_216271_(RandomSource.m_216327_(), 1, 4) <= 3) {
					int randomTime = Mth.m_216271_(RandomSource.m_216327_(), 4250, 6000);
					int time = (int) world.m_8044_() - randomTime;
					serverLevel.m_8615_(time);
				} else if (!world.m_5776_()) {
					((GameRules.BooleanValue)world.m_6106_().m_5470_().m_46170_(GameRules.f_46140_)).m_46246_(false, world.m_7654_());
					Find_me.queue(2400, ()-> ((GameRules.BooleanValue)world.m_6106_().m_5470_().m_46170_(GameRules.f_46140_)).m_46246_(true, world.m_7654_()));

				}

				// Removal follows either branch, so the look check ends the entity at most once.
				if (!world.m_5776_()) {this.m_146870_();}
				return;
			}
		}
		// Reached only on calls where neither the 3600 limit nor the look check ended the
		// encounter.
		this.m_6210_();
	}

	@Override
	@NotNull
	public EntityDimensions m_6972_(@NotNull Pose pose) {
		return super.m_6972_(pose).m_20388_((float) 1);
	}

	public static void init() {
	}

	/**
	 * Same base values as TheDeadEntity except f_22281_ is 3 and f_22277_ is 10.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 10);
		builder = builder.m_22268_(Attributes.f_22278_, 0);
		return builder;
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	private PlayState movement(AnimationState animationState) {
		// While setAnimationText is "empty", Idle loops only if not moving and limb swing lies
		// strictly between -0.15 and 0.15; otherwise Walk, and any other text returns CONTINUE
		// untouched.
		if (this.setAnimationText.equals("empty")) {
			if (!animationState.isMoving() && animationState.getLimbSwingAmount() > -0.15f && animationState.getLimbSwingAmount() < 0.15f) {
				return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
			}
			return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController(this, "movement", 0, this::movement));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
