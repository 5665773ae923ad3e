/*
 * Coordinates loading and showing of full-screen and native ads per placement through one shared
 * instance, with its maps guarded by the AdManager.class lock. loadAd and loadNative start a load
 * only when no ready ad and no unexpired in-flight load exists. They record each started load in
 * loadingAds and, on success, store the returned index in adIndexes. fetchAd and getLoadedAd find
 * ready ads through those indexes, and tryShow consumes one with takeIndex before posting the
 * show. A LoadTriggerEvent from EventBus preloads enabled rules that are still under their daily
 * count.
 */
package ad.mediation.loader;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.mediation.AdImpressionListener;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ads.mediation.RequestState;

import app.live.core.sdk.base.event.LoadTriggerEvent;
import app.ads.util.EventBatcher;
import app.livephoto.media.threading.TaskRunner;
import app.notification.KeyValueStore;
import app.config.strings.StringConstants;
import app.ui.base.BaseAdActivity;
import app.wallpaper.store.AppState;

import ads.core.AdLayoutUtils;
import ad.callbacks.AdSessionManager;

public class AdManager {
   /**
    * Maps a placement or network key to the index a successful load returned; fetchAd resolves
    * ready ads from it, and takeIndex or a NativeAdProvider removes an entry when its ad is handed
    * out.
    */
   public HashMap<String, Integer> adIndexes = new HashMap<>();
   /**
    * In-flight loads keyed by placement; an entry blocks a second load of the same placement until
    * the load callback removes it or removeExpired drops it.
    */
   public HashMap<String, LoadRecord> loadingAds = new HashMap<>();
   public HashMap<Integer, PendingAd> requestsById = new HashMap<>();
   public ArrayList<Integer> pendingIds = new ArrayList<>();
   /**
    * Created lazily by getInstance with double-checked locking on AdManager.class.
    */
   public static AdManager instance;

   /**
    * Shows the placement's ad only while the activity is still usable, routing its actions to
    * dismissListener through an AdEventForwarder; otherwise it reports an immediate close with
    * MEDIATION_UNKNOWN so the caller's flow can continue.
    */
   public static void showInterstitial(final Activity activity, final AdEventForwarder.ActionListener dismissListener,
                                       final String placement, final int type) {
      if (!activity.isFinishing() && AppState.isAlive(activity)) {
         AdEventForwarder listener = new AdEventForwarder();
         listener.actionListener = dismissListener;
         AdLayoutUtils.show(placement, activity, type, listener);
      } else if (dismissListener != null) {
         dismissListener.onAction(MediationType.MEDIATION_UNKNOWN,
                 AdEventForwarder.Action.ACTION_CLOSE, false);
      }
   }

   /**
    * Same as showInterstitial, but a skipped show reports the cached ad's own type; tryShow passes
    * the index taken from adIndexes as type.
    */
   public static void showCached(final Activity activity, final AdEventForwarder.ActionListener dismissListener,
                                 final RequestState showState, final String placement, final int type) {
      if (!activity.isFinishing() && AppState.isAlive(activity)) {
         AdEventForwarder listener = new AdEventForwarder();
         listener.actionListener = dismissListener;
         AdLayoutUtils.show(placement, activity, type, listener);
      } else if (dismissListener != null) {
         dismissListener.onAction(showState.adType,
                 AdEventForwarder.Action.ACTION_CLOSE, false);
      }
   }

   /**
    * Used by tryShow for ads found under a bidding network key; it behaves exactly as showCached.
    */
   public static void showDirect(final Activity activity, final AdEventForwarder.ActionListener dismissListener,
                                 final RequestState showState, final String placement, final int type) {
      if (!activity.isFinishing() && AppState.isAlive(activity)) {
         AdEventForwarder listener = new AdEventForwarder();
         listener.actionListener = dismissListener;
         AdLayoutUtils.show(placement, activity, type, listener);
      } else if (dismissListener != null) {
         dismissListener.onAction(showState.adType,
                 AdEventForwarder.Action.ACTION_CLOSE, false);
      }
   }

   public static AdManager getInstance() {
      if (instance == null) {
         synchronized (AdManager.class) {
            if (instance == null) {
               instance = new AdManager();
            }
         }
      }
      return instance;
   }

   public AdManager() {
      // Registering here means the singleton receives LoadTriggerEvent as soon as getInstance
      // first creates it.
      EventBus.getDefault().register(this);
   }

   /**
    * Preloads bidding rules with loadAd, then placement rules with loadNative, each capped per
    * day. The counter under the prefixed rule key is reset to 0 when its stored timestamp is not
    * today. A load starts only while the counter stays below the rule's priority: with priority 3
    * and a count of 3, the rule is skipped until the next day.
    */
   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void event(LoadTriggerEvent event) {
      Activity activity = BaseAdActivity.getTopActivity();
      if (activity != null) {
         // An exception here ends this loop, but the placement loop below still runs.
         try {
            for (AdConfigManager.NetworkRule networkRule : AdConfigManager.getInstance().biddingRules) {
               if (networkRule.enabled) {
                  if (!AppState.isToday(KeyValueStore.getLong("grhje32kjkdf" + networkRule.name, 0L))) {
                     KeyValueStore.putInt("uytrdfhjgfhjbcmsd" + networkRule.name, 0);
                  }
                  if (KeyValueStore.getInt("uytrdfhjgfhjbcmsd" + networkRule.name, 0) < networkRule.priority) {
                     // The one-element array lets the callback read whether loadAd started a fresh
                     // load, so reused or blocked requests, which return false, are not counted.
                     boolean[] flag = new boolean[]{false};
                     flag[0] = getInstance().loadAd(activity, networkRule.name, new AdImpressionLogger(this, flag, networkRule));
                  }
               }
            }
         } catch (Exception e) {
         }
      }
      Activity topActivity = BaseAdActivity.getTopActivity();
      if (topActivity != null) {
         try {
            for (AdConfigManager.NetworkRule networkRule : AdConfigManager.getInstance().placementRules) {
               if (networkRule.enabled) {
                  if (!AppState.isToday(KeyValueStore.getLong("grhje32kjkdf" + networkRule.name, 0L))) {
                     KeyValueStore.putInt("uytrdfhjgfhjbcmsd" + networkRule.name, 0);
                  }
                  if (KeyValueStore.getInt("uytrdfhjgfhjbcmsd" + networkRule.name, 0) < networkRule.priority) {
                     boolean[] flag = new boolean[]{false};
                     flag[0] = getInstance().loadNative(topActivity, networkRule.name, new ShowCountCallback(this, flag, networkRule));
                  }
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Drops in-flight records older than the placement's timeout from placementJson, 60000 ms by
    * default, so a load whose callback never arrives stops blocking new loads; a record started 61
    * s ago with no override is removed.
    */
   public final void removeExpired() {
      synchronized (AdManager.class) {
         // Removal goes through the iterator so the key set can shrink while it is being walked.
         Iterator<String> iterator = loadingAds.keySet().iterator();
         while (iterator.hasNext()) {
            String placement = iterator.next();
            if (System.currentTimeMillis() - loadingAds.get(placement).timestamp >
                    AdConfigManager.getInstance().placementJson.optLong(placement, 60000L)) {
               iterator.remove();
            }
         }
      }
   }

   /**
    * Returns true only when a new load was started; every other path posts the outcome to the
    * listener and returns false. A ready ad under one of the placement's bidding networks wins
    * over a pending load, which in turn wins over the placement's own ready ad.
    */
   public boolean loadAd(final Activity activity, final String placement, final AdEventForwarder.LoadListener listener) {
      // Runs before the check below so that an expired record cannot block this request.
      removeExpired();
      synchronized (AdManager.class) {
         for (String key : AdConfigManager.getInstance().getBiddingNetworks(placement)) {
            final RequestState showState = fetchAd(false, key);
            if (showState != null) {
               TaskRunner.postDelayed(0, new Runnable() {
                  @Override
                  public void run() {
                     if (listener != null) {
                        listener.onLoadFinished(true, showState.adType);
                     }
                  }
               });
               return false;
            }
         }

         // A load for this placement is already running, so this request reports failure instead
         // of starting a duplicate.
         if (this.loadingAds.containsKey(placement)) {
            TaskRunner.postDelayed(0, new Runnable() {
               @Override
               public void run() {
                  if (listener != null) {
                     listener.onLoadFinished(false, MediationType.MEDIATION_UNKNOWN);
                  }
               }
            });
            return false;
         }

         final RequestState showState = fetchAd(false, placement);
         if (showState != null) {
            TaskRunner.postDelayed(0, new Runnable() {
               @Override
               public void run() {
                  if (listener != null) {
                     listener.onLoadFinished(true, showState.adType);
                  }
               }
            });
            return false;
         }
         // Clears any stale index so fetchAd finds nothing for this placement until the new load
         // succeeds.
         this.adIndexes.remove(placement);
         AdManager.LoadRecord loadStatus = new AdManager.LoadRecord();
         long beginTime = System.currentTimeMillis();
         ArrayList<PlacementInfo> entries = AdConfigManager.getInstance().loadBidders(placement);
         AdEventForwarder mediator = new AdEventForwarder();
         mediator.loadListener = new AdEventForwarder.LoadListener() {
            @Override
            public void onLoadFinished(boolean state, MediationType mediationType) {
               // Only a successful load publishes its index; the identity check keeps a newer
               // record, stored after this one expired, from being removed.
               synchronized (AdManager.class) {
                  if (state) {
                     AdManager.this.adIndexes.put(placement, loadStatus.status);
                  }
                  if (AdManager.this.loadingAds.get(placement) == loadStatus) {
                     AdManager.this.loadingAds.remove(placement);
                  }
                  // Elapsed time is logged in whole seconds, so 2500 ms becomes 2.
                  EventBatcher.getInstance().logToFirebase(StringConstants.LOAD_EVENT_PREFIX + placement,
                          state ?
                                  StringConstants.LOAD_SUCCESS : StringConstants.LOAD_FAILED, "" +
                                  (System.currentTimeMillis() - beginTime) / 1000L);
               }
               // Called after the synchronized block, so the listener's own work does not hold
               // AdManager.class.
               if (listener != null) {
                  listener.onLoadFinished(state, mediationType);
               }
            }
         };
         // The returned index is kept in the record and becomes the adIndexes value once the load
         // succeeds.
         loadStatus.status = AdLayoutUtils.load(placement, entries, activity, mediator);
         this.loadingAds.put(placement, loadStatus);
         return true;
      }
   }

   /**
    * Looks up a ready ad without consuming it, checking bidding networks first and then the
    * placement itself.
    */
   public RequestState getLoadedAd(String placement) {
      for (String key : AdConfigManager.getInstance().getBiddingNetworks(placement)) {
         RequestState showState = this.fetchAd(false, key);
         if (showState != null) {
            return showState;
         }
      }
      return fetchAd(false, placement);
   }

   /**
    * Resolves the stored index for a key, -1 when absent, through the native session store or the
    * full-screen ready-ad lookup; any exception yields null.
    */
   public final RequestState fetchAd(boolean nativeAd, String placement) {
      synchronized (AdManager.class) {
         try {
            int id = this.adIndexes.containsKey(placement) ? this.adIndexes.get(placement) : -1;
            return nativeAd ? AdSessionManager.getInstance().getSession(id) : AdLayoutUtils.getReadyAd(id);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Removes and returns the key's index, or -1, so a later fetchAd for that key no longer
    * resolves the ad just handed out.
    */
   public final int takeIndex(String placement) {
      synchronized (AdManager.class) {
         try {
            return this.adIndexes.containsKey(placement) ? this.adIndexes.remove(placement) : -1;
         } catch (Exception e) {
            return -1;
         }
      }
   }

   /**
    * Returns true when a ready, showable ad was found and its show was posted. Returns false
    * during the network cooldown or when nothing showable is ready, and every outcome except the
    * cooldown is logged.
    */
   public boolean tryShow(final Activity activity, final String placement, final AdEventForwarder.ActionListener dismissListener) {
      boolean networkCooldown;

      AdConfigManager config = AdConfigManager.getInstance();
      if (config.networkPlacements.containsKey(placement)) {
         String key = config.networkPlacements.get(placement);
         long currentTimestamp = config.cooldownTimes.containsKey(key) ? config.cooldownTimes.get(key) : 0;
         // The cooldown holds while fewer than the configured seconds have passed since the stored
         // time: with 30 s configured and the last time 10 s ago, 10000 < 30000 and tryShow
         // returns false. abs treats a stored time in the future the same way.
         networkCooldown = Math.abs(System.currentTimeMillis() - currentTimestamp) <
                 ((Long) config.networkTimestamps.get(key)) * 1000L;
      } else {
         networkCooldown = false;
      }
      if (networkCooldown) {
         return false;
      } else {
         Iterator<String> iterator = AdConfigManager.getInstance().getBiddingNetworks(placement).iterator();
         while (iterator.hasNext()) {
            String key = iterator.next();
            final RequestState requestState = fetchAd(false, key);
            if (requestState != null &&
                    ads.mediation.AdManager.getInstance().host.canShow(requestState.adType, placement)) {
               final int index = this.takeIndex(key);
               // MEDIATION_UNITY_FULL ads are shown 500 ms later, all others with no delay.
               TaskRunner.postDelayed(AdMediationUtils.containsType(requestState.adType,
                       MediationType.MEDIATION_UNITY_FULL) ? 500L : 0L,
                       () -> showDirect(activity, dismissListener, requestState, placement, index));
               EventBatcher.getInstance().logWithDefault(StringConstants.SHOW_EVENT_PREFIX + placement, "suc");
               return true;
            }
         }
         final RequestState requestState = fetchAd(false, placement);
         if (requestState != null &&
                 ads.mediation.AdManager.getInstance().host.canShow(requestState.adType, placement)) {
            final int index = takeIndex(placement);
            TaskRunner.postDelayed(AdMediationUtils.containsType(requestState.adType,
                    MediationType.MEDIATION_UNITY_FULL) ? 500L : 0L,
                    () -> showCached(activity, dismissListener, requestState, placement, index));
            EventBatcher.getInstance().logWithDefault(StringConstants.SHOW_EVENT_PREFIX + placement, "suc");
            return true;
         }
         EventBatcher.getInstance().logWithDefault(StringConstants.SHOW_EVENT_PREFIX + placement, "failed");
         return false;
      }
   }

   /**
    * Native counterpart of loadAd with the same return and listener rules. It checks only the
    * placement itself, not its bidding networks, and starts a session through AdSessionManager.
    */
   public final boolean loadNative(final Activity activity, final String placement, final AdEventForwarder.LoadListener listener) {
      removeExpired();
      synchronized (AdManager.class) {
         if (this.loadingAds.containsKey(placement)) {
            TaskRunner.postDelayed(0, new Runnable() {
               @Override
               public void run() {
                  if (listener != null) {
                     listener.onLoadFinished(false, MediationType.MEDIATION_UNKNOWN);
                  }
               }
            });
            return false;
         }
         RequestState requestState = fetchAd(true, placement);
         if (requestState != null) {
            TaskRunner.postDelayed(0, new Runnable() {
               @Override
               public void run() {
                  if (listener != null) {
                     listener.onLoadFinished(true, requestState.adType);
                  }
               }
            });
            return false;
         }
         this.adIndexes.remove(placement);
         AdManager.LoadRecord loadStatus = new AdManager.LoadRecord();
         long startTime = System.currentTimeMillis();
         // Its constructor may claim an already loaded session for this placement or its networks,
         // removing that entry from adIndexes.
         NativeAdProvider nativeAdProvider = new NativeAdProvider(activity, activity, placement);
         AdEventForwarder mediator = new AdEventForwarder();
         mediator.loadListener = new AdEventForwarder.LoadListener() {
            @Override
            public void onLoadFinished(boolean state, MediationType mediationType) {
               synchronized (AdManager.class) {
                  if (state) {
                     AdManager.this.adIndexes.put(placement, loadStatus.status);
                  }
                  if (AdManager.this.loadingAds.get(placement) == loadStatus) {
                     AdManager.this.loadingAds.remove(placement);
                  }
                  EventBatcher.getInstance().logToFirebase(StringConstants.LOAD_EVENT_PREFIX + placement, state ?
                          StringConstants.LOAD_SUCCESS : StringConstants.LOAD_FAILED,
                          "" + (System.currentTimeMillis() - startTime) / 1000L);
               }
               if (listener != null) {
                  listener.onLoadFinished(state, mediationType);
               }
            }
         };
         loadStatus.status = AdSessionManager.getInstance().createSession(placement, nativeAdProvider, mediator);
         this.loadingAds.put(placement, loadStatus);
         return true;
      }
   }

   /**
    * timestamp is fixed at creation and drives removeExpired; status holds the index returned by
    * the load call.
    */
   public static class LoadRecord {
      public long timestamp = System.currentTimeMillis();
      public int status;
   }

   public static class PendingAd {
      public String placementKey;
      public String unitId;
      public MediationType mediationType;
      public int priority;
      public AdImpressionListener listener;
      public int index;
      public String name;

      /**
       * The placement argument is stored in name.
       */
      public PendingAd(String placement, int index, String unitId, MediationType type, int priority, AdImpressionListener listener) {
         this.unitId = unitId;
         this.mediationType = type;
         this.priority = priority;
         this.listener = listener;
         this.index = index;
         this.name = placement;
      }
   }
}
