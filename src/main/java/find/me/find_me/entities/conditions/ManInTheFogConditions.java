/*
 * Combines the inherited AI-slot roll with a day-count threshold; because && short-circuits, the
 * day count is read only after the roll passes, and on day 14 the entity never spawns even with a
 * slot value of 20.
 */
package find.me.find_me.entities.conditions;

import find.me.find_me.api.misc.WorldSettingsAPI;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;

//Requires the base condition and a day count of at least 15
public class ManInTheFogConditions extends EntityCondition
{
    public ManInTheFogConditions(EntityType<?> entityType, float spawningChance, String unlockID, String entryID)
    {
        super(entityType, spawningChance, unlockID, entryID);
    }

    @Override
    public boolean extraCondition(LevelAccessor world, BlockPos pos, int id)
    {
        return super.extraCondition(world, pos, id) && WorldSettingsAPI.getDayCount(world) >= 15;
    }
}
