/*
 * Helpers for client code that depends on the client's local server, which is present only when
 * the game hosts the world itself.
 */
package find.me.find_me.client.gui;

import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.player.ProgressionHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;

public class EntryHelper {
    /**
     * When a local server exists, resets the progression value for the entry's type to 0.0;
     * underscores are stripped first, so fake_tree is looked up as faketree.
     */
    public static void pleaseDontMakeTheServerCrash(BlockEntity blockEntity, int entry) {
        if(Minecraft.m_91087_().m_91092_() != null) {
            String entry1 = blockEntity.getPersistentData().m_128461_("Type" + entry);
            entry1 = entry1.replace("_", "");
            WorldProgressionFile.setWorldProgressionValue(ProgressionHelper.getFileEntryName(entry1), 0.0, Minecraft.m_91087_().m_91092_());
        }
    }

    /**
     * True when there is no local server or no client level.
     */
    public static boolean checkForServer(){
        return Minecraft.m_91087_().m_91092_() == null || Minecraft.m_91087_().f_91073_ == null;
    }
}
