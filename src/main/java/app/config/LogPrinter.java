/*
 * Singleton one-argument Kotlin function that logs each line it receives at info level under
 * AppConfig's tag; logConfig passes it to forEachLine.
 */
package app.config;

import app.core.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogPrinter extends Lambda implements Function1 {

    public static final LogPrinter INSTANCE;

    @Override
    public final Object invoke(Object obj) {
        // The cast assumes a String argument, which forEachLine always supplies.
        String line = (String) obj;
        Logger.info(AppConfig.getTag(), line);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new LogPrinter();
    }

    public LogPrinter() {
        // Passes arity 1 to the Kotlin Lambda base, matching Function1.
        super(1);
    }
}
