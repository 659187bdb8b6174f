/*
 * Process-wide monitor that, once registered with a context, receives connectivity-change
 * broadcasts. It forwards the connection state, and whether the network type is Wi-Fi, to each
 * listener that was added. Listeners may be added or removed from any thread: the list is locked
 * for each change and copied under the lock before delivery, so a callback can change it safely.
 * register does nothing while the registered flag is set, and a successful unregister clears that
 * flag.
 */
package app.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zaltavik.analysis.utils.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {
    private static NetworkMonitor instance;
    private BroadcastReceiver receiver;
    private boolean registered;
    private List<NetworkListener> listeners;

    public static NetworkMonitor getInstance() {
        // Double-checked creation; the outer check skips the lock once the instance exists.
        if(instance == null){
            synchronized (NetworkMonitor.class){
                if (instance == null){
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }


    public synchronized void addListener(NetworkListener listener){
        // The list is created lazily under this object's lock, so two first callers share one list.
        if(listeners == null){
            listeners = new ArrayList<NetworkListener>();
        }
        synchronized (listeners){
            if(!listeners.contains(listener)){
                listeners.add(listener);
            }
        }
    }

    /**
     * Clears the registered flag, so a later register call registers again.
     */
    public void unregister(Context context){
        try {
            // If the context rejects the receiver, for example because it was never registered,
            // the exception is only logged and registered stays unchanged.
            context.unregisterReceiver(receiver);
            registered = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void register(Context context){
        if(registered){
            return;
        }
        // Each registration builds a new receiver; unregister removes whichever one this field
        // holds.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try{
                    boolean connected = DeviceInfoUtil.isNetworkAvailable(context);
                    int type = DeviceInfoUtil.getNetworkType(context);
                    // Wi-Fi is reported only when the helper's network type equals TYPE_WIFI; any
                    // other type gives false.
                    boolean wifi = type ==ConnectivityManager.TYPE_WIFI;

                    if(listeners!=null){
                        ArrayList<NetworkListener> snapshot = new ArrayList<NetworkListener>();
                        synchronized (listeners){
                            snapshot.addAll(listeners);
                        }

                        for (NetworkListener listener:snapshot){
                            try {
                                // Each listener's failure is caught, so the remaining listeners
                                // are still called.
                                listener.onConnectivityChanged(connected,wifi);
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            context.registerReceiver(receiver, intentFilter);
            // Set only after registration succeeds, so a failed attempt can be retried.
            registered = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void removeListener(NetworkListener listener){
        if(listeners == null){
            return;
        }
        synchronized (listeners){
            if(listeners.contains(listener)){
                listeners.remove(listener);
            }
        }
    }

    public boolean isRegistered(){
        return registered;
    }
}
