// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.Context;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Function;

public class IntegerArgumentType {
    public static Function<String, Integer> integer(int min, int max) {
        return word -> {
            // Signed or over-nine-digit words are rejected here; Brigadier reads signed integers.
            int value = word.matches("\\d{1,9}") ? Integer.parseInt(word) : min - 1;
            if (value < min || value > max) throw new CommandSyntaxException("Expected an integer from " + min + " to " + max + ": " + word);
            return value;
        };
    }

    public static int getInteger(Context<?> context, String name) { return (Integer) context.arguments().get(name); }
}
