// Stand-in for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

/**
 * Unchecked here; Brigadier's CommandSyntaxException extends Exception.
 */
public class CommandSyntaxException extends RuntimeException {
    public CommandSyntaxException(String message) { super(message); }
}
