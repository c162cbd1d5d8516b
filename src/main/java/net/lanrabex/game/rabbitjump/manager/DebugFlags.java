package net.lanrabex.game.rabbitjump.manager;

/**
 * Debugging flags for the app.
 */
public class DebugFlags {
    /**
     * Used for printing all kinds of logging information.
     * Default: false
     */
    public static boolean debugLog = false;
}
