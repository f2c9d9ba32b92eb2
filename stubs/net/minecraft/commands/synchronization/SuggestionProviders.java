// Stand-in for the host (net.minecraft.commands.synchronization), written for this project.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SuggestionProviders {
    public static <S> SuggestionProvider<S> m_121658_(ResourceLocation id, SuggestionProvider<S> provider) { return provider; }
    /**
     * Suggests every registered entity type; the game leaves out unsummonable ones.
     */
    public static final SuggestionProvider<CommandSourceStack> f_121645_ = m_121658_(new ResourceLocation("summonable_entities"),
            (context, builder) -> SharedSuggestionProvider.m_82957_(BuiltInRegistries.f_256780_.m_6566_().stream(), builder));
}
