/*
 * Defines a hostile mob that wanders until a player within 10 of it passes the m_142582_ check. It
 * then switches to a hunt that chases, breaks and bridges terrain, scatters random blocks and
 * drives client-side overlays, sounds and option changes. m_6075_ drives every step: it advances
 * the synced TIMER and dispatches to calmAI or enragedAI by the HUNT flag. Once TIMER reaches
 * 3600, or either m_21224_ check holds, it removes the entity and resets every player in the
 * server level. The synced flags link the steps: SPOTTED and HUNT choose the play-style change,
 * SOUND keeps the chase sound from repeating, and BIGVISSUALTIMER with PLAYSOUND pace the big
 * visuals in visualHandler. Spawning through m_6518_ can also fire one of three random events on
 * nearby players.
 */
package find.me.find_me.entities.glitches;

import find.me.find_me.api.entity.EntityBlockBreaker;
import find.me.find_me.api.entity.EntityChaseHelper;
import find.me.find_me.api.entity.EntityWaterBridgeAPI;
import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.player.PlayerOptions;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMeEffects;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.entities.EntitiesClientVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.EventPacket;
import find.me.find_me.overlays.Overlay;
import find.me.find_me.overlays.OverlaySend;
import find.me.find_me.overlays.ServerOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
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

public class Glitch101Entity extends FindMeEntity {
    /**
     * Counts m_6075_ calls that found a player; 3600 ends the entity's life, and enragedAI raises
     * it to 3000, so a hunt lasts at most 600 more counted calls.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> ENTITYFREQUENCY = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Float> FREQUENCY = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Integer> FREQUENCYTIMER = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135028_);
    /**
     * Paces the full-window visual: enragedAI advances it and visualHandler resets it to 0 once it
     * reaches 79.
     */
    public static final EntityDataAccessor<Integer> BIGVISSUALTIMER = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135028_);
    /**
     * Arms one glitch sound; visualHandler sets it outside the big-visual branch and clears it
     * when the sound plays.
     */
    public static final EntityDataAccessor<Boolean> PLAYSOUND = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> HUNT = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135035_);
    /**
     * Latch so the chase sound plays once per hunt; calmAI sets it when it plays the sound itself,
     * so enragedAI does not replay it.
     */
    public static final EntityDataAccessor<Boolean> SOUND = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135035_);
    /**
     * Latches true the first time m_5912_() holds and is never cleared here; m_6075_ reads it to
     * choose the play-style change.
     */
    public static final EntityDataAccessor<Boolean> SPOTTED = SynchedEntityData.m_135353_(Glitch101Entity.class, EntityDataSerializers.f_135035_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Glitch101Entity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.GLITCH_101.get(), world);
    }

    /**
     * The step value passed to m_274367_ starts at 0.6F; enragedAI can raise it to 5.2F for
     * players whose PlayStyle is "Defence".
     */
    public Glitch101Entity(EntityType<Glitch101Entity> type, Level world) {
        super(type, world);
        m_274367_(0.6F);
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
    }

    /**
     * Every key read later, including the parent's ANIMATION and TEXTURE, gets a default here, so
     * later reads have a value to return.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        //animation name for syncing
        this.f_19804_.m_135372_(ANIMATION, "undefined");

        //texture stuff
        this.f_19804_.m_135372_(TEXTURE, "anomaly_11");

        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(FREQUENCYTIMER, 1);
        this.f_19804_.m_135372_(ENTITYFREQUENCY, 0);
        this.f_19804_.m_135372_(FREQUENCY, (float) 0);

        //Client stuff
        this.f_19804_.m_135372_(BIGVISSUALTIMER, 0);
        this.f_19804_.m_135372_(PLAYSOUND, false);

        //Server stuff
        this.f_19804_.m_135372_(HUNT, false);
        this.f_19804_.m_135372_(SOUND, false);
        this.f_19804_.m_135372_(SPOTTED, false);
    }

    /**
     * Builds a fresh six-entry list on each call; makeRandomBlock picks from it by index 0 to
     * size-1.
     */
    private static List<Block> getRandomBlocks(){
        List<Block> blocks = new ArrayList<>();
        blocks.add(Blocks.f_50134_);
        blocks.add(Blocks.f_50652_);
        blocks.add(Blocks.f_50705_);
        blocks.add(Blocks.f_50050_);
        blocks.add(Blocks.f_49992_);
        blocks.add(Blocks.f_50076_);
        return blocks;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Strolling is blocked while m_5912_() holds or during a hunt, so the melee and chase
        // logic are not fought by random wandering.
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 0.8D) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && !f_25725_.m_5912_() && !Glitch101Entity.this.f_19804_.m_135370_(HUNT);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && !f_25725_.m_5912_() && !Glitch101Entity.this.f_19804_.m_135370_(HUNT);
            }
        });
        // Registered in the target selector f_21346_, separate from the goal selector, and looks
        // for any Player; both overrides only delegate to the parent.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_();
            }
        });

        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0, true));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    /**
     * Drops the entity onto the top MOTION_BLOCKING_NO_LEAVES surface of its column before the AI
     * and spawn event are set up.
     */
    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        final SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
        // The coordinates are floored, so negative coordinates read their own column, e.g.
        // x = -0.5 reads column -1.
        m_6021_(this.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_());

        setAttributesAI(150, 1);
        // With inclusive bounds, values 2 and 3 of 1..3 pass, so two spawns in three trigger a
        // random event.
        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) >= 2) {
            randomSpawnEvent();
        }
        doAIAggression(0.9, 1);

        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        // HUNT and TIMER are written. SPOTTED, SOUND and the visual flags restart at their
        // m_8097_ defaults after a load.
        super.m_7380_(compound);
        compound.m_128379_("Hunt", this.f_19804_.m_135370_(HUNT));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }

    /**
     * Hunt is only overwritten when the key is present; Timer is read without a presence check.
     */
    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("Hunt"))
            this.f_19804_.m_135381_(HUNT, compound.m_128471_("Hunt"));
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        Entity entity = this;
        LevelAccessor world = this.m_9236_();
        // The first player within 150 is the one that every step of this call acts on; other
        // players only receive area effects.
        Player player = world.m_45930_(this, 150);

        // Without a player the method returns before TIMER advances, so the lifetime only runs
        // while someone is within 150.
        if (player == null){
            return;
        }

        if (!this.f_19804_.m_135370_(SPOTTED) && this.m_5912_()){
            this.f_19804_.m_135381_(SPOTTED, true);
        }

        // Incremented before the check, so the 3600th counted call takes the removal path.
        this.f_19804_.m_135381_(TIMER, this.f_19804_.m_135370_(TIMER)+1);

        // Normal path: exits early every call until TIMER hits 3600 or either side's m_21224_
        // check holds.
        if (this.f_19804_.m_135370_(TIMER)<3600 && !player.m_21224_() && !this.m_21224_()){
            if (!this.f_19804_.m_135370_(HUNT)){
                calmAI(player, entity, world);
            } else {
                enragedAI(player, entity, world);
            }
            this.m_6210_();
            return;
        }

        // Removal only runs where m_5776_() is false; the reset below still runs for the rest of
        // this call.
        if (!world.m_5776_())
            this.m_146870_();

        if (world instanceof ServerLevel _server) {
            // Loops over every player in the server level, not only the nearby ones, so each gets
            // the reset packet, the sound stop and the score change.
            for (Player players : _server.m_6907_()) {

                if (players instanceof ServerPlayer _player) {

                    // The "fix_effects" event goes to this player alone through
                    // PacketDistributor.PLAYER.
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> _player), new EventPacket("fix_effects"));
                    BlockPos _bp = _player.m_20183_();
                    // The stopsound command runs from a source at the player's block position with
                    // level 4. The target is the string from m_6302_().
                    _server.m_7654_().m_129892_().m_230957_(
                            new CommandSourceStack(CommandSource.f_80164_, new Vec3(_bp.m_123341_(), _bp.m_123342_(), _bp.m_123343_())
                                    , Vec2.f_82462_, _server, 4, "", Component.m_237113_(""), _server.m_7654_(), null).m_81324_(),
                            "stopsound " + _player.m_6302_() + " * find_me:glitch_chase");
                    // Adds 1000 through ScoreSystem for every player in the level at the moment
                    // the entity expires.
                    ScoreSystem.changeScore(_player, 1000);
                }
            }
        }

        List<Player> listOfPlayers = FindingPlayers.nearbyPlayers(this, 150);

        for (Player player1 : listOfPlayers){
        }

        //very basic queueing
        if (this.f_19804_.m_135370_(SPOTTED) && !this.f_19804_.m_135370_(HUNT)){
            PlayerPlayStyleSystem.changePlayStyle(player,0,2.5);
        } else if (this.f_19804_.m_135370_(HUNT)) {
            PlayerPlayStyleSystem.changePlayStyle(player,2.5,0);
        }
    }

    /**
     * Chooses between starting a hunt and idle mischief; the hunt starts only when some player
     * within 10 exists and m_142582_ holds for the main player.
     */
    private void calmAI(Player player, Entity entity, LevelAccessor world){
        // The m_45930_ call may return a different player than the one passed in; only the passed
        // player gets the effect and the forced turn.
        if (world.m_45930_(this, 10) != null && this.m_142582_(player)){
            this.f_19804_.m_135381_(HUNT, true);
            MobEffectHandler.giveMobEffect(player, MobEffects.f_19610_, 5, 1, false, false);
            // Turns the player's eyes toward the entity's eye height, m_20186_ plus m_20192_.
            player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_()));
            world.m_5594_(null, this.m_20183_(), FindMeSounds.GLITCH_CHASE.get(), SoundSource.HOSTILE, 55F, 1);
            List<Player> nearByPlayers = FindingPlayers.nearbyPlayers(this, 75);

            // Marks the chase sound as played so the first enragedAI call does not play it again.
            this.f_19804_.m_135381_(SOUND, true);

            if (nearByPlayers.isEmpty()){
                return;
            }

            // Every player within 75 gets ADRENALINE for 500 with amplifier 0.
            for (Player players : nearByPlayers){
                MobEffectHandler.giveMobEffect(players, FindMeEffects.ADRENALINE.get(), 500, 0, false, false);
            }
        } else {
            // While m_26572_() is false, there is a one in 600 chance per call to turn toward the
            // player's feet.
            if (!this.m_21573_().m_26572_()){
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 600) == 1){
                    entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()));
                }
            }

            // One call in 200 places blocks; randomNumber is 1 to 3 and the loop is inclusive, so
            // there are 2 to 4 passes, e.g. 3 gives i = 0,1,2,3.
            if (this.f_19796_.m_216339_(1, 200) == 1){
                int randomNumber = this.f_19796_.m_216339_(1, 3);
                for (int i = 0; i <= randomNumber; i++) {
                    makeRandomBlock(world, (int) this.m_20185_(), (int) this.m_20186_(), (int) this.m_20189_(), 4, 4);
                }
            }
        }
    }

    /**
     * Runs each counted call while HUNT is set: escalates visuals, chases, alters terrain and
     * finally runs visualHandler.
     */
    private void enragedAI(Player player, Entity entity, LevelAccessor world){
        // Below 70 the counter rises on a coin flip, so about 140 calls reach 70; from 70 on it
        // rises every call until visualHandler resets it.
        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1 || this.f_19804_.m_135370_(BIGVISSUALTIMER)>=70){
            this.f_19804_.m_135381_(BIGVISSUALTIMER, this.f_19804_.m_135370_(BIGVISSUALTIMER)+1);
        }

        if (this.m_5448_() instanceof Player player1){
            EntityChaseHelper.normalChasePrevention(player1, this);
        }

        if (!this.f_19804_.m_135370_(SOUND)) {
            this.f_19804_.m_135381_(SOUND, true);
            world.m_5594_(null, this.m_20183_(), FindMeSounds.GLITCH_CHASE.get(), SoundSource.HOSTILE, 55F, 1);
        }

        // A missing capability falls back to a fresh PlayerVariables, whose PlayStyle the two
        // checks below compare.
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        if (Objects.equals(playerVar.PlayStyle, "Defence") && this.getStepHeight() != 5.2F)
            this.m_274367_(5.2F);

        if (!this.m_20142_())
            this.m_6858_(true);

        // Clamping TIMER up to 3000 caps the hunt at 600 more counted calls before expiry.
        if (this.f_19804_.m_135370_(TIMER)<3000)
            this.f_19804_.m_135381_(TIMER, 3000);

        if (world instanceof ServerLevel serverLevel){
            // && binds tighter than ||, so this is a one in 20 chance, or else a one in 3 chance
            // when m_142582_ fails; only f_50652_ is passed to BreakBlocks.
            if (Mth.m_216271_(RandomSource.m_216327_(), 1, 20) == 1 || Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1 && !this.m_142582_(player)){
                List<Block> blocks = new ArrayList<>();
                blocks.add(Blocks.f_50652_);
                EntityBlockBreaker.BreakBlocks(this, world, serverLevel, 0, 0, 1, 0, 1, false, this.m_142582_(player), blocks);
            }
        }

        EntityWaterBridgeAPI.makeBridge(world, (int) this.m_20185_(), (int) this.m_20186_(), (int) this.m_20189_(), 3, 4);

        List<Player> nearByPlayers = FindingPlayers.nearbyPlayers(this, 75);

        // Only players whose level reports m_5776_() update the meter, each with its own m_142582_
        // result.
        for (Player players : nearByPlayers){
            if (players.m_9236_().m_5776_()){
                EntitiesClientVariables.changeInvaildPlayerMeter(this.m_142582_(players));
            }
        }

        // While m_20069_() holds, passes 0.2 times the x and z of m_20154_() with 0.25 upward each
        // call, lifting the entity through water.
        if (this.m_20069_()){
            this.m_5997_(this.m_20154_().f_82479_ * 0.2, 0.25, this.m_20154_().f_82481_ * 0.2);
        }

        // Paths straight to the player's block only while m_5912_() is false and m_26572_() is
        // false, so a live target or a running path is left alone.
        if (!this.m_5912_()){
            if (!this.m_21573_().m_26572_()){
                Path path = this.f_21344_.m_7864_(player.m_20183_(), 1);

                // "Offence" players are chased at speed factor 1.5; every other PlayStyle gets
                // 1.25.
                if (Objects.equals(playerVar.PlayStyle, "Offence")){
                    this.m_21573_().m_26536_(path, 1.5);
                }else {
                    this.m_21573_().m_26536_(path, 1.25);
                }
            }
        }

        // Same block scatter as calmAI but four times as often, one call in 50, again 2 to 4
        // passes.
        if (this.f_19796_.m_216339_(1, 50) == 1){
            int randomNumber = this.f_19796_.m_216339_(1, 3);
            for (int i = 0; i <= randomNumber; i++) {
                makeRandomBlock(world, (int) this.m_20185_(), (int) this.m_20186_(), (int) this.m_20189_(), 4, 4);
            }
        }

        //random visual handler
        visualHandler(player, world);
    }

    /**
     * Changes 1 random client option, or 3 when the world's difficulty value m_19028_() is at
     * least 3; runs only in a client-side level.
     */
    private void randomizeOptions(Player player, LevelAccessor world){
        int count = 1;
        if (world.m_6106_().m_5472_().m_19028_() >= 3){
            count = 3;
        }

        for (int index1 = 0; index1 < count; index1++){
            // The check uses the passed player's level, and the OptionInstance values written
            // below exist only on the client.
            if (player.m_9236_().m_5776_()){
                int type = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
                if (type == 1) {
                    List<OptionInstance<Integer>> listOfIntOptions = PlayerOptions.listOfIntegerOptions();
                    // The option list and the value list are read at the same index, so the two
                    // lists must stay the same length and order.
                    int getRandomOption = Mth.m_216271_(RandomSource.m_216327_(), 0, PlayerOptions.listOfIntegerOptions().size() - 1);
                    OptionInstance<Integer> option = listOfIntOptions.get(getRandomOption);
                    int optionValue = PlayerOptions.listOfIntegerValues().get(getRandomOption);
                    option.m_231514_(optionValue);
                } else if (type == 2){
                    List<OptionInstance<Double>> listOfDoubleOptions = PlayerOptions.listOfDoubleOptions();
                    int getRandomOption = Mth.m_216271_(RandomSource.m_216327_(), 0, PlayerOptions.listOfDoubleOptions().size() - 1);
                    OptionInstance<Double> option = listOfDoubleOptions.get(getRandomOption);
                    double optionValue = PlayerOptions.listOfDoubleValues().get(getRandomOption);
                    option.m_231514_(optionValue);
                } else {
                    List<OptionInstance<Boolean>> listOfBooleanOptions = PlayerOptions.listOfBooleanOptions();
                    int getRandomOption = Mth.m_216271_(RandomSource.m_216327_(), 0, PlayerOptions.listOfBooleanOptions().size() - 1);
                    OptionInstance<Boolean> option = listOfBooleanOptions.get(getRandomOption);
                    // Boolean options get a coin flip instead of a preset value.
                    boolean optionValue = Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1;
                    option.m_231514_(optionValue);
                }
            }
        }
    }

    /**
     * Runs once per valid nearby player, so each such player adds its own rolls and the chances
     * scale with player count.
     */
    private void visualHandler(Player player, LevelAccessor world){
        List<Player> getNearbyPlayers = FindingPlayers.nearbyPlayers(this, 75);

        if ((getNearbyPlayers.isEmpty())){
            return;
        }

        // Stops when no player within 75 passes findVaildPlayers, so the timers below do not move
        // either.
        List<Player> getVaildPlayers = EntitiesClientVariables.findVaildPlayers(getNearbyPlayers);

        if (getVaildPlayers.isEmpty()){
            return;
        }

        for (Player nearPlayer : getVaildPlayers){
            // One in 19 per player; overlays only render where the main player's level is
            // client-side.
            if (Mth.m_216271_(RandomSource.m_216327_(), 1, 19) == 1 && player.m_9236_().m_5776_()){
                float randomScale = Mth.m_216267_(RandomSource.m_216327_(), 0.15F, 0.3F);
                // Keeps the scaled overlay inside the window: with width 1920 and scale 0.25, x
                // lies in 0 to 1440.
                float randomX = Mth.m_216267_(RandomSource.m_216327_(), 0, (float) Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().m_91268_().m_85445_() * randomScale));
                float randomY = Mth.m_216267_(RandomSource.m_216327_(), 0, (float) Minecraft.m_91087_().m_91268_().m_85446_() - (Minecraft.m_91087_().m_91268_().m_85446_() * randomScale));
                int smallOpacity = Mth.m_216271_(RandomSource.m_216327_(), 225, 255);
                String smallTexture = listOfSmallOverlays().get(Mth.m_216271_(RandomSource.m_216327_(), 0, listOfSmallOverlays().size() - 1));
                Overlay.addOverlay(new Overlay(smallTexture, randomX, randomY, 0, 0, new Vec2(randomScale, randomScale), 0, new Vector4f(255, 255, 255, smallOpacity), Mth.m_216271_(RandomSource.m_216327_(), 18, 28)));
            }

            // A one in 300 full-window terrain flash lasting 5 to 14, with the single entry of
            // listOfTerrainOverlays.
            if (Mth.m_216271_(RandomSource.m_216327_(), 1, 300) == 1 && player.m_9236_().m_5776_()){
                int terrainOpacity = Mth.m_216271_(RandomSource.m_216327_(), 235, 255);
                String terrainTexture = listOfTerrainOverlays().get(0);
                Overlay.addOverlay(new Overlay(terrainTexture, 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), new Vec2(1, 1), 0, new Vector4f(255, 255, 255, terrainOpacity), Mth.m_216271_(RandomSource.m_216327_(), 5, 14)));
            }

            // Big visuals need the counter at 70 or more and a coin flip; a failed flip falls
            // through to re-arm PLAYSOUND.
            if (this.f_19804_.m_135370_(BIGVISSUALTIMER)>=70 && Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1){
                // At 79 or more the counter resets to 0, so this pass skips the sound and option
                // changes, though the overlay below still shows.
                if (this.f_19804_.m_135370_(BIGVISSUALTIMER)>=79){
                    this.f_19804_.m_135381_(BIGVISSUALTIMER, 0);
                }else if (this.f_19804_.m_135370_(PLAYSOUND)){
                    this.f_19804_.m_135381_(PLAYSOUND, false);
                    // Values 0 and 1 of 0..2 choose GLITCH_1, so it plays two times in three and
                    // GLITCH_3 once.
                    if (Mth.m_216271_(RandomSource.m_216327_(), 0, 2) <= 1){
                        world.m_5594_(null, this.m_20183_(), FindMeSounds.GLITCH_1.get(), SoundSource.HOSTILE, 15,1);
                    } else{
                        world.m_5594_(null, this.m_20183_(), FindMeSounds.GLITCH_3.get(), SoundSource.HOSTILE, 15,1);
                    }

                    // At difficulty value 3 or more the options always change and the player is
                    // turned to face the entity; otherwise it is a coin flip, with a one in 3 turn
                    // as fallback.
                    if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1 || world.m_6106_().m_5472_().m_19028_() >= 3){
                        randomizeOptions(nearPlayer, world);
                        if (world.m_6106_().m_5472_().m_19028_() >= 3){
                            player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(this.m_20185_(), this.m_20186_() + this.m_20192_(), this.m_20189_()));
                        }

                    } else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1){
                        player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(this.m_20185_(), this.m_20186_() + this.m_20192_(), this.m_20189_()));
                    }
                }

                // Full-window overlay lasting 3 to 5 with opacity 155 to 255, drawn from
                // listOfBigOverlays.
                if (player.m_9236_().m_5776_()){
                    int bigOpacity = Mth.m_216271_(RandomSource.m_216327_(), 155, 255);
                    String bigTexture = listOfBigOverlays().get(Mth.m_216271_(RandomSource.m_216327_(), 0, listOfBigOverlays().size() - 1));
                    Overlay.addOverlay(new Overlay(bigTexture, 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), new Vec2(1, 1), 0, new Vector4f(255, 255, 255, bigOpacity), Mth.m_216271_(RandomSource.m_216327_(), 3, 5)));
                }
            }else {
                // Re-arms the one-shot while the counter is 100 or less.
                if (this.f_19804_.m_135370_(BIGVISSUALTIMER)<=100 && !this.f_19804_.m_135370_(PLAYSOUND)){
                    this.f_19804_.m_135381_(PLAYSOUND, true);
                }
            }
        }
    }

    /**
     * Built fresh each call; visualHandler picks by index 0 to size-1.
     */
    private static List<String> listOfSmallOverlays(){
        List<String> textures = new ArrayList<>();
        textures.add("help_screenshot_1");
        textures.add("black");
        textures.add("find_me_black");
        return textures;
    }

    private static List<String> listOfTerrainOverlays(){
        List<String> textures = new ArrayList<>();
        textures.add("terrain_1");
        return textures;
    }

    /**
     * spawnEvent1 picks from index 1 to size-1, so with inclusive bounds it chooses "code_leave",
     * "black" or "menu"; visualHandler can also choose index 0.
     */
    private static List<String> listOfBigOverlays(){
        List<String> textures = new ArrayList<>();
        textures.add("discord_wtf");
        textures.add("code_leave");
        textures.add("black");
        textures.add("menu");
        return textures;
    }


    /**
     * Scatters random blocks in a box around (x, y, z), replacing only positions whose block is
     * not Blocks.f_50016_.
     */
    private static void makeRandomBlock(LevelAccessor world, int x, int y, int z, int horizontal, int vertical){
        // For horizontal 4 this is 7, so x and z each span -7 to 7, a 15 by 15 square.
        int horizontalRadiusSquare = 4 + horizontal - 1;

        // vertical/2 is integer division, so vertical 4 covers y-2 to y+2, five layers.
        for (int i = y-vertical/2; i <= y+vertical/2; i++){
            for (int xi = -horizontalRadiusSquare; xi <= horizontalRadiusSquare; ++xi) {
                for (int zi = -horizontalRadiusSquare; zi <= horizontalRadiusSquare; ++zi) {
                    // Each of the 15*15*5 = 1125 positions has a one in 125 chance, about 9 per
                    // pass when every position qualifies.
                    if (Mth.m_216271_(RandomSource.m_216327_(), 1, 125) == 1 && world.m_8055_(BlockPos.m_274561_(x + xi, i, z + zi)).m_60734_() != Blocks.f_50016_) {
                        Block getBlock = getRandomBlocks().get(Mth.m_216271_(RandomSource.m_216327_(), 0, getRandomBlocks().size() - 1));
                        world.m_7731_(BlockPos.m_274561_(x + xi, i, z + zi), getBlock.m_49966_(), 3);
                    }
                }
            }
        }
    }

    /**
     * Picks one of three events for the server players within 72; called from m_6518_ only.
     */
    private void randomSpawnEvent(){
        int randomEvent = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
        List<ServerPlayer> serverPlayers = FindingPlayers.nearbyServerPlayers(this, 72);


        if (randomEvent == 1){
            spawnEvent1(serverPlayers);
        } else if (randomEvent == 2){
            spawnEvent2(serverPlayers);
        } else if (randomEvent == 3){
            spawnEvent3(serverPlayers);
        }
    }

    private void spawnEvent1(List<ServerPlayer> players){
        for (ServerPlayer serverPlayer : players){
            // Sends a full-strength overlay with zero width and height and duration 5 to each
            // player.
            OverlaySend.sendOverlay(serverPlayer,
                    new ServerOverlay(listOfBigOverlays().get(Mth.m_216271_(RandomSource.m_216327_(), 1, listOfBigOverlays().size()-1)), 0, 0, 0, 0, new Vec2(1, 1), 0, new Vector4f(255, 255, 255, 255), 5), true);
        }
    }

    private void spawnEvent2(List<ServerPlayer> players){
        for (ServerPlayer serverPlayer : players){
            // Shows the translatable key "glitch.event.2" to each player, with true passed to
            // m_5661_.
            serverPlayer.m_5661_(Component.m_237115_("glitch.event.2"), true);
        }
    }

    private void spawnEvent3(List<ServerPlayer> players){
        for (ServerPlayer serverPlayer : players){
            // Passes each player a random float from 1 to 20 drawn from this entity's own f_19796_
            // source.
            serverPlayer.m_21153_(Mth.m_216267_(this.f_19796_, 1, 20));
        }
    }

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        // Scaling by 1f returns the parent's dimensions unchanged for every pose.
        return super.m_6972_(pose).m_20388_(1f);
    }

    /**
     * Starts from Mob.m_21552_() and overrides six attributes; this builder has to be registered
     * for the entity type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.375);
        builder = builder.m_22268_(Attributes.f_22276_, 75);
        builder = builder.m_22268_(Attributes.f_22284_, 2);
        builder = builder.m_22268_(Attributes.f_22281_, 14);
        builder = builder.m_22268_(Attributes.f_22277_, 128);
        builder = builder.m_22268_(Attributes.f_22278_, 0);
        return builder;
    }


    /**
     * Plays movement loops only while setAnimationText is "empty"; any other value leaves the
     * current animation running.
     */
    private PlayState movement(AnimationState event) {
        if (this.setAnimationText.equals("empty")) {
            // Idle needs no movement and a limb swing strictly between -0.15 and 0.15.
            if ((!event.isMoving() && event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F)) {

                return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
            }
            // Sprinting, set during a hunt, takes priority over walking and plays RUN at 1.2x.
            if (this.m_20142_()) {
                event.setControllerSpeed(1.2F);
                return event.setAndContinue(RawAnimation.begin().thenLoop("RUN"));
            }
            // Walk plays at 1.25x while m_5912_() holds and at normal speed otherwise.
            if (this.m_5912_()) {
                event.setControllerSpeed(1.25F);
            } else {
                event.setControllerSpeed(1f);
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
        } else {
            return PlayState.CONTINUE;
        }
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A single controller named "movement" with 0 transition, fed by movement each frame.
        data.add(new AnimationController(this, "movement", 0, this::movement));
    }

    /**
     * Returns the cache created with this instance in the field initializer.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
