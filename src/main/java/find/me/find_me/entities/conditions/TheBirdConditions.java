/*
 * Turns the spawn check off for this entity: the overridden extraCondition answers false whether
 * or not the level has a server, so the inherited AI-slot roll never runs.
 */
package find.me.find_me.entities.conditions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;

public class TheBirdConditions extends EntityCondition
{
    public TheBirdConditions(EntityType<?> entityType, float spawningChance, String unlockID, String entryID)
    {
        super(entityType, spawningChance, unlockID, entryID);
    }

    @Override
    public boolean extraCondition(LevelAccessor world, BlockPos pos, int id)
    {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (world.m_7654_() == null) return false;
        return false;
    }
}
