// Stand-in for Cocos2d-x's Cocos2dxActivity (the game engine, not rebuilt): an Activity whose
// engine work runs on a thread of its own ("GL thread"); getContext() gives the running instance;
// a second instance that is not the task root finishes in onCreate.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";
    private static Cocos2dxActivity sContext = null;
    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GLThread");
        t.setDaemon(true);
        return t;
    });

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            // A second instance launched into a running task goes away; the first one stays.
            finish();
            return;
        }
        sContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sContext == this) {
            sContext = null;
        }
    }

    /** Queues the work on the engine's own thread, in order. */
    public void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }

    public void setKeepScreenOn(boolean value) {
        Log.i(TAG, "setKeepScreenOn " + value);
        if (value) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
