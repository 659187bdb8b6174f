package com.peldetro.common.base.utils;

import static com.peldetro.common.base.string.BaseStrTable.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Parcel;
import android.provider.Settings;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device info from the (Robolectric) device; the advertising id. */
@RunWith(RobolectricTestRunner.class)
public class BaseDeviceInfoHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void answersFromTheDevice() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", BaseDeviceInfoHelper.getAId(app));
        assertEquals("com.jackpot.fever.slots.android", BaseDeviceInfoHelper.getPackageName(app));
        assertEquals(String.valueOf(app.getResources().getDisplayMetrics().widthPixels),
                BaseDeviceInfoHelper.getDmWidth(app));
        assertEquals("portrait", BaseDeviceInfoHelper.getOrientation(app));
        assertEquals("en", BaseDeviceInfoHelper.getLocale(app));
        // The device id does not depend on the context passed in, so a null context gives the same
        // value as the app.
        assertEquals(BaseDeviceInfoHelper.getDId(app), BaseDeviceInfoHelper.getDId(null));
        assertTrue(BaseDeviceInfoHelper.getTotalMemory(app) >= 0);

        // The store check looks for an installed package named GP_ANDROID_VENDING_NAME, so
        // installing a bare PackageInfo with that name is enough to turn it true.
        assertFalse(BaseDeviceInfoHelper.hasGP(app));
        PackageInfo store = new PackageInfo();
        store.packageName = GP_ANDROID_VENDING_NAME;
        shadowOf(app.getPackageManager()).installPackage(store);
        assertTrue(BaseDeviceInfoHelper.hasGP(app));

        // Robolectric starts with a connected mobile network as the active one; clearing it below
        // gives "none".
        assertTrue(BaseDeviceInfoHelper.isNetworkConnected(app));
        assertEquals("mobile", BaseDeviceInfoHelper.getNetWorkType(app));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(BaseDeviceInfoHelper.isNetworkConnected(app));
        assertEquals("none", BaseDeviceInfoHelper.getNetWorkType(app));
        // A null context reports disconnected instead of throwing.
        assertFalse(BaseDeviceInfoHelper.isNetworkConnected(null));
    }

    @Test
    public void initFetchesTheAdIdOnlyWhenAllowed() throws Exception {
        BaseSpHelper.putBoolean(app, KEY_GDPR_GAID, false);
        BaseDeviceInfoHelper.init(app);
        // With KEY_GDPR_GAID false, init must not fetch the id; the 300 ms pause lets any
        // background fetch finish, so the null below is meaningful.
        Thread.sleep(300);
        assertNull(BaseDeviceInfoHelper.getGaid(app));

        BaseSpHelper.putBoolean(app, KEY_GDPR_GAID, true);
        BaseDeviceInfoHelper.init(app);
        String expected = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
        // The fetch runs off this thread, so poll up to 50 × 20 ms = 1 s for it.
        for (int i = 0; i < 50 && BaseDeviceInfoHelper.getGaid(app) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(expected, BaseDeviceInfoHelper.getGaid(app));
    }

    /** getAdvertisingIdInfo binds the service and reads it over the binder. */
    @Test
    public void advertisingIdInfoReadsTheBoundService() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake answers only parcels written for GMS_IDENTIFIER_IAS.
                data.enforceInterface(GMS_IDENTIFIER_IAS);
                reply.writeNoException();
                // Code 1 returns the id; any other code echoes the int the caller sent, so the
                // flag assertion holds only if the client sends a nonzero int.
                if (code == 1) {
                    reply.writeString("ad-id-1");
                } else {
                    reply.writeInt(data.readInt());
                }
                return true;
            }
        };
        Intent intent = new Intent(GMS_IDENTIFIER_SERVICE_START).setPackage(GMS_GOOGLE_NAME);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(GMS_GOOGLE_NAME, "AdIdService"), service);
        // onServiceConnected runs inside bindService, so no looper has to be idled.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);

        // On the main thread the call throws IllegalStateException; it has to run on a worker,
        // capped at 5 s.
        assertThrows(IllegalStateException.class, () -> AdvertisingIdClient.getAdvertisingIdInfo(app));
        Callable<AdvertisingIdClient.AdInfo> read = () -> AdvertisingIdClient.getAdvertisingIdInfo(app);
        AdvertisingIdClient.AdInfo info = Executors.newSingleThreadExecutor().submit(read).get(5, TimeUnit.SECONDS);
        assertEquals("ad-id-1", info.getId());
        assertTrue(info.isLimitAdTrackingEnabled());
    }
}
