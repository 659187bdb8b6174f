/*
 * Reads an advertising id and a limit-ad-tracking flag by binding to a service named in
 * ConfigLoader and exchanging Parcels with its binder directly. fetchAdvertisingInfo blocks until
 * the service connects, so it must run off the main thread. IdServiceConnection passes the binder
 * from the onServiceConnected callback to the waiting caller through a one-slot queue.
 * IdServiceProxy then makes two transactions, id first, and the service is unbound in finally. Any
 * failure after the thread check ends in an IOException whose message comes from ConfigLoader.
 */
package com.zaltavik.analysis.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import app.strings.ConfigLoader;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdFetcher {
    public static AdvertisingIdInfo fetchAdvertisingInfo(Context context) throws Exception {
        // Checked first because takeBinder waits for onServiceConnected, which Android delivers on
        // the main thread; waiting there would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        try {
            // Any exception from this lookup, such as the package not being installed, is
            // swallowed and the bind is attempted anyway.
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(ConfigLoader.checkedPackageName, 0);
        } catch (Exception e) {

        }

        try {
            IdServiceConnection idServiceConnection = new IdServiceConnection();
            Intent intent = new Intent(ConfigLoader.serviceAction);
            intent.setPackage(ConfigLoader.servicePackageName);
            // A false return means the bind did not start, so control falls through to the
            // IOException.
            if (context.bindService(intent, idServiceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Blocks with no timeout until the service delivers its binder.
                    IBinder binder = idServiceConnection.takeBinder();
                    IdServiceProxy idServiceProxy = new IdServiceProxy(binder);
                    // getId runs before queryLimitAdTracking; true is the flag written into the
                    // second request parcel.
                    return new AdvertisingIdInfo(idServiceProxy.getId(), idServiceProxy.queryLimitAdTracking(true));
                } finally {
                    // Unbinding in finally releases the connection whether both queries succeed or
                    // one throws.
                    context.unbindService(idServiceConnection);
                }
            }
        } catch (Throwable ignore) {

        }
        throw new IOException(ConfigLoader.bindFailedMessage);
    }

    /**
     * 广告标识符信息。
     */
    public static final class AdvertisingIdInfo {
        private final String advertisingId;
        private final boolean limitAdTracking;

        AdvertisingIdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTrackingEnabled;
        }

        /**
         * 返回广告标识符。
         *
         * @return ID
         */
        public String getAdvertisingId() {
            return advertisingId;
        }

        /**
         * 返回限制广告跟踪的标记。
         *
         * @return boolean
         */
        public boolean isLimitAdTracking() {
            return limitAdTracking;
        }
    }

    private static final class IdServiceConnection implements ServiceConnection {

        /**
         * Capacity one, enough for the single binder each caller takes.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
        boolean connected = false;

        /**
         * Single use: a second call throws IllegalStateException, so each fetch needs a new
         * connection object.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.connected) {
                throw new IllegalStateException();
            } else {
                this.connected = true;
                return this.binderQueue.take();
            }

        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // If the put is interrupted, the binder is never queued.
                this.binderQueue.put(service);
            } catch (InterruptedException ignored) {

            }
        }

        public void onServiceDisconnected(ComponentName name) {

        }
    }

    private static final class IdServiceProxy implements IInterface {
        private IBinder binder;

        public IdServiceProxy(IBinder binder) {
            this.binder = binder;
        }

        /**
         * 查询Limit Ad Tracking
         *
         * @param flag 写入请求的标记
         * @return boolean
         * @throws RemoteException RemoteException
         */
        public boolean queryLimitAdTracking(boolean flag) throws RemoteException {
            // Both parcels come from the pool and are recycled in finally, reply before data.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                boolean limitAdTracking = false;
                data.writeInterfaceToken(ConfigLoader.interfaceDescriptor);
                data.writeInt(flag ? 1 : 0);
                // Transaction code 2 with flags 0 is a synchronous two-way call; readException
                // rethrows any exception the service wrote back before the int is read.
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                // Any non-zero int means tracking is limited: 1 gives true, 0 gives false.
                if (reply.readInt() != 0)
                    limitAdTracking = true;
                return limitAdTracking;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * 获取广告Id
         *
         * @return id
         * @throws RemoteException RemoteException
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(ConfigLoader.interfaceDescriptor);
                // Transaction code 1 returns the id as the string that follows the exception
                // header.
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
