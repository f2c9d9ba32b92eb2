/*
 * Builds the events subcommand, which plays a registered event for a set of players. The greedy
 * event argument is parsed into a ResourceLocation and looked up in FindMeEvents.EVENTS_KEYS. A
 * found event is refused when its m_135815_() appears in CommonConfig.EVENT_STRINGS; otherwise
 * each player is told about it and sent it through Event.sendEvent. An event that is not found
 * leads to a failure message, sent only under an extra check on the level's m_7654_().
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.config.CommonConfig;

import java.util.Collection;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class EventCommand {
	public static ArgumentBuilder<CommandSourceStack, ?> register(CommandDispatcher<CommandSourceStack> commandDispatcher,
			CommandBuildContext commandContext) 
	{
		return Commands.m_82127_("events")
				.requires(source -> source.m_6761_(4))
				.then(Commands.m_82129_("players", EntityArgument.m_91470_())
						.then(Commands.m_82129_("event", StringArgumentType.greedyString())
								.suggests(FindMeSuggestionProviders.EVENTS)
								.executes(arguments -> {
									Level world = arguments.getSource().getUnsidedLevel();
									Collection<ServerPlayer> players = EntityArgument.m_91477_(arguments, "players");

									// greedyString() takes the rest of the input, spaces included,
									// before it is parsed into a location.
									ResourceLocation playEvent = ResourceLocation.m_135820_(StringArgumentType.getString(arguments, "event"));

									// blocked records a config refusal. check records that the
									// event was found, and it decides later whether the failure
									// message is sent.
									boolean blocked = false;
									boolean check = false;

									// The lookup needs a ServerLevel, a non-null location and a
									// known key; if any of these fails, check stays false.
									if (world instanceof ServerLevel
											&& (playEvent != null
											&& FindMeEvents.EVENTS_KEYS.containsKey(playEvent))) {
										Event event = FindMeEvents.EVENTS_KEYS.get(playEvent);

										check = true;
										// The config list is read on each execution, not captured
										// when the command is registered.
										var blockedEvents = CommonConfig.EVENT_STRINGS.get();

										// Entries are matched against m_135815_() of the location,
										// while every chat message shows its full toString().
										if (!blockedEvents.isEmpty()
												&& blockedEvents.contains(playEvent.m_135815_())
										) {
											players.forEach(serverPlayer -> {
												serverPlayer.m_5661_(Component.m_237113_(Component.m_237115_("command.event.error").getString()
																.replace("$$", playEvent.toString())),
														false);
											});
											blocked = true;
										}

										// When blocked, no player receives the event; each only
										// sees the error text.
										if (!blocked)  {
											players.forEach(serverPlayer -> {
												serverPlayer.m_5661_(Component.m_237113_(Component.m_237115_("command.event.play").getString()
																.replace("$$", playEvent.toString())),
														false);

												// Each player gets the play message first and then
												// the event itself, one player at a time.
												Event.sendEvent(serverPlayer, event);
											});
										}
									}

									// The failure text needs a non-null m_7654_() with m_129792_()
									// true and a parsed location. Without these, an unknown event
									// produces no message at all.
									if (!check) {
										if (world.m_7654_() != null &&
												world.m_7654_().m_129792_() && playEvent != null) {
											players.forEach(serverPlayer -> {
												serverPlayer.m_5661_(Component.m_237113_(Component.m_237115_("command.event.failed").getString()
																.replace("$$", playEvent.toString())),
														false);
											});
										}
									}

									// Returns 0 whether the event played, was blocked or was not
									// found.
									return 0;
								})

						))
				;
	}
}
