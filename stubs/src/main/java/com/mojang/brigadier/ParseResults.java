// Stand-in for Brigadier's ParseResults (not the real class): a parsed command line ready to run, or the error it gave.
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public record ParseResults<S>(CommandContext<S> context, Command<S> command, CommandSyntaxException error) {
    public CommandContext<S> getContext() { return context; }
}
