/*
 * Holds the suggestion provider that EventCommand attaches to its event argument.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import find.me.find_me.api.event.FindMeEvents;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.resources.ResourceLocation;

public class FindMeSuggestionProviders {
	/**
	 * Registered under the id parsed from "events". Its lambda calls FindMeEvents.getSuggestion()
	 * on every request and feeds the result to the builder through
	 * SharedSuggestionProvider.m_82957_.
	 */
	public static final SuggestionProvider<CommandSourceStack> EVENTS =
			SuggestionProviders.m_121658_(ResourceLocation.parse("events"),
					(context, builder) ->
							SharedSuggestionProvider.m_82957_(FindMeEvents.getSuggestion(), builder)
			);
}
