// Stand-in for Mojang's LogUtils (not the real class): hands out slf4j loggers named after the caller.
package com.mojang.logging;

import org.slf4j.*;

public final class LogUtils {
    private LogUtils() {}

    public static Logger getLogger() {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return LoggerFactory.getLogger(caller);
    }
}
