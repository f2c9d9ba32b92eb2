// Stand-in for the host (com.mojang.brigadier), written for this project.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Lacks min and max bounds that Brigadier checks after parsing.
 */
public class FloatArgumentType implements ArgumentType<Float> {
    public static FloatArgumentType floatArg() { return new FloatArgumentType(); }
    public static float getFloat(CommandContext<?> context, String name) { return context.getArgument(name, Float.class); }
    @Override public Float parse(StringReader reader) throws CommandSyntaxException { return reader.readFloat(); }
}
