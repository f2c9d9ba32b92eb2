package find.me.find_me.entities.conditions;

import find.me.find_me.entities.specials.TheEyerusEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

//The base condition, and only one Eyerus at a time
public class TheEyerusConditions extends EntityCondition
{
    public TheEyerusConditions(EntityType<?> entityType, float spawningChance)
    {
        super(entityType, spawningChance);
    }

    @Override
    public boolean extraCondition(LevelAccessor world, BlockPos pos, int id)
    {
        // The box is 240 wide and centred on pos, so any Eyerus within 120 blocks each way blocks
        // a second one. The AI-slot check runs only when none is found.
        return world.m_6443_(TheEyerusEntity.class, AABB.m_165882_(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), 240, 240, 240), e -> true).isEmpty()
                && super.extraCondition(world, pos, id);
    }
}
