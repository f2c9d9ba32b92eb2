/*
 * Places a structure template from the find_me namespace into a server-side level at the given
 * coordinates, either as stored or with a random rotation and mirror. On any other level, or for a
 * name with no template, it returns without placing anything.
 */
package find.me.find_me.api.misc;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class PlaceStructureAPI
{
	public static void PlaceStructure(String structureName, boolean randomRotation, double x, double y, double z, LevelAccessor world)
	{

		if (world instanceof ServerLevel _level)
		{
			StructureTemplate template = _level.m_215082_()
					.m_230359_(ResourceLocation.fromNamespaceAndPath("find_me", structureName));
			// A null template means the name did not resolve, so the world is left untouched.
			if (template == null)
			{
				return;
			}
			// Both branches pass the same block position twice, the level's random source and flag
			// 3; only the placement settings differ.
			if (randomRotation)
			{
				template.m_230328_(_level, BlockPos.m_274561_(x, y, z), BlockPos.m_274561_(x, y, z), new StructurePlaceSettings()
						.m_74379_(Rotation.m_221990_(_level.f_46441_)).m_74377_(Mirror.values()[_level.f_46441_.m_188503_(2)])
						.m_74392_(false), _level.f_46441_, 3);
			} else
			{
				template.m_230328_(_level, BlockPos.m_274561_(x, y, z), BlockPos.m_274561_(x, y, z), new StructurePlaceSettings()
						.m_74392_(false), _level.f_46441_, 3);
			}
		}

	}
}
