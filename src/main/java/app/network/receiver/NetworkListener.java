/*
 * Callback receiving the current connection state and whether it is Wi-Fi.
 */
package app.network.receiver;

public interface NetworkListener {
    void onConnectivityChanged(boolean connected, boolean wifi);
}
