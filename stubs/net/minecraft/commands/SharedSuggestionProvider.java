// Stand-in for the host (net.minecraft.commands), written for this project.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public interface SharedSuggestionProvider {
    /**
     * Suggests every id, without the game's filter on the typed text.
     */
    static CompletableFuture<Suggestions> m_82957_(Stream<ResourceLocation> ids, SuggestionsBuilder builder) {
        ids.forEach(id -> builder.suggest(id.toString()));
        return builder.buildFuture();
    }
}
