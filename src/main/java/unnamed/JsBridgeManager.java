/*
 * A single, eagerly created instance passes each script string unchanged to
 * ScriptBridge.evalString. It adds no queueing, no threading and no result handling.
 */
package unnamed;

import game.engine.ScriptBridge;

/** Calls the game's script: each line goes to the game engine's script bridge. */
public class JsBridgeManager {

    private static final JsBridgeManager instance = new JsBridgeManager();

    private JsBridgeManager() {
    }

    public static JsBridgeManager getInstance() {
        return instance;
    }

    public void callJs(String script) {
        ScriptBridge.evalString(script);
    }
}
