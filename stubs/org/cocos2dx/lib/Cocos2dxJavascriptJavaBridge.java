// Stand-in for Cocos2d-x's Cocos2dxJavascriptJavaBridge (native in the engine): evalString hands
// the script to whoever plays the JS side (the start, or a test), and logs it.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.function.Consumer;

public class Cocos2dxJavascriptJavaBridge {
    private static volatile Consumer<String> jsSide = null;

    /** Sets who receives the scripts the engine is handed; null drops them after logging. */
    public static void setJsSide(Consumer<String> side) {
        jsSide = side;
    }

    public static int evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + script);
        Consumer<String> side = jsSide;
        if (side == null) {
            return 0;
        }
        side.accept(script);
        return 1;
    }
}
