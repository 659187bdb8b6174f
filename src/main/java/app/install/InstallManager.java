/*
 * Coordinates a one-time install report. It reads an install section from a JSON config file,
 * stores the referrer and enable flags in preferences, and starts an InstallTask request. State
 * lives both in static fields and in PrefsReader, and the getters fall back to preferences when
 * the static copy is empty. PREF_INSTALL_SENT equal to "1" gates both applyInstallConfig and
 * sendInstall, and it is written only after an HTTP 200 response. Until then a network listener
 * can restart the task when connectivity returns.
 */
package app.install;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.utils.LogUtils;
import com.zaltavik.sdk.ALYAnalysis;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;

import org.json.JSONObject;

import app.analytics.controller.AnalysisController;
import app.http.ResponseCallback;
import app.network.receiver.NetworkListener;
import app.network.receiver.NetworkMonitor;
import app.strings.ConfigLoader;
import prefs.PrefsReader;

public class InstallManager {
    /**
     * Shared request instance, created lazily in sendInstall; onSuccess sets it back to null
     * whatever the status code.
     */
    private static InstallTask installTask;
    private static String referrerId;
    private static String referrerParam;
    private static boolean installEnabled;

    private static String userId;
    /**
     * Restarts the task on regained connectivity only if a task object exists, is not running and
     * a user id is configured; the wifi flag is ignored.
     */
    private static NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onConnectivityChanged(boolean connected, boolean wifi) {
            if (connected &&
                    installTask != null && !installTask.isRunning() &&
                    !TextUtils.isEmpty(AnalysisController.getInstance().getConfig().userId)) {
                if (ALYSDKConstant.sDebugLog) {
                    LogUtils.debug("===> Reffer GetterTask will restart after network ok.");
                }
                installTask.start();
            }
        }
    };

    /**
     * Reads the stream one byte at a time, decodes it as UTF-8 and returns null on any failure;
     * the stream is always closed here, so callers hand over ownership.
     */
    private static String readStream(InputStream is) {
        String text = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            int i;
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            text = new String(baos.toByteArray(), "UTF-8");
            // The pattern matches CR LF pairs only, so a lone CR stays in the text.
            text = text.replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    private static String readConfigFile(String filename, Resources resources) {
        String result = null;
        try {
            InputStream is = null;
            // Absolute paths with either slash, or paths under external storage, are opened as
            // files; any other name is opened from the app assets. A missing file ends in the
            // catch below, and null is returned.
            boolean isPath = filename.startsWith("/") || filename.startsWith("\\") || filename.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());

            if (isPath) {
                File file = new File(filename);
                is = new FileInputStream(file);
            } else {
                is = resources.getAssets().open(filename);
            }


            result = readStream(is);
        } catch (Exception e) {
            Log.i("===>", "Configuration file does not exist.");
        }
        return result;
    }

    /**
     * v must be non-null; it counts as unset if it equals UNSET_VALUE or "(not set)" in plain or
     * plus-for-space form.
     */
    static boolean isUnsetValue(String v) {
        return v.equals(ConfigLoader.UNSET_VALUE) || v.equals("(not set)") || v.equals("(not+set)");
    }

    /**
     * Does nothing without a context or once the install is marked sent.
     */
    public static void applyInstallConfig() {
        if (AnalysisController.getInstance().getContext() == null) {
            return;
        }
        String installSent = PrefsReader.getString(ConfigLoader.PREF_INSTALL_SENT);
        boolean isSent = installSent != null && installSent.equals("1");
        if (isSent) {
            return;
        }

        String content = readConfigFile(ConfigLoader.CONFIG_FILE_NAME, AnalysisController.getInstance().getContext().getResources());

        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                // optString returns the section as text whether it is stored as a nested object or
                // as a string, and that text is parsed again below.
                String section = json.optString(ConfigLoader.CONFIG_INSTALL_SECTION);

                if (!TextUtils.isEmpty(section)) {
                    json = new JSONObject(section);
                    // The flag is applied before this file's referrer values are stored, so the D1
                    // log in applyInstallFlag reads the previously stored referrer id.
                    applyInstallFlag(json.optBoolean(ConfigLoader.CONFIG_INSTALL_FLAG));
                    String value = json.optString(ConfigLoader.CONFIG_REFERRER_ID);
                    if (!TextUtils.isEmpty(value)) {
                        setReferrerId(value);
                    }
                    value = json.optString(ConfigLoader.CONFIG_REFERRER_PARAM);
                    if (!TextUtils.isEmpty(value)) {
                        setReferrerParam(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Re-reads the preference on every call and overwrites the static field: "1" means enabled,
     * while null, empty or any other value means disabled.
     */
    public static boolean isInstallEnabled() {
        String s = PrefsReader.getString(ConfigLoader.PREF_INSTALL_ENABLED);
        if (s == null || s.isEmpty()) {
            installEnabled = false;
        } else {
            installEnabled = s.equals("1");
        }

        return installEnabled;
    }

    /**
     * Caches the first non-empty value; an empty or missing preference is queried again on each
     * call.
     */
    public static String getReferrerId() {
        if (!TextUtils.isEmpty(referrerId)) {
            return referrerId;
        } else {
            referrerId = PrefsReader.getString(ConfigLoader.PREF_REFERRER_ID);
            return referrerId;
        }
    }

    public static String getReferrerParam() {
        if (!TextUtils.isEmpty(referrerParam)) {
            return referrerParam;
        } else {
            referrerParam = PrefsReader.getString(ConfigLoader.PREF_REFERRER_PARAM);
            return referrerParam;
        }
    }

    /**
     * Acts only when the install is not yet sent, a user id is set and no task is running;
     * otherwise it just logs and returns.
     */
    public static void sendInstall() {
        String installSent = PrefsReader.getString(ConfigLoader.PREF_INSTALL_SENT);
        boolean isSent = installSent != null && installSent.equals("1");
        if (ALYSDKConstant.sLogEnabled) {
            LogUtils.debug("====> will sendInstall,isSend: " + isSent);
        }
        if (!isSent && !TextUtils.isEmpty(AnalysisController.getInstance().getConfig().userId) &&
                (installTask == null || !installTask.isRunning())) {
            // Double-checked creation under the class lock, so concurrent callers share one task
            // instance.
            if (installTask == null) {
                synchronized (InstallManager.class) {
                    if (installTask == null) {
                        installTask = new InstallTask();
                    }
                }
            }
            // The listener is replaced on each qualifying call; onError changes no state, so the
            // task object stays assigned after an error.
            installTask.setListener(new ResponseCallback() {
                @Override
                public void onSuccess(String value, int code) {
                    try {
                        if (ALYSDKConstant.sLogEnabled) {
                            LogUtils.debug("===> Reffer GetterTask result: " + value);
                        }
                        boolean sent = false;
                        synchronized (InstallManager.class) {
                            // Cleared before the status check, so the next sendInstall builds a
                            // fresh task.
                            installTask = null;
                        }
                        if (code == HttpURLConnection.HTTP_OK) {
                            sent = true;
                        }
                        if (sent) {
                            // Only an HTTP 200 marks the install as sent. After that, both
                            // sendInstall and applyInstallConfig return early and never resend. Any
                            // other code leaves the listener registered, so the request is retried
                            // when the network comes back.
                            PrefsReader.putString(ConfigLoader.PREF_FF_FLAG, "0");
                            PrefsReader.putString(ConfigLoader.PREF_FF_STATE, "0");
                            PrefsReader.putString(ConfigLoader.PREF_INSTALL_SENT, "1");
                            // Removing the listener stops any further automatic restarts.
                            NetworkMonitor.getInstance().removeListener(networkListener);
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String value, int errCode) {
                }
            });
            // The task starts now only with a usable context; the listener is registered either
            // way, so a connectivity change can start it later.
            if (AnalysisController.getInstance().isContextAvailable()) {
                installTask.start();
            }

            NetworkMonitor.getInstance().addListener(networkListener);
            return;
        }
    }

    public static String getUserId() {
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        } else {
            userId = PrefsReader.getString(ConfigLoader.PREF_USER_ID);
            return userId;
        }
    }

    private static void setReferrerParam(String referrerParam) {
        InstallManager.referrerParam = referrerParam;
        PrefsReader.putString(ConfigLoader.PREF_REFERRER_PARAM, InstallManager.referrerParam);

    }

    private static void setReferrerId(String referrerId) {
        InstallManager.referrerId = referrerId;
        PrefsReader.putString(ConfigLoader.PREF_REFERRER_ID, InstallManager.referrerId);
    }

    /**
     * Returns the URL-decoded referrer saved by InstallTask, or the literal fallback below when
     * the preference is empty or decoding fails.
     */
    private static String getStoredReferrer() {
        try {
            String content = PrefsReader.getString(ConfigLoader.PREF_STORED_REFERRER);
            if (!TextUtils.isEmpty(content)) {
                return URLDecoder.decode(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknow";
    }

    /**
     * When the stored flag was enabled and the new flag is false, it logs event "D1" as the
     * referrer id, an underscore, then the second comma field of the stored referrer. For example,
     * "r1,ch7,x" gives "<id>_ch7", and the fallback string has no comma, so the source is "". It
     * then persists the new flag and sends the install if enabled.
     */
    private static void applyInstallFlag(boolean installFlag) {
        if (isInstallEnabled() && !installFlag) {
            String content = getStoredReferrer();
            String[] referrers = content.split(",");
            String source = referrers.length >= 2 ? referrers[1] : "";
            ALYAnalysis.log("D1", getReferrerId() + '_' + source);
        }
        installEnabled = installFlag;
        PrefsReader.putString(ConfigLoader.PREF_INSTALL_ENABLED, installFlag ? "1" : "0");
        if (installEnabled) {
            sendInstall();
        }
    }

    /**
     * Same test as isUnsetValue but against UNSET_SOURCE_VALUE; utm_source must be non-null.
     */
    static boolean isUnsetSourceValue(String utm_source) {
        return utm_source.equals(ConfigLoader.UNSET_SOURCE_VALUE) || utm_source.equals("(not set)") || utm_source.equals("(not+set)");

    }

    public static void setRetryCount(int count) {
        PrefsReader.putInt(ConfigLoader.PREF_RETRY_COUNT, count);
    }

    /**
     * The context argument is not read; the count comes only from preferences.
     */
    public static int getRetryCount(Context context) {
        return PrefsReader.getInt(ConfigLoader.PREF_RETRY_COUNT);
    }

}
