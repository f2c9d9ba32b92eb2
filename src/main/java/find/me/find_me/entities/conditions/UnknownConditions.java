package find.me.find_me.entities.conditions;

import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.entities.glitches.UnknownEntity;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

//In the Eternal Desert (or by a small chance on some servers) spawns with a chance scaled by overallMultipler()
//Otherwise needs the base condition and either no other Unknown nearby (or a high difficulty) or a chance scaled by overallMultipler()
public class UnknownConditions extends EntityCondition
{
    public UnknownConditions(EntityType<?> entityType, float spawningChance, String entryID)
    {
        super(entityType, spawningChance, entryID);
    }

    @Override
    public boolean extraCondition(LevelAccessor world, BlockPos pos, int id)
    {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (world.m_7654_() == null) return false;
        // The box is 120 wide and centred on pos, so it reaches 60 blocks each way; difficulty id
        // 3 or more skips the crowd check.
        boolean onlyOne = world.m_6443_(UnknownEntity.class, AABB.m_165882_(new Vec3(x, y, z), 120, 120, 120), e -> true).isEmpty() || (world.m_6106_().m_5472_().m_19028_()) >= 3;
        // The 1-in-7 roll only happens when the biome test fails, because of the short-circuit.
        boolean inBiome = world.m_204166_(pos).m_203373_(ResourceLocation.parse("find_me:eternal_desert")) || Objects.requireNonNull(world.m_7654_()).m_7035_() && Mth.m_216271_(RandomSource.m_216327_(), 1, 7) == 1;

        // This path skips the base AI-slot check; with a multiplier of 1, a roll in [0, 5] passes
        // about 20% of the time, and 5 or more always passes.
        if (inBiome && Mth.m_216263_(RandomSource.m_216327_(), 0.0, 5.0) <= EntityChecksAPI.overallMultipler()) return true;

        // With a multiplier of 2, the limit is 1.5, so a roll in [1, 4] passes about 1 time in 6;
        // 1.33 or less never passes, and about 5.33 or more always does.
        return super.extraCondition(world, pos, id) && (onlyOne || Mth.m_216263_(RandomSource.m_216327_(), 1.0, 4.0) <= (0.75 * EntityChecksAPI.overallMultipler()));
    }
}
