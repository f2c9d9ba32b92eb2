/*
 * Registers one find_me root literal with the dispatcher and attaches the subcommands built by the
 * other classes as its children. Constructing the object is what performs the registration.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;

public class FindMeCommand {
	public FindMeCommand(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext) {
		// The root adds no requires filter of its own, so access limits rest on the children, such
		// as the m_6761_(4) filter in DebugModeCommand.
		dispatcher.register(
				LiteralArgumentBuilder.<CommandSourceStack>literal("find_me")
						.then(DebugModeCommand.register())
						.then(EventCommand.register(dispatcher, commandBuildContext))
						.then(ValuesCommand.register(dispatcher))
						.then(SpawnCommand.register(dispatcher, commandBuildContext))
						.then(ShadersCommand.register(dispatcher))
						.then(FourWallCommand.register(dispatcher, commandBuildContext))
						.then(ApplicationCommand.register(dispatcher))
						.then(UnlockCommand.register(dispatcher))
						.then(SoundsCommand.register(dispatcher))
						.then(StopSoundsCommand.register(dispatcher))
		);
	}
}
