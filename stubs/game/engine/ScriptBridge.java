package game.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine's script bridge (the game's script engine and pages are the host, not rebuilt):
 * it keeps each script line it is handed, in order, instead of running it in the game's pages.
 */
public final class ScriptBridge {

    private static final List<String> evaluated = new ArrayList<>();

    private ScriptBridge() {
    }

    /** Hands a line of script to the game's pages. */
    public static synchronized void evalString(String script) {
        evaluated.add(script);
    }

    /** The lines handed so far. */
    public static synchronized List<String> evaluated() {
        return new ArrayList<>(evaluated);
    }
}
