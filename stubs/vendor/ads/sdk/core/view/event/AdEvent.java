// Stand-in for the unknown ad SDK's AdEvent type that ui.callback.ViewCallback receives (not
// identifiable): no members are used.
package vendor.ads.sdk.core.view.event;

public class AdEvent {
}
