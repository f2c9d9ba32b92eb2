/*
 * Adds a client resource pack bundled inside the mod file whenever Forge asks mods for pack
 * finders on the mod event bus. The handler first sets the java.awt.headless property to false,
 * then registers a repository source that builds the pack each time it is queried.
 */
package find.me.find_me.api.misc;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Objects;

import net.minecraft.SharedConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.resource.DelegatingPackResources;
import net.minecraftforge.resource.PathPackResources;

@Mod.EventBusSubscriber( bus = Mod.EventBusSubscriber.Bus.MOD)
public class ResourcePackAPI
{
	@SubscribeEvent
	// Registers the mod's built-in client resource pack
	public static void resourcePackMaker(AddPackFindersEvent event)
	{
		if (Objects.equals(System.getProperty("java.awt.headless"), "true"))
			System.setProperty("java.awt.headless", "false");
		if (GraphicsEnvironment.isHeadless())
			System.setProperty("java.awt.headless", "false");
		// The lambda resolves the pack folder from the find_me mod file and wraps it in a
		// single-entry list of path resources. It then exposes that list through delegating
		// resources, with metadata using the pack version SharedConstants gives for client
		// resources, and places the pack at the top.
		event.addRepositorySource(source -> {
			Path path = ModList.get().getModFileById("find_me").getFile().findResource("packs/§kfind_us");
			ArrayList<PathPackResources> hiddenPacks = new ArrayList<PathPackResources>();
			hiddenPacks.add(0, new PathPackResources("§kfind_us", true, path));
			PackMetadataSection metadata = new PackMetadataSection(Component.m_237115_("resourcepacks.§kfind_us.description"), SharedConstants.m_183709_().m_264084_(PackType.CLIENT_RESOURCES));
			Pack resourcePack = Pack.m_245429_("§kfind_us", Component.m_237115_("resourcepacks.§kfind_us.name"), true, id ->	new DelegatingPackResources(id, true, metadata, hiddenPacks), PackType.CLIENT_RESOURCES, Pack.Position.TOP, PackSource.f_10528_);
			source.accept(resourcePack);
		});
	}
}
