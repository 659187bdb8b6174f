package com.statistics.channel;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.zaltavik.analysis.utils.LogUtils;

import java.net.URLEncoder;

import app.analytics.controller.AnalysisController;
import app.strings.ConfigLoader;
import app.tracking.UrlConfig;
import prefs.PrefsReader;

/**
 * Reads the install referrer once and keeps it, URL-encoded, where the install report reads it;
 * then marks the referrer as read.
 */
public class InstallReferrerChannel {
    public static void sendReferrer() {
        Context context = AnalysisController.getInstance().getContext();
        // Without a context the referrer isn't read, and it stays marked unread.
        if (context == null) {
            return;
        }
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    // Only an OK response stores the referrer and sets the flag; every other
                    // outcome leaves both unchanged.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        String referrer = client.getInstallReferrer().getInstallReferrer();
                        // Encoding keeps the stored value URL-safe. Naming the charset by string
                        // throws a checked exception, which is caught below.
                        PrefsReader.putString(ConfigLoader.PREF_REFERRERS, URLEncoder.encode(referrer, "UTF-8"));
                        // Set after the referrer is stored, so the flag is never set without it.
                        PrefsReader.putBoolean(UrlConfig.INSTALL_REPORT_KEY, true);
                    } else {
                        LogUtils.debug("install referrer unavailable: " + responseCode);
                    }
                } catch (Exception e) {
                    LogUtils.warn("install referrer: " + e);
                } finally {
                    // The connection is closed on every path, failures included.
                    client.endConnection();
                }
            }

            // No reconnect is tried, so a lost service leaves the referrer unread.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
