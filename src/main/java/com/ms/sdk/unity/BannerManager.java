/*
 * Places up to two banner ads, one at the top and one at the bottom of the screen, each in its own
 * FrameLayout added straight to the activity's WindowManager as an application panel window. Each
 * placement id gets one BannerWrapper in bannerWrappers. When that ad reports it is shown, the
 * manager listener adds the ad's view to the container whose tag matches the id. The per-position
 * hidden flags, the container tags and the static resumed flag are shared state that decides
 * whether a ready ad is attached, and layout updates wait until the app is in the foreground.
 * setActivity must be called first, or showBanner and most view work do nothing.
 */
package com.ms.sdk.unity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ms.sdk.string.SdkKeyStore;
import com.ms.sdk.wrapper.banner.BannerAd;
import com.peldetro.common.base.utils.BaseHelper;
import debug.DebugConfig;
import debug.DebugLog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerManager {
	/**
	 * Position codes stored in BannerWrapper.position and passed to showBanner and hideBanner; any
	 * other value matches neither container, and the show and hide paths then leave the views
	 * alone.
	 */
	protected static final int TOP_POSITION = 0;
	protected static final int BOTTOM_POSITION = 1;

	/**
	 * A weak reference does not keep the activity from being collected; the view and window
	 * methods return early once it is cleared.
	 */
	private WeakReference<Activity> activityRef;
	/**
	 * The one delayed bottom-layout retry queued by scheduleUpdate, kept so that a new retry can
	 * cancel the previous one.
	 */
	private Runnable pendingUpdate;
	/**
	 * Window-level containers created lazily by ensureContainer; addAdView keeps at most one ad
	 * view in each, and the container's tag is the placement id that currently owns it.
	 */
	private FrameLayout topView;
	private FrameLayout bottomView;
	/**
	 * Set when a position is asked to hide and cleared when it is asked to show; onBannerReady and
	 * onForegroundChanged check them so that an ad which loads or resumes later does not reappear
	 * there.
	 */
	private boolean topHidden;
	private boolean bottomHidden;
	/**
	 * Stays true when a scheduled layout update ran while the app was not resumed, so
	 * onForegroundChanged can replay it.
	 */
	private boolean topLayoutPending;
	private boolean bottomLayoutPending;
	/**
	 * Window y offset for the top container: the notch height in portrait, zero in landscape.
	 */
	private int topPadding;
	/**
	 * Static, so it is shared by all instances; the deferred layout tasks do nothing while it is
	 * false.
	 */
	protected static boolean resumed;
	/**
	 * Counts scheduleUpdate retries since the app last went to the background, so that the chain
	 * of retries stops after a fixed number.
	 */
	private int retryCount;
	private BannerCallback callback;

	/**
	 * Keyed by placement id; a wrapper stays here from showBanner until removeBanner and is also
	 * looked up by a container's tag to mark it hidden or shown.
	 */
	private final Map<String, BannerWrapper> bannerWrappers = new ConcurrentHashMap<>(2);
	/**
	 * Receives events from the wrappers; all three callbacks work through the manager's shared
	 * fields.
	 */
	private BannerWrapper.BannerListener bannerListener = new BannerWrapper.BannerListener() {
		@Override
		public void onClicked(BannerWrapper bannerWrapper) {
			if (callback != null) {
				callback.onMessage(SdkKeyStore.KEY_BANNER_CLICKED, SdkKeyStore.MSG_BANNER_CLICKED + bannerWrapper.placeId, bannerWrapper.placeId);
			}
		}

		@Override
		public void onBannerReady(BannerWrapper bannerWrapper) {
			// Only an ad that onShown has just flagged is attached. It goes into its position's
			// container only when the position is not hidden and the container's tag is this
			// placement id; otherwise pendingShow stays true so that showBanner can attach it
			// later.
			if (bannerWrapper.pendingShow) {
				if (bannerWrapper.position == TOP_POSITION && topView != null) {
					// A hidden position gets its container hidden again if anything in it still
					// reports visible, instead of receiving the new ad.
					if (topHidden) {
						if (isAnyChildVisible(topView)) {
							hideBannerAt(TOP_POSITION, true);
						}
						MsPolyProxy.unityLogi("banner ====>", "top banner is hidden, don't to show it, cpid:" + bannerWrapper.placeId);
						return;
					}
					// A different tag means the container now belongs to another placement, for
					// example after showBanner switched it.
					Object tag = topView.getTag();
					if (tag != null && tag instanceof String) {
						if (!tag.equals(bannerWrapper.placeId)) {
							MsPolyProxy.unityLogi("banner ====>", "onBannerDisplayed don't addAdView tagid" + tag + " unequals  cpid:" + bannerWrapper.placeId);
							return;
						}
						// Cleared before attaching, so the shown message below is sent and a later
						// showBanner takes the showBannerAt path instead of adding the view again.
						bannerWrapper.pendingShow = false;
						addAdView(topView, bannerWrapper.getView(), TOP_POSITION, bannerWrapper.placeId);
						scheduleTopUpdate(topView, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
					} else {
						MsPolyProxy.unityLogi("banner ====>", "onBannerDisplayed not exist tag value at cpid:" + bannerWrapper.placeId);
						return;
					}
				} else if (bannerWrapper.position == BOTTOM_POSITION && bottomView != null) {
					if (bottomHidden) {
						if (isAnyChildVisible(bottomView)) {
							hideBannerAt(BOTTOM_POSITION, true);
						}
						MsPolyProxy.unityLogi("banner ====>", "bottom banner is hidden, don't to show it, cpid:" + bannerWrapper.placeId);
						return;
					}
					Object tag = bottomView.getTag();
					if (tag != null && tag instanceof String) {
						if (!tag.equals(bannerWrapper.placeId)) {
							MsPolyProxy.unityLogi("banner ====>", "onBannerDisplayed don't addAdView tagid" + tag + " unequals  cpid:" + bannerWrapper.placeId);
							return;
						}
						bannerWrapper.pendingShow = false;
						addAdView(bottomView, bannerWrapper.getView(), BOTTOM_POSITION, bannerWrapper.placeId);
						scheduleBottomUpdate(bottomView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
					} else {
						MsPolyProxy.unityLogi("banner ====>", "onBannerDisplayed not exist tag value at cpid:" + bannerWrapper.placeId);
						return;
					}
				}
				// When the wrapper's position has no container, pendingShow is still true here, so
				// no shown message is sent.
				if (callback != null && !bannerWrapper.pendingShow) {
					callback.onMessage(SdkKeyStore.KEY_BANNER_SHOWN, SdkKeyStore.MSG_BANNER_SHOWN + bannerWrapper.placeId, bannerWrapper.placeId);
				}
			}
		}

		@Override
		public boolean hasBanner(String cpPlaceId) {
			boolean exist = bannerWrappers != null && (cpPlaceId != null) && (bannerWrappers.get(cpPlaceId) != null);
			MsPolyProxy.unityLogi("banner ====>", "exist cpPlaceId:" + cpPlaceId + ",exist: " + exist);
			return exist;
		}
	};

	protected void setCallback(BannerCallback callback) {
		this.callback = callback;
	}

	/**
	 * Records the foreground state in the static resumed flag. On return to the foreground it
	 * replays layout updates skipped in the background, then makes sure the containers of hidden
	 * positions really are hidden.
	 */
	protected void onForegroundChanged(boolean isUnityForegroundRunning) {
		resumed = isUnityForegroundRunning;
		if (isUnityForegroundRunning) {
			// A pending update for a hidden position is dropped here rather than run.
			if (bottomLayoutPending) {
				bottomLayoutPending = false;
				if (bottomView != null) {
					if (!bottomHidden) {
						this.scheduleBottomUpdate(bottomView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
					}
				}
			}
			if (topLayoutPending) {
				topLayoutPending = false;
				if (topView != null) {
					if (!topHidden) {
						this.scheduleTopUpdate(topView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
					}
				}
			}
			MsPolyProxy.unityLogi("banner ====>", "topFrameLayout    is hide:" + (topHidden
					+ ", visibility: "
					+ (topView == null ? -10000 : topView.getVisibility())));
			MsPolyProxy.unityLogi("banner ====>", "bottomFrameLayout is hide:" + (bottomHidden
					+ ", visibility: "
					+ (bottomView == null ? -10000 : bottomView.getVisibility())));
			// isAnyChildVisible walks the container and its nested children, so a GONE container
			// with a visible child still counts as showing.
			if (topHidden && null != topView) {
				boolean isAnyVisible = isAnyChildVisible(topView);
				int sdkInt = Build.VERSION.SDK_INT;
				MsPolyProxy.unityLogi("banner ====>", "topFrameLayout visible: " + isAnyVisible + ", SDK_INT: " + sdkInt);

				// On API 26 and later, a hidden container is re-hidden only if something in it
				// still reports visible. It is briefly set VISIBLE first so that hideBannerView
				// runs its full hide path on the child. Below API 26, the hide always runs, forced
				// only when something is visible.
				if (sdkInt >= Build.VERSION_CODES.O) {
					if (isAnyVisible) {
						if (topView.getChildCount() > 0 && topView.getVisibility() != View.VISIBLE) {
							topView.setVisibility(View.VISIBLE);
						}
						hideBannerAt(TOP_POSITION, true);
					}

				} else {
					hideBannerAt(TOP_POSITION, isAnyVisible);
				}
			}

			// The same re-hide check as for the top container, applied to the bottom one.
			if (bottomHidden && null != bottomView) {
				boolean isAnyVisible = isAnyChildVisible(bottomView);
				int sdkInt = Build.VERSION.SDK_INT;
				MsPolyProxy.unityLogi("banner ====>", "bottomFrameLayout visible: " + isAnyVisible + ", SDK_INT: " + sdkInt);

				if (sdkInt >= Build.VERSION_CODES.O) {
					if (isAnyVisible) {
						if (bottomView.getChildCount() > 0 && bottomView.getVisibility() != View.VISIBLE) {
							bottomView.setVisibility(View.VISIBLE);
						}

						hideBannerAt(BOTTOM_POSITION, true);
					}

				} else {
					hideBannerAt(BOTTOM_POSITION, isAnyVisible);
				}
			}
		}
	}

	/**
	 * Destroys and unregisters the wrapper on the main thread, empties the container it owns, and
	 * reports success or failure through the callback with the placement id appended to the
	 * message. An unknown placement id reports failure.
	 */
	protected void removeBanner(final String placeId) {
		if (bannerWrappers == null) {
			if (callback != null) {
				callback.onMessage(SdkKeyStore.KEY_BANNER_REMOVED, SdkKeyStore.MSG_REMOVE_FAILED + placeId, placeId);
			}
			return;
		}
		BaseHelper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				BannerWrapper bannerWrapper = null;
				if (bannerWrappers.containsKey(placeId)) {
					bannerWrapper = bannerWrappers.remove(placeId);
					MsPolyProxy.unityLogi("banner ====>", "did removeBanner :" + (bannerWrapper != null));
				}
				if (bannerWrapper != null) {
					bannerWrapper.destroy();

					// Only a container this placeId still owns is cleared; one that was switched
					// to another placeId keeps that placeId's banner.
					if (bannerWrapper.position == TOP_POSITION && (topView == null || placeId.equals(topView.getTag()))) {
						// Marking the position hidden keeps a later onBannerReady for another
						// placeId from showing there until showBanner is called again.
						topHidden = true;
						removeAdViews(topView);
					} else if (bannerWrapper.position == BOTTOM_POSITION && (bottomView == null || placeId.equals(bottomView.getTag()))) {
						bottomHidden = true;
						removeAdViews(bottomView);
					}

					if (callback != null) {
						callback.onMessage(SdkKeyStore.KEY_BANNER_REMOVED, SdkKeyStore.MSG_REMOVE_SUCCESS + placeId, placeId);
					}
					if (DebugConfig.isEnabled()) {
						DebugLog.logEvent(placeId, null, "removeBanner() success");
					}
				} else {
					if (callback != null) {
						callback.onMessage(SdkKeyStore.KEY_BANNER_REMOVED, SdkKeyStore.MSG_REMOVE_FAILED + placeId, placeId);
					}
					if (DebugConfig.isEnabled()) {
						DebugLog.logEvent(placeId, null, "removeBanner() fail, bannerWrapper is null.");
					}
				}
			}
		});
	}

	/**
	 * Always forced, so the container is hidden and the hidden message is sent even if the
	 * container already looks hidden; with no container for the position, only the will-hide
	 * message is sent.
	 */
	protected void hideBanner(int position) {
		MsPolyProxy.unityLogi("banner ====>", "call hideBanner(" + position + ") ");
		hideBannerAt(position, true);
	}

	/**
	 * Shows (1) or hides (0) the banner of a placement; a placement not shown before gets one at the
	 * bottom.
	 */
	protected void setBannerVisibility(String placeId, int visibility) {
		// Any visibility value other than 1 hides; hiding an unknown placement does nothing.
		// Hiding acts on the whole position, so it hides whichever placement currently owns that
		// container.
		BannerWrapper bannerWrapper = bannerWrappers.get(placeId);
		if (visibility == 1) {
			showBanner(placeId, bannerWrapper == null ? BOTTOM_POSITION : bannerWrapper.position);
		} else if (bannerWrapper != null) {
			hideBannerAt(bannerWrapper.position, true);
		}
	}

	protected void setAllBannersVisibility(int visibility) {
		// Iterating the key set of a ConcurrentHashMap does not throw if placements are added or
		// removed meanwhile.
		for (String placeId : bannerWrappers.keySet()) {
			setBannerVisibility(placeId, visibility);
		}
	}

	/**
	 * Registers a wrapper on first use, makes sure the container exists, then either attaches an
	 * ad that is already loaded or just unhides the container. The position argument is stored
	 * only for a new wrapper; after that the wrapper's own position decides where a loaded ad
	 * goes, while showBannerAt uses the argument.
	 */
	protected void showBanner(String placeId, int position) {
		MsPolyProxy.unityLogi("banner ====>", "call showBanner(" + position + ") ");

		// Without an activity no wrapper can be built, so the call is dropped with no callback.
		if (activityRef == null || activityRef.get() == null) { return;}
		BannerWrapper bannerWrapper = bannerWrappers.containsKey(placeId) ? bannerWrappers.get(placeId) : null;
		if (null == bannerWrapper) {
			bannerWrapper = new BannerWrapper(activityRef.get(), placeId);
			bannerWrapper.placeId = placeId;
			bannerWrapper.position = position;
			bannerWrapper.managerListener = bannerListener;
			bannerWrappers.put(placeId, bannerWrapper);
		}

		// ensureContainer posts creation to the UI thread, so when this runs off that thread the
		// container field can still be null below; the ad is then attached later by onBannerReady,
		// once the container exists with this tag.
		ensureContainer(position, placeId);

		Object oldTag = null;
		if (position == TOP_POSITION && topView != null) {
			oldTag = topView.getTag();
		} else if (position == BOTTOM_POSITION && bottomView != null) {
			oldTag = bottomView.getTag();
		}

		// Switching a container to another placement moves the tag now, and marks the wrapper
		// pending if it already has a view so the branch below swaps it in. Example: the bottom
		// shows A, then showBanner(B, 1) with B loaded retags the container to B, and addAdView
		// replaces A's view with B's.
		if (oldTag instanceof String && !((String) oldTag).equals(placeId)) {
			if (bannerWrapper.pendingShow == false) {
				if (position == TOP_POSITION) {
					topView.setTag(placeId);
				} else {
					bottomView.setTag(placeId);
				}
				bannerWrapper.pendingShow = (bannerWrapper.getView() != null);
			}
		}
		// Attaching also clears the hidden flag, because addAdView makes the container visible.
		if (bannerWrapper.pendingShow) {
			bannerWrapper.pendingShow = false;
			if (bannerWrapper.position == TOP_POSITION) {
				topHidden = false;
				addAdView(topView, bannerWrapper.getView(), TOP_POSITION, placeId);
				scheduleTopUpdate(topView, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			} else if (bannerWrapper.position == BOTTOM_POSITION) {
				bottomHidden = false;
				addAdView(bottomView, bannerWrapper.getView(), BOTTOM_POSITION, placeId);
				scheduleBottomUpdate(bottomView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			}
		} else {
			// Nothing new to attach, so the container is unhidden with whatever it holds; force
			// lets showBannerView run even when the container reads as visible, and it marks the
			// owning wrapper not hidden.
			showBannerAt(position, true);
		}
	}

	/**
	 * Containers that already exist are not touched here; only views created afterwards use the
	 * new activity.
	 */
	protected void setActivity(Activity activity) {
		if (activityRef != null) {
			activityRef.clear();
		}
		activityRef = new WeakReference<>(activity);
	}

	protected void setTopPadding(int padding) {
		if (topPadding != padding) {
			// The top padding passed in is kept only on one specific device model. On every other
			// device, topPadding is set only by updateTopViewLayout from the notch height.
			if (Build.DEVICE.equals("HWEML") && Build.BRAND.equals("HUAWEI") && Build.MODEL.equals("EML-AL00")) {
				topPadding = padding;
			}
			MsPolyProxy.unityLogi("banner ====>", "mTopPadding:" + topPadding);
		}
	}


	/**
	 * Makes view the only child of the container, tagged with placeId and made visible, with the
	 * change done on the UI thread; any failure there is printed and swallowed.
	 */
	private void addAdView(final ViewGroup targetFrameLayout, final View view, final int type, final String placeId) {
		if (activityRef == null || activityRef.get() == null) { return; }

		// If this view is already the child of a container owned by the same placeId, the
		// container is only shown again. This avoids removing the view and adding it again. A
		// null placeId matches any tag.
		if (view != null && targetFrameLayout != null) {
			Object tag = targetFrameLayout.getTag();
			if (tag instanceof String) {
				String oldTag = (String) tag;
				if (placeId == null || oldTag.equals(placeId)) {
					boolean contained = false;
					int childCount = targetFrameLayout.getChildCount();
					for (int i = 0; i < childCount; ++i) {
						if (targetFrameLayout.getChildAt(i) == view) {
							contained = true;
							break;
						}
					}
					if (contained) {
						showBannerView(targetFrameLayout);
						return;
					}
				}
			}
		}

		Activity activity = activityRef.get();
		if (null == targetFrameLayout || null == view || null == activityRef) {
			return;
		}
		// WRAP_CONTENT with horizontal centering keeps the ad at its own size in the middle of the
		// container.
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					targetFrameLayout.setTag(placeId);
					// Removing all children first keeps at most one ad per container;
					// hideBannerView and showBannerView act on child 0 only.
					targetFrameLayout.removeAllViews();

					if (targetFrameLayout.getVisibility() == View.INVISIBLE || targetFrameLayout.getVisibility() == View.GONE) {
						targetFrameLayout.setVisibility(View.VISIBLE);
					}
					targetFrameLayout.addView(view, layoutParams);
					targetFrameLayout.requestLayout();
					targetFrameLayout.postInvalidate();

					MsPolyProxy.unityLogi("banner ====>", "addAdView into groupView type:" + type);
				}  catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Adds the view as its own window on the activity's WindowManager rather than into the
	 * activity layout; addView can throw, which ensureContainer catches.
	 */
	private void addWindowView(View view, int gravity) {
		if (activityRef == null || activityRef.get() == null) { return; }
		Activity activity = activityRef.get();
		if (null == activity) {
			return;
		}
		WindowManager mgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		mgr.addView(view, createLayoutParams(gravity));
	}

	/**
	 * Creates the container for a position at most once, on the UI thread, as a GONE window tagged
	 * with the first placement id. If adding the window fails, the field is set back to null, so a
	 * later call tries again.
	 */
	private void ensureContainer(final int position, final String placeId) {
		if (activityRef == null || activityRef.get() == null) { return; }
		final Activity activity = activityRef.get();
		if (position == TOP_POSITION) {
			if (null == topView) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						topView = new FrameLayout(activity);
						try {
							addWindowView(topView, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
							topView.setTag(placeId);
						} catch (Throwable e) {
							topView = null;
							e.printStackTrace();
						} finally {
							// The container starts GONE even on success; addAdView or
							// showBannerView makes it visible once an ad is attached.
							if (topView != null) topView.setVisibility(View.GONE);
						}
					}
				});
			}
		} else if (position == BOTTOM_POSITION) {
			if (null == bottomView) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						bottomView = new FrameLayout(activity);
						try {
							addWindowView(bottomView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
							bottomView.setTag(placeId);
						} catch (Throwable e) {
							MsPolyProxy.unityLogi("banner ====>", "addAdView bottomview Throwable ：" + e);
							bottomView = null;
							e.printStackTrace();
						} finally {
							if (bottomView != null) bottomView.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	/**
	 * Clears the hidden flag, then unhides the container if it is not visible or force is set.
	 * With no container only the flag is cleared, so an ad that becomes ready later may still
	 * attach.
	 */
	private void showBannerAt(int position, boolean force) {
		if (position == TOP_POSITION && topView != null) {
			topHidden = false;
			boolean shown = topView.getVisibility() == View.VISIBLE;
			MsPolyProxy.unityLogi("banner ====>", "show top Banner, view is shown: " + shown + ", force: " + force);
			if (!shown || force) {
				showBannerView(topView);
			}
			return;
		} else if (position == BOTTOM_POSITION && bottomView != null) {
			bottomHidden = false;
			boolean shown = bottomView.getVisibility() == View.VISIBLE;
			MsPolyProxy.unityLogi("banner ====>", "show bottom Banner, view is shown: " + shown + ", force: " + force);
			if (!shown || force) {
				showBannerView(bottomView);
			}
			return;
		}
		if (position == BOTTOM_POSITION) {
			bottomHidden = false;
		} else if (position == TOP_POSITION) {
			topHidden = false;
		}
		MsPolyProxy.unityLogi("banner ====>", "showBanner do nothing, maybe the parent view is null.");
	}

	/**
	 * Sets the hidden flag and hides the container when it is visible or force is set. With no
	 * container the flag is still set, and the will-hide message is sent in place of the hidden
	 * one.
	 */
	private void hideBannerAt(int position, boolean force) {
		if (position == TOP_POSITION && topView != null) {
			topHidden = true;
			if (topView.getVisibility() == View.VISIBLE || force) {
				hideBannerView(topView, force);
			}
			return;
		} else if (position == BOTTOM_POSITION && bottomView != null) {
			bottomHidden = true;
			if (bottomView.getVisibility() == View.VISIBLE || force) {
				hideBannerView(bottomView, force);
			}
			return;
		}
		if (position == BOTTOM_POSITION) {
			bottomHidden = true;
			if (null != callback) {
				callback.onMessage(SdkKeyStore.KEY_BOTTOM_BANNER_WILL_HIDE, "BottomBanner will be invisible", "");
			}

		} else if (position == TOP_POSITION) {
			topHidden = true;
			if (null != callback) {
				callback.onMessage(SdkKeyStore.KEY_TOP_BANNER_WILL_HIDE, "TopBanner will be invisible", "");
			}

		}
	}

	/**
	 * Marks the owning wrapper hidden and calls its reload, then on the UI thread hides child 0 at
	 * once and the container in a later task, and reports the hidden message. Any container other
	 * than topView is reported as the bottom one.
	 */
	private void hideBannerView(final ViewGroup container, final boolean force) {
		if (activityRef == null || activityRef.get() == null) { return; }
		Object oldTag = container.getTag();
		if (oldTag instanceof String) {
			// Looked up by the container's tag, so this acts on whichever placement currently owns
			// the container.
			BannerWrapper bannerWrapper = bannerWrappers.get(oldTag);
			if ( null != bannerWrapper) {
				bannerWrapper.setHidden(true);
				bannerWrapper.reload();
			}
		}

		Activity activity = activityRef.get();
		if (null == activity) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (container.getVisibility() == View.VISIBLE || force) {
					container.clearAnimation();
					if (container.getChildCount() > 0) {
						View childView = container.getChildAt(0);
						if (childView.getVisibility() == View.VISIBLE) {
							childView.clearAnimation();
							childView.setVisibility(View.GONE);
						}
					}
					container.requestLayout();

					// The container goes GONE in a separate main-thread task with a delay of 50,
					// while the hidden message below is sent at once, before that task runs.
					BaseHelper.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							container.setVisibility(View.GONE);
						}
					}, 50);

					MsPolyProxy.unityLogi("banner ====>", "hideBannerView() did set view GONE, force: " + force);
					if (null != callback) {
						if (container == topView) {
							callback.onMessage(SdkKeyStore.KEY_TOP_BANNER_HIDDEN, SdkKeyStore.MSG_TOP_BANNER_HIDDEN, "");
						} else {
							callback.onMessage(SdkKeyStore.KEY_BOTTOM_BANNER_HIDDEN, SdkKeyStore.MSG_BOTTOM_BANNER_HIDDEN, "");
						}
					}
				}
			}
		});

	}

	/**
	 * Marks the owning wrapper not hidden, then on the UI thread restores a container that is GONE
	 * or INVISIBLE.
	 */
	private void showBannerView(final ViewGroup viewGroup) {
		if (activityRef == null || activityRef.get() == null) { return; }
		Object oldTag = viewGroup.getTag();
		if (oldTag instanceof String) {
			BannerWrapper bannerWrapper = bannerWrappers.get(oldTag);
			if ( null != bannerWrapper) {
				bannerWrapper.setHidden(false);
			}

		}
		Activity activity = activityRef.get();
		if (null == activityRef) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only a container that is not visible changes state. Child 0 is restored together
				// with it, because hideBannerView hides that child too.
				if (viewGroup.getVisibility() == View.INVISIBLE || viewGroup.getVisibility() == View.GONE) {
					viewGroup.setVisibility(View.VISIBLE);
					if (viewGroup.getChildCount() > 0) {
						viewGroup.getChildAt(0).setVisibility(View.VISIBLE);
					}
					MsPolyProxy.unityLogi("banner ====>", "showBannerView is call invisible:" + viewGroup.getVisibility());
				}
			}
		});

	}

	/**
	 * 更新顶部横幅位置
	 *
	 */
	private void scheduleTopUpdate(final View view, final int gravity) {
		// Marks the top layout pending and runs the update 200 ms later through the view's own
		// queue; if the app is not resumed then, the flag stays set and onForegroundChanged
		// replays it.
		topLayoutPending = true;
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (resumed) {
						topLayoutPending = false;
						updateTopViewLayout(view);
					}
				} catch (Throwable ignored) {
				}
			}
		}, 200);
	}

	private void scheduleBottomUpdate(final View view, final int gravity) {
		// Same as scheduleTopUpdate for the bottom container, but posted through BaseHelper with a
		// delay of 300 instead of through the view.
		bottomLayoutPending = true;
		BaseHelper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (resumed) {
						bottomLayoutPending = false;
						updateBottomViewLayout(view);
					}
				} catch (Throwable ignored) {
				}
			}
		}, 300);
	}

	/**
	 * Retries the bottom layout when the screen size does not match the expected orientation yet.
	 * Each call cancels the previous retry so only one is queued, and calls with a count of 0 to
	 * 30 go through, so at most 31 retries follow in a row. In the background the count is reset
	 * and the bottom layout marked pending, so onForegroundChanged starts it again.
	 */
	private void scheduleUpdate(final View view) {
		if (!resumed) {
			bottomLayoutPending = true;
			retryCount = 0;
			return;
		}
		if (retryCount > 30) {
			return;
		}
		retryCount++;

		if (null != pendingUpdate) {
			BaseHelper.removeOnMainThread(pendingUpdate);
			pendingUpdate = null;
		}

		BaseHelper.runOnMainThread(pendingUpdate = new Runnable() {
			@Override
			public void run() {
				try {
					pendingUpdate = null;
					updateBottomViewLayout(view);
				} catch (Throwable ignored) {
				}
			}
		}, 600);
	}

	/**
	 * Places the top window: its y offset is the notch height in portrait and zero in landscape,
	 * and its width is set to the real screen width. Example: in portrait on a screen 1080 wide
	 * with a notch 80 high, the window gets width 1080 and y 80.
	 */
	private void updateTopViewLayout(View view) {
		if (activityRef == null || activityRef.get() == null) { return; }
		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		WindowManager mgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Point screenSize = getRealScreenSize(activity);
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (!NotchHelper.isChecked()) {
				MsPolyProxy.unityLogi("banner ====>", "updateTopViewLayout hasBangsInStatusBar: " + NotchHelper.hasNotch(activity)
						+ ", height: " + NotchHelper.getNotchHeight());
			}
			// topPadding is overwritten on every portrait update, so a value kept by setTopPadding
			// lasts only until the next one.
			topPadding = NotchHelper.getNotchHeight();
		} else {
			if (topPadding != 0) {
				topPadding = 0;
			}
		}
		// True for any nonzero offset, whether or not it differs from the previous update.
		boolean topPaddingChanged = topPadding != 0;
		MsPolyProxy.unityLogi("banner ====>", "updateTopViewLayout mTopPadding: " + topPadding + ", y: " + screenSize.y);
		if (view.getWidth() > screenSize.x || topPaddingChanged) {
			WindowManager.LayoutParams lp = createLayoutParams(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			lp.width = screenSize.x;
			if (topPaddingChanged) {
				lp.y = topPadding;
			}
			try {
				mgr.updateViewLayout(view, lp);
				MsPolyProxy.unityLogi("banner ====>", "updateTopViewLayout ok, topPaddingChanged: " + topPaddingChanged);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (DebugConfig.isEnabled()) {
			Object tag = view.getTag();
			String placeId = tag instanceof String ? (String) tag : null;
			int[] pos = new int[2];
			view.getLocationOnScreen(pos);
			DebugLog.i(placeId, null, "updateTopViewLayout(),left: " + pos[0] + ", top: " + pos[1]);
		}
		MsPolyProxy.unityLogi("banner ====>", "updateTopViewLayout, screen:" + screenSize.x + ", view wd: " + view.getWidth());
	}

	// 更新广告横幅位置
	private void updateBottomViewLayout(View view) {
		// Pins the bottom window to the bottom edge of the screen. It first checks that the real
		// screen size agrees with the orientation kept in the proxy's shared field, and if not,
		// hands over to scheduleUpdate to try again.
		if (activityRef == null || activityRef.get() == null) { return; }
		Activity activity = activityRef.get();
		WindowManager mgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Point screenSize = getRealScreenSize(activity);

		int orientation =  MsBaseProxy.sActivityOrentation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (screenSize.x > screenSize.y) {
				scheduleUpdate(view);
				MsPolyProxy.unityLogi("banner ====>", "updateWindowViewToBottom, Screen is not portrait.");
				return;
			}
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenSize.x < screenSize.y) {
				scheduleUpdate(view);
				MsPolyProxy.unityLogi("banner ====>", "updateWindowViewToBottom, Screen is not landscape.");
				return;
			}

		}
		int navBarHeight = getNavigationBarHeight(activity);
		// getNavigationBarHeight never returns a negative value, so this branch always runs; the
		// height itself is only logged.
		if (navBarHeight >= 0) {
			// With TOP gravity, y set to the screen height minus the view height puts the view's
			// bottom on the screen's bottom edge; a screen 2400 high and a view 150 high give y
			// 2250.
			WindowManager.LayoutParams lp = createLayoutParams(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

			int height = view.getHeight();
			if (height == 0) {
				height = view.getMeasuredHeight();
			}
			// A view with no height yet cannot be placed, and the update is dropped without a
			// retry.
			if (height == 0) {
				MsPolyProxy.unityLogi("banner ====>", "updateWindowViewToBottom, params.y:" + lp.y + ", view ht is 0");
				MsPolyProxy.unityLogi("banner ====>", "updateWindowViewToBottom, wd:" + screenSize.x + ",view wd: " + view.getWidth());
				return;
			}
			lp.y =  screenSize.y - height;
			int viewWidth = view.getWidth();
			if (viewWidth > screenSize.x) {
				lp.width = screenSize.x;
			}
			boolean isChanged = false;
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			try {
				MsPolyProxy.unityLogi("banner ====>", "updateWindowViewToBottom, spositation[0]:" + location[0] + ", spositation[1]: " + location[1]);
				if (view.getWidth() > 0 && screenSize.x > view.getWidth()) {
					// Half the free width, e.g. (1080 - 720) >> 1 = 180; when the view's current
					// left edge differs, this value goes into lp.x and marks an update.
					int actualX = (screenSize.x - view.getWidth()) >> 1;
					if (actualX != location[0]) {
						location[0] = actualX;
						lp.x = actualX;
						isChanged = true;
					}
				}
				// Otherwise the window is updated only if its current top differs from the target
				// y, so a window already in place is not laid out again.
				if (!isChanged) {
					if (lp.y != location[1]) {
						isChanged = true;
					}
				}
				if (isChanged) {
					mgr.updateViewLayout(view, lp);
				}

			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		MsPolyProxy.unityLogi("banner ====>", "updateWindowViewToBottom, screenHt:" + screenSize.y + ", navht: " + navBarHeight);

		if (DebugConfig.isEnabled()) {
			Object tag = view.getTag();
			String placeId = tag instanceof String ? (String) tag : null;
			int[] pos = new int[2];
			view.getLocationOnScreen(pos);
			DebugLog.i(placeId, null, "updateBottomViewLayout(),screenHeight: " + screenSize.y + ", top: " + pos[1]);
		}
	}

	/**
	 * Window parameters for a panel that wraps its content, is translucent, takes no focus and
	 * lets touches outside it go to the windows behind, laid out in screen coordinates.
	 */
	private WindowManager.LayoutParams createLayoutParams(int gravity) {
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.gravity = gravity;
		return layoutParams;
	}

	/**
	 * Returns 0 when the device has a permanent menu key or a hardware back key. Otherwise it
	 * reads the platform's navigation bar dimension: outside portrait that is the landscape height
	 * on large screens and the bar width on smaller ones. A missing resource also gives 0.
	 */
	private int getNavigationBarHeight(Context context) {
		ViewConfiguration viewConfig = ViewConfiguration.get(context);
		int navBarHt = 0;
		boolean hasMenuKey = viewConfig.hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		if (!hasMenuKey && !hasBackKey) {
			Resources res = context.getResources();
			int orientation = res.getConfiguration().orientation;
			if (isLargeScreen(context)) {
				int resourceId = res.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
				if (resourceId > 0) {
					navBarHt = res.getDimensionPixelSize(resourceId);
				}
			} else {
				int resourceId = res.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
				if (resourceId > 0) {
					navBarHt = res.getDimensionPixelSize(resourceId);
				}
			}
		}
		return navBarHt;
	}

	/**
	 * The real size includes system decorations such as the navigation bar, unlike
	 * Display.getSize.
	 */
	private Point getRealScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getRealSize(size);
		return size;
	}

	/**
	 * True if the group itself is VISIBLE, if any direct child is VISIBLE, or if a child group
	 * that is not visible holds one, searched depth first. A visible group returns true before its
	 * children are checked, so a shown container whose children are all hidden still counts.
	 */
	private boolean isAnyChildVisible(ViewGroup viewGroup) {
		if (viewGroup == null)  return false;
		if (viewGroup.getVisibility() == View.VISIBLE) {
			MsPolyProxy.unityLogi("banner ====>", "viewGroup isvisible ");
			return true;
		}
		int childCount = viewGroup.getChildCount();
		MsPolyProxy.unityLogi("banner ====>", "viewGroup child size "+ childCount );
		for (int i = 0; i < childCount; i++) {
			View child = viewGroup.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				MsPolyProxy.unityLogi("banner ====>", "viewGroup child at "+i+ " " + child.getClass().getSimpleName() + "] is visible");
				return true;
			} else {
				if (child instanceof ViewGroup) {
					ViewGroup childGroup = (ViewGroup) child;
					int grandchildCount = childGroup.getChildCount();
					MsPolyProxy.unityLogi("banner ====>", "viewGroup child2 size "+ grandchildCount );
					if (grandchildCount > 0 ) {
						if (isAnyChildVisible(childGroup)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Masks the size bits of screenLayout, so both LARGE and XLARGE screens count.
	 */
	private boolean isLargeScreen(Context context) {
		Resources res = context.getResources();
		return (res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Reads only the FULLSCREEN flag on the activity window's own attributes.
	 */
	private boolean isFullscreen(Activity activity) {
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		return (attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}

	/**
	 * Empties a container on the UI thread and sets it GONE in a later task. The window stays
	 * added and the field is kept, so a later addAdView reuses the same container.
	 */
	private void removeAdViews(final ViewGroup targetFrameLayout) {
		if (activityRef == null || activityRef.get() == null) { return; }
		if (targetFrameLayout == null) {
			return;
		}
		Activity activity = activityRef.get();
		if (null == activity) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					MsPolyProxy.unityLogi("banner ====>", "removeAdViewFrom getChildCount:" + targetFrameLayout.getChildCount());
					targetFrameLayout.clearAnimation();
					targetFrameLayout.setBackground(null);
					targetFrameLayout.removeAllViews();
					targetFrameLayout.requestLayout();

					BaseHelper.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							targetFrameLayout.setVisibility(View.GONE);
							MsPolyProxy.unityLogi("banner ====>", "removeAdViewFrom did setVisibility(GONE) ");
						}
					}, 50);

				}  catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Ties one BannerAd to its placement id and position, and forwards its own listener events to
	 * the manager. pendingShow means the ad has a view ready that is not yet attached to a
	 * container.
	 */
	private static class BannerWrapper extends BannerAd implements com.ms.sdk.wrapper.banner.BannerListener {
		String placeId;
		int position;
		boolean pendingShow;

		BannerListener managerListener;

		public BannerWrapper(Activity activity, String placeId) {
			super(activity, placeId);
			this.setListener(this);
		}

		@Override
		public void onShown() {
			// Set before asking the manager, so the flag stays true when the manager cannot attach
			// the view yet, and showBanner can attach it later.
			pendingShow = true;
			if (null != managerListener) {
				boolean exist = managerListener.hasBanner(placeId);
				if (exist) {
					managerListener.onBannerReady(this);
				}
			}
		}

		@Override
		public void onClicked() {
			if (managerListener != null) {
				managerListener.onClicked(this);
			}
		}

		/**
		 * Callbacks that a wrapper uses to reach the manager that registered it.
		 */
		protected interface BannerListener {
			void onClicked(BannerWrapper bannerWrapper);
			boolean hasBanner(String cpPlaceId);
			void onBannerReady(BannerWrapper bannerWrapper);
		}
	}

}
