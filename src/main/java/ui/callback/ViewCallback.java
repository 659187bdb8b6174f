/*
 * Listener with separate hooks for a View attaching, a View detaching, and an AdEvent.
 */
package ui.callback;

import android.view.View;

import vendor.ads.sdk.core.view.event.AdEvent;

public interface ViewCallback {
    void onViewAttached(View view);

    void onAdEvent(AdEvent event);

    void onViewDetached(View view);
}
