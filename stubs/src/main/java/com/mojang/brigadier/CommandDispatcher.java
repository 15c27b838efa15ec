// Stand-in for Brigadier's CommandDispatcher (not the real class): holds the command tree, parses lines and runs them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;
import java.util.*;


public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Unlike Brigadier, this stub runs the matched command directly, without following redirects
     * or forks.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.error() != null) throw parse.error();
        return parse.command().run(parse.context());
    }

    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        try {
            if (!reader.canRead()) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
            Command<S> command = walkChildren(root, reader, source, args, true);
            return new ParseResults<>(new CommandContext<>(source, input, args), command, null);
        } catch (CommandSyntaxException e) {
            return new ParseResults<>(null, null, e);
        }
    }

    private Command<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() != null) return node.getCommand();
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        }
        if (reader.peek() != ' ') {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
        }
        reader.skip();
        return walkChildren(node, reader, source, args, false);
    }

    private Command<S> walkChildren(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args,
                                    boolean atRoot) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException best = null;
        // Brigadier tries only the literal named by the next word, else the arguments; here the
        // arguments are still tried after a literal's branch fails.
        List<CommandNode<S>> children = new ArrayList<>();
        node.getChildren().stream().filter(c -> c instanceof LiteralCommandNode).forEach(children::add);
        node.getChildren().stream().filter(c -> !(c instanceof LiteralCommandNode)).forEach(children::add);
        for (CommandNode<S> child : children) {
            if (!child.canUse(source)) continue;
            Map<String, Object> tryArgs = new HashMap<>(args);
            try {
                child.parse(reader, tryArgs);
                Command<S> cmd = walk(child, reader, source, tryArgs);
                args.putAll(tryArgs);
                return cmd;
            } catch (CommandSyntaxException e) {
                boolean literalMiss = child instanceof LiteralCommandNode && e.getCursor() == start;
                if (!literalMiss && (best == null || e.getCursor() > best.getCursor())) best = e;
                reader.setCursor(start);
            }
        }
        if (best != null) throw best;
        throw (atRoot ? CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                : CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument()).createWithContext(reader);
    }
}
