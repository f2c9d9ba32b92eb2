// Stand-in for the host (net.minecraft.commands.arguments), written for this project.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/** An id of an element of a registry, resolved against that registry when parsed. */
public class ResourceArgument<T> implements ArgumentType<Holder.Reference<T>> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Registry<T> registry;
    private ResourceArgument(ResourceKey<? extends Registry<T>> key, Registry<T> registry) { this.key = key; this.registry = registry; }
    public static <T> ResourceArgument<T> m_247102_(CommandBuildContext context, ResourceKey<? extends Registry<T>> key) { return new ResourceArgument<>(key, context.holderLookup(key)); }

    @Override public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/')) reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        ResourceLocation id = ResourceLocation.m_135820_(text);
        if (id == null || !registry.m_7804_(id)) { reader.setCursor(start); throw reader.error("Can't find element '" + text + "' of type '" + key.m_135782_() + "'"); }
        return registry.m_246971_(ResourceKey.m_135785_(key, id));
    }

    @Override public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) { return SharedSuggestionProvider.m_82957_(registry.m_6566_().stream(), builder); }

    /**
     * Unlike the game's version, which also rejects entity types that cannot be summoned, this
     * stub returns whatever reference the context holds, with no check at all.
     */
    @SuppressWarnings("unchecked")
    public static Holder.Reference<EntityType<?>> m_247713_(CommandContext<CommandSourceStack> context, String name) { return context.getArgument(name, Holder.Reference.class); }
}
