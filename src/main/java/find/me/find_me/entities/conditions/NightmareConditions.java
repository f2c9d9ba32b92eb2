/*
 * Replaces the inherited check entirely, ignoring the AI slot, world, position and id, and allows
 * the spawn only when the shared TimeMultipler holds exactly the double 6.66.
 */
package find.me.find_me.entities.conditions;

import find.me.find_me.data.FindMeVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;

//Checks if the TimeMultipler is 6.66
public class NightmareConditions extends EntityCondition
{
    public NightmareConditions(EntityType<?> entityType, float spawningChance, String entryID)
    {
        super(entityType, spawningChance, entryID);
    }

    @Override
    public boolean extraCondition(LevelAccessor world, BlockPos pos, int id)
    {
        return FindMeVariables.WorldVariables.TimeMultipler == 6.66;
    }
}
