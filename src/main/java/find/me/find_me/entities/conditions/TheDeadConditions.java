/*
 * Allows a spawn only when the biome at the spawn position is find_me:eternal_desert; the
 * inherited AI-slot roll is not consulted, and this type uses the constructor that skips reset.
 */
package find.me.find_me.entities.conditions;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;

//Is the Biome Eternal Desert
public class TheDeadConditions extends EntityCondition
{
    public TheDeadConditions(EntityType<?> entityType, float spawningChance)
    {
        super(entityType, spawningChance);
    }

    @Override
    public boolean extraCondition(LevelAccessor world, BlockPos pos, int id)
    {
        return world.m_204166_(pos).m_203373_(ResourceLocation.parse("find_me:eternal_desert"));
    }
}
