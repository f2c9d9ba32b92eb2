// Stand-in for the host (net.minecraftforge.internal), written for this project.
package net.minecraftforge.internal;

import java.util.List;
import java.util.function.BiConsumer;
import net.minecraftforge.common.ForgeI18n;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.versions.mcp.MCPVersion;

/** The branding lines of the title screen's corner. */
public class BrandingControl {
    public static void forEachLine(boolean includeMC, boolean reverse, BiConsumer<Integer, String> lineConsumer) {
        List<String> lines = List.of(ForgeI18n.parseMessage("fml.menu.loadingmods", ModList.get().size()), "Minecraft " + MCPVersion.getMCVersion(), "Forge 47.2.0");
        for (int i = 0; i < lines.size(); i++) lineConsumer.accept(i, lines.get(i));
    }

    /** Lines above the copyright: an update notice, none here. */
    public static void forEachAboveCopyrightLine(BiConsumer<Integer, String> lineConsumer) {}
}
