// Stand-in for the host (net.minecraft.world.entity), written for this project.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    protected final PathNavigation f_21344_ = new PathNavigation(this);
    protected int f_21364_;
    private LivingEntity target;
    private boolean noAi, persistenceRequired, aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.m_5776_()) m_8099_();
    }

    protected void m_8099_() {}

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16); }

    /** Spawns need a non-air block below. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return !level.m_8055_(new BlockPos(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_())).m_60795_();
    }

    /**
     * Returns the data unchanged; the game also rolls a follow-range bonus and handedness.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { return data; }

    /**
     * Persistence decides here; the game's base version returns true and checks persistence in its
     * despawn logic.
     */
    public boolean m_6785_(double distanceToClosestPlayer) { return !persistenceRequired; }
    public void m_21557_(boolean b) { noAi = b; }
    public boolean m_21525_() { return noAi; }
    public void m_21530_() { persistenceRequired = true; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity t) { target = t; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean b) { aggressive = b; }
    public PathNavigation m_21573_() { return f_21344_; }

    /** The target goals, then the other goals, then the navigation, as the game runs a mob's AI. */
    @Override
    protected void aiStep() {
        if (noAi) return;
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
    }

    /** A melee hit: the target is hurt by this mob's attack damage. */
    public boolean m_7327_(Entity target) {
        // Only the attack damage attribute counts; the game also adds enchantment bonuses,
        // knockback and fire.
        float damage = (float) m_21051_(Attributes.f_22281_).m_22115_();
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) System.out.printf("[hit] %s hits %s for %.1f%n", EntityType.m_20613_(m_6095_()), target.m_5446_().getString(), damage);
        return hurt;
    }
}
