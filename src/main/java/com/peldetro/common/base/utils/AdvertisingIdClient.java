/*
 * Reads the device advertising ID and its limit-ad-tracking flag. getAdvertisingIdInfo binds to
 * the Play services identifier service and blocks until AdvertisingConnection passes the delivered
 * binder through a one-slot queue. It then wraps the binder in AdvertisingInterface, which makes
 * two raw Parcel transactions, and packs the answers into an AdInfo. getGaidByClient gets the ID
 * instead through the Play services ads identifier library and turns any failure into an empty
 * string.
 */
package com.peldetro.common.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.peldetro.common.base.string.BaseStrTable;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 通过绑定 Google Play 服务的广告 ID 服务读取广告 ID
 */
public class AdvertisingIdClient {
    /**
     * Must run off the main thread. getBinder blocks until onServiceConnected runs, and Android
     * delivers that callback on the main thread, so calling from there would wait forever.
     */
    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            context.getPackageManager().getPackageInfo(BaseStrTable.GP_ANDROID_VENDING_NAME, 0);
        } catch (Throwable e) {
        }
        AdvertisingConnection connection = new AdvertisingConnection();
        Intent intent = new Intent(BaseStrTable.GMS_IDENTIFIER_SERVICE_START);
        intent.setPackage(BaseStrTable.GMS_GOOGLE_NAME);
        try {
            // If bindService returns false, nothing is read and control falls through to the
            // IOException. The finally block still unbinds in every case.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    AdvertisingInterface adInterface = new AdvertisingInterface(connection.getBinder());
                    // Two separate transactions run on the same binder, id first and then the
                    // flag. true is passed as the hint argument.
                    return new AdInfo(adInterface.getId(), adInterface.isLimitAdTrackingEnabled(true));
                } catch (Throwable e) {
                }
            }
        } catch (Throwable e) {
        } finally {
            // Runs on the successful return path too, so the connection is always released before
            // the caller gets its AdInfo.
            context.unbindService(connection);
        }
        // Reached when binding fails or when any step throws, because every Throwable above is
        // swallowed. Callers therefore see only this IOException, not the underlying cause.
        throw new IOException("Google Play connection failed");
    }

    /**
     * Returns an empty string when the library call throws or returns null info. Otherwise it
     * returns whatever getId yields.
     */
    public static String getGaidByClient(Context context) {
        String ret = "";
        try {
            com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo =
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null) {
                ret = adInfo.getId();
            }
        } catch (Throwable ignored) {
        }
        return ret;
    }

    /**
     * Immutable pair of values, set once in the package-private constructor.
     */
    public static final class AdInfo {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        AdInfo(String advertisingId, boolean isLimitAdTrackingEnabled) {
            this.id = advertisingId;
            this.limitAdTrackingEnabled = isLimitAdTrackingEnabled;
        }

        public String getId() {
            return this.id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTrackingEnabled;
        }
    }

    /**
     * Proxy over the raw binder. Transaction code 1 is used to read the id, and code 2 to read the
     * flag.
     */
    private static final class AdvertisingInterface implements IInterface {
        private IBinder binder;

        public AdvertisingInterface(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                // The interface token goes first so that the remote side can check the descriptor
                // before it reads any arguments.
                data.writeInterfaceToken(BaseStrTable.GMS_IDENTIFIER_IAS);
                binder.transact(1, data, reply, 0);
                // Rethrows an exception reported by the remote side, before the payload is read.
                reply.readException();
                id = reply.readString();
            } finally {
                // Recycling in finally returns both parcels to the pool even when transact or a
                // read throws.
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        public boolean isLimitAdTrackingEnabled(boolean defaultHint) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken(BaseStrTable.GMS_IDENTIFIER_IAS);
                // The boolean travels as an int: 1 for true, 0 for false.
                data.writeInt(defaultHint ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero reply int counts as true. For example, 0 gives false, and 1 or 2
                // give true.
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limitAdTracking;
        }
    }

    /**
     * Hands the binder from the binding callback to the thread waiting in getBinder. The queue's
     * capacity of one limits it to a single handoff.
     */
    private static final class AdvertisingConnection implements ServiceConnection {
        boolean retrieved = false;
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        /**
         * Single use: a second call throws IllegalStateException. take has no timeout, so the
         * caller waits until onServiceConnected supplies a binder.
         */
        public IBinder getBinder() throws InterruptedException {
            if (retrieved) {
                throw new IllegalStateException();
            }
            retrieved = true;
            return binderQueue.take();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // With capacity one, a second connection delivered before the first binder is
                // taken would block here.
                binderQueue.put(service);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
