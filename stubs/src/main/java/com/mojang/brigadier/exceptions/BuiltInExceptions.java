// Stand-in for Brigadier's BuiltInExceptions (not the real class): the reader and dispatcher errors.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public class BuiltInExceptions {
    private static SimpleCommandExceptionType simple(String m) { return new SimpleCommandExceptionType(new LiteralMessage(m)); }
    private static DynamicCommandExceptionType dynamic(String format) {
        return new DynamicCommandExceptionType(a -> new LiteralMessage(String.format(format, a)));
    }

    private final SimpleCommandExceptionType expectedInt = simple("Expected integer");
    private final DynamicCommandExceptionType invalidInt = dynamic("Invalid integer '%s'");
    private final SimpleCommandExceptionType expectedDouble = simple("Expected double");
    private final DynamicCommandExceptionType invalidDouble = dynamic("Invalid double '%s'");
    private final SimpleCommandExceptionType expectedBool = simple("Expected bool");
    private final DynamicCommandExceptionType invalidBool = dynamic("Invalid bool, expected true or false but found '%s'");
    private final SimpleCommandExceptionType expectedStartOfQuote = simple("Expected quote to start a string");
    private final SimpleCommandExceptionType expectedEndOfQuote = simple("Unclosed quoted string");
    private final DynamicCommandExceptionType expectedSymbol = dynamic("Expected '%s'");
    /**
     * These two take a single value, so IntegerArgumentType passes the bound and the found value
     * already joined as "min, found v"; in Brigadier they are two-value exception types that take
     * the found value and the bound separately.
     */
    private final DynamicCommandExceptionType integerTooLow = dynamic("Integer must not be less than %s");
    private final DynamicCommandExceptionType integerTooHigh = dynamic("Integer must not be more than %s");
    private final SimpleCommandExceptionType unknownCommand = simple("Unknown or incomplete command");
    private final SimpleCommandExceptionType unknownArgument = simple("Incorrect argument for command");
    private final SimpleCommandExceptionType expectedSeparator = simple("Expected whitespace to end one argument, but found trailing data");

    public SimpleCommandExceptionType readerExpectedInt() { return expectedInt; }
    public DynamicCommandExceptionType readerInvalidInt() { return invalidInt; }
    public SimpleCommandExceptionType readerExpectedDouble() { return expectedDouble; }
    public DynamicCommandExceptionType readerInvalidDouble() { return invalidDouble; }
    public SimpleCommandExceptionType readerExpectedBool() { return expectedBool; }
    public DynamicCommandExceptionType readerInvalidBool() { return invalidBool; }
    public SimpleCommandExceptionType readerExpectedStartOfQuote() { return expectedStartOfQuote; }
    public SimpleCommandExceptionType readerExpectedEndOfQuote() { return expectedEndOfQuote; }
    public DynamicCommandExceptionType readerExpectedSymbol() { return expectedSymbol; }
    public DynamicCommandExceptionType integerTooLow() { return integerTooLow; }
    public DynamicCommandExceptionType integerTooHigh() { return integerTooHigh; }
    public SimpleCommandExceptionType dispatcherUnknownCommand() { return unknownCommand; }
    public SimpleCommandExceptionType dispatcherUnknownArgument() { return unknownArgument; }
    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return expectedSeparator; }
}
