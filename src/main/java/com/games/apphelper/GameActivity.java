/*
 * Hosts the game as the main activity and relays its lifecycle to GameHelper, the SDK lifecycle
 * hooks and the statistics helper, in the order each override shows. Setup in onCreate runs only
 * when this instance is the root of its task. A ConnectivityManager callback, registered in
 * onCreate and removed in onDestroy, keeps GameHelper's network flag current. The back key can be
 * swallowed on GameHelper's request, and configuration changes send rotation and safe-area insets
 * to GameHelper.
 */
package com.games.apphelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.games.amutils.AdsMSSDKHelper;
import com.games.amutils.BuglyHelper;
import com.games.amutils.StatisticsHelper;
import com.ms.sdk.SdkLifecycle;
import com.tencent.mmkv.MMKV;

import org.cocos2dx.javascript.AppActivity;

public class GameActivity extends AppActivity {
    private static final String TAG = "JackpotFever_Activity";
    public ConnectivityManager connectivityManager = null;

    /**
     * The null check on connectivityManager doubles as a registered flag, so a second call does
     * nothing; registering the same callback object twice would throw IllegalArgumentException.
     */
    private void registerNetworkCallback() {
        // 注册网络状态变化的回调
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the callback follows the system default network; earlier, a default
                // NetworkRequest can match several networks, so events may come from one that is
                // not active.
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                connectivityManager.registerNetworkCallback(
                        new NetworkRequest.Builder().build(),
                        networkCallback);
            }
        }
    }

    /**
     * Created as a field at construction, so it already exists when onCreate calls
     * registerNetworkCallback.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            // Reports true as soon as a network appears; a following onCapabilitiesChanged can
            // turn it back to false, e.g. for Wi-Fi not yet validated.
            GameHelper.getHelper().setNetState(true);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Up to three setNetState calls follow, and the last one wins. On API 24 and later the
            // transport check also needs validated internet, so unvalidated Wi-Fi reports false.
            GameHelper.getHelper().setNetState(networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
            // Worked case on API 23 with unvalidated Wi-Fi active: the line above sets false, then
            // this branch sees TYPE_WIFI and sets true, so the final state is true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    GameHelper.getHelper().setNetState(
                            networkInfo != null &&
                                    (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                                            networkInfo.getType() == ConnectivityManager.TYPE_MOBILE));
                }
            } else {
                if (networkCapabilities != null) {
                    // Only cellular, Wi-Fi and VPN transports count, so a validated Ethernet link
                    // ends as false.
                    GameHelper.getHelper().setNetState(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)));
                } else {
                    GameHelper.getHelper().setNetState(false);
                }
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            // Sets false on loss of the tracked network; a later onAvailable sets it back to true.
            GameHelper.getHelper().setNetState(false);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            GameHelper.getHelper().setNetState(false);
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent sees both the down and the up event of each press, so each press logs
        // twice.
        Log.e("ActivityIndcator", "物理返回: " + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (GameHelper.getHelper().isDisableKeyCodeBack()) {
                // Consuming both events keeps the back press from reaching onBackPressed.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameHelper.getHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        SdkLifecycle.onBackPressed(this);
        Log.e("LOG_TAG", "李华 onBackPressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second instance launched into an existing task returns here with nothing initialised
        // and no network callback; connectivityManager stays null, so its onDestroy skips
        // unregistering.
        if (!isTaskRoot()) {
            return;
        }

        // MMKV has to be initialised before any MMKV instance is opened, so it comes first.
        MMKV.initialize(this);
        GameHelper.getHelper().init(getApplicationContext(), this, savedInstanceState);
        BuglyHelper.start(getApplicationContext(), "YOUR_BUGLY_APP_ID");
        StatisticsHelper.getHelper().init(getApplicationContext(), this, "YOUR_STATISTICS_APP_ID", "YOUR_STATISTICS_CHANNEL_ID");
        AdsMSSDKHelper.getHelper().init(getApplicationContext(), this);
        setKeepScreenOn(true);
        SdkLifecycle.onCreate(this);
        registerNetworkCallback();
    }

    @Override
    protected void onDestroy() {
        GameHelper.getHelper().onDestroy(this);
        super.onDestroy();
        SdkLifecycle.onDestroy(this);
        if (connectivityManager != null) {
            // Unregisters only what was registered. Clearing the field lets
            // registerNetworkCallback register again.
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch, such as a
        // notification tap, rather than the one that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkLifecycle.onPause(this);
        StatisticsHelper.getHelper().onAppPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkLifecycle.onRestart(this);
        GameHelper.getHelper().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkLifecycle.onResume(this);
        GameHelper.getHelper().onResume(this);
        StatisticsHelper.getHelper().onAppResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // GameHelper writes into outState before the inherited save; the same bundle comes back in
        // onCreate and is handed to GameHelper.init.
        GameHelper.getHelper().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkLifecycle.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkLifecycle.onStop(this);
        GameHelper.getHelper().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new rotation and safe-area insets go to JS, then the end of the orientation change.
        GameHelper.getHelper().sendDeviceRotation(getWindowManager().getDefaultDisplay().getRotation());
        WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
        // Cutout data exists only from API 28, and root insets are null when the decor view is not
        // attached, so both cases fall through to zero insets.
        DisplayCutout cutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null
                ? insets.getDisplayCutout() : null;
        if (cutout != null) {
            GameHelper.getHelper().sendSafeInset(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                    cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        } else {
            GameHelper.getHelper().sendSafeInset(0, 0, 0, 0);
        }
        GameHelper.changeOrientationFinished();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
