/*
 * Builds the spawning subcommand, which tries to spawn a chosen entity type once for each selected
 * player. Each player is first told the type's m_147048_() text. Then
 * EntitySpawning.tryToSpawnEntity is called with the type, that player and the player's
 * m_284548_() level.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.api.spawning_systems.EntitySpawning;

import java.util.Collection;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

public class SpawnCommand {
	public static ArgumentBuilder<CommandSourceStack, ?> register(
			CommandDispatcher<CommandSourceStack> commandDispatcher,
			CommandBuildContext commandBuildContext) 
	{
		return Commands.m_82127_("spawning")
				.requires(source ->
						source.m_6761_(4))
				.then(Commands.m_82129_("players", EntityArgument.m_91470_())
						.then(Commands.m_82129_("entity", ResourceArgument.m_247102_(commandBuildContext, Registries.f_256939_))
								.suggests(SuggestionProviders.f_121645_)
								.executes((commandContext) -> {
									commandContext.getSource().getUnsidedLevel();
									Collection<ServerPlayer> players = EntityArgument.m_91477_(commandContext, "players");
									// The entity argument is resolved against Registries.f_256939_
									// through the build context, with tab completion from
									// SuggestionProviders.f_121645_.
									Holder.Reference<EntityType<?>> entity = ResourceArgument.m_247713_(commandContext, "entity");

									// One attempt per player: with three selected players,
									// tryToSpawnEntity runs three times, each time with that
									// player and its own level.
									players.forEach(serverPlayer -> {
										// The message replaces '$$' with the type's m_147048_()
										// and is sent before the attempt, so it appears whatever
										// the attempt does.
										serverPlayer.m_5661_(
												Component.m_237113_(Component.m_237115_("command.event.spawned").getString()
														.replace("$$", entity.get().m_147048_())), false);

										EntitySpawning.tryToSpawnEntity(entity.get(), serverPlayer, serverPlayer.m_284548_());
									});
									// Returns 0 however many spawns took place.
									return 0;
								})))
				;
	}
}
