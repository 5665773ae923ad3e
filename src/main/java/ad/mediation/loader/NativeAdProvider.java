/*
 * Supplies the per-placement settings a native ad session asks for: ad units, sizes, view layouts
 * and binder, support flags, ranks and a display range. AdManager.loadNative creates one per load
 * and hands it to AdSessionManager.createSession. Most values come from AdConfigManager or from
 * JSON strings in ConfigStore, and a missing key or parse error falls back to a default or null.
 * The constructor also claims a ready native session for the placement under the AdManager.class
 * lock and exposes its index through getTimeout.
 */
package ad.mediation.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdSize;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ads.mediation.AdSlotConfig;
import ads.mediation.AdMarker;
import ads.mediation.AdPlacement;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ads.mediation.Range;
import ads.mediation.RequestState;

import app.remote.ConfigStore;
import app.strings.StringKeys;
import app.wallpaper.store.AppState;

import ad.callbacks.AdSessionManager;

import org.json.JSONObject;

public class NativeAdProvider implements AdSlotConfig, AdPlacement, AdMarker {
   public Context context;
   public WeakReference<Activity> activityRef;
   public String placement = "";
   /**
    * Stays -1 until the constructor claims a ready session.
    */
   public int loadedIndex = -1;
   public AdSizeType sizeType = AdSizeType.SIZE_RECT;
   public ArrayList<PlacementInfo> adInfos = new ArrayList<>();
   public int margin = 0;
   /**
    * Insets in dp, 1 on each side by default; they shrink the ad width in getAdSize and add to the
    * heights in getWeight.
    */
   public Rect padding = new Rect(1, 1, 1, 1);

   public NativeAdProvider(Activity activity, Context context, String id) {
      this.activityRef = new WeakReference<>(activity);
      this.context = context;
      this.placement = id;
      this.adInfos = AdConfigManager.getInstance().loadBidders(this.placement);

      AdManager instance = AdManager.getInstance();
      synchronized (AdManager.class) {
         int adId = -1;

         // Network keys are checked before the placement itself, which is appended last. The first
         // key with a live session is removed from adIndexes so AdManager's lookups no longer find
         // it; an exception leaves the index at -1.
         try {
            ArrayList<String> adNames = AdConfigManager.getInstance().getPlacementNetworks(id);
            adNames.add(id);
            for (String name : adNames) {
               int index = instance.adIndexes.getOrDefault(name, -1);
               RequestState showState = AdSessionManager.getInstance().getSession(index);
               if (showState != null) {
                  instance.adIndexes.remove(name);
                  adId = index;
                  break;
               }
            }
         } catch (Exception e) {
         }
         this.loadedIndex = adId;
      }
   }

   @Override
   public int getRank(MediationType type) {
      MediationType mediationType = this.resolveType(type);
      return AdConfigManager.getInstance().getPriority(this.placement, mediationType);
   }

   @Override
   public int getOrientation() {
      return 1;
   }

   /**
    * Width in dp is (screen px minus the converted insets) / density, rounded by adding 0.5 before
    * truncation. With 1080 px, density 3 and insets converting to 6 px, 1074 / 3 + 0.5 = 358.5,
    * which gives 358. Only the adaptive width is used; the height is 120 for the banner size type
    * and 250 otherwise.
    */
   @Override
   public AdSize getAdSize() {
      AdSizeType sizeType = this.getSizeType(MediationType.MEDIATION_ADMOB_BANNER);
      int screenWidth = AppState.getScreenWidth();
      float width = (screenWidth - AppState.dpToPx(this.margin + this.padding.left + this.padding.right))
              / MyApplication.instance.getResources().getDisplayMetrics().density + 0.5F;
      AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MyApplication.instance, (int) width);
      return (AdSizeType.SIZE_BANNER == sizeType) ? new AdSize(adaptiveSize.getWidth(), 120) : new AdSize(adaptiveSize.getWidth(), 250);
   }

   @Override
   public AdMarker getCapability() {
      return this;
   }

   @Override
   public List<PlacementInfo> getUnits() {
      return this.adInfos;
   }

   /**
    * Reads a flag keyed by network, separator and type key; a missing key gives false.
    */
   @Override
   public boolean isSupported(String network, MediationType type) {
      AdConfigManager config = AdConfigManager.getInstance();
      boolean supported = false;
      try {
         supported = config.globalConfigJson.optBoolean(network + StringKeys.SEPARATOR + AdMediationUtils.typeKeyOf(type));
      } catch (Exception e) {
      }
      return supported;
   }

   /**
    * NATIVE_SIZE_CONFIG maps each placement to an object of type keys and size keys. An empty
    * string, missing entry, parse error or null result from fromKey falls back to the sizeType
    * field.
    */
   public final AdSizeType getSizeType(MediationType type) {
      AdSizeType adSizeType = null;
      String sizes = ConfigStore.getString(StringKeys.NATIVE_SIZE_CONFIG);
      if (!sizes.isEmpty()) {
         try {
            JSONObject sizeMap = new JSONObject(sizes);
            String config = sizeMap.getJSONObject(this.placement).getString(AdMediationUtils.typeKeyOf(type));
            if (config != null) {
               adSizeType = AdSizeType.fromKey(config);
            }
         } catch (Exception e) {
         }
      }
      return (adSizeType == null) ? this.sizeType : adSizeType;
   }

   @Override
   public MaxNativeAdViewBinder getNativeBinder() {
      // dd is the layout for the rect size and any other unmatched size; banner uses db and full
      // uses dc.
      AdSizeType nativeSizeType = this.getSizeType(MediationType.MEDIATION_APPLOVIN_NATIVE);
      int layout = R.layout.dd;
      if (AdSizeType.SIZE_BANNER == nativeSizeType) {
         layout = R.layout.db;
      } else if (AdSizeType.SIZE_FULL == nativeSizeType) {
         layout = R.layout.dc;
      }
      MaxNativeAdViewBinder.Builder builder = new MaxNativeAdViewBinder.Builder(layout);
      builder.setTitleTextViewId(R.id.r6);
      builder.setBodyTextViewId(R.id.co);
      builder.setAdvertiserTextViewId(R.id.a4);
      builder.setIconImageViewId(R.id.hs);
      builder.setMediaContentViewGroupId(R.id.mj);
      builder.setOptionsContentViewGroupId(com.applovin.mediation.adapters.bigo.R.id.options_view);
      builder.setCallToActionButtonId(R.id.e1);
      return builder.build();
   }

   /**
    * Returns the height for the size type plus the vertical padding: 254 for rect and 122 for
    * banner with the default padding, and 0 for any other size.
    */
   @Override
   public int getWeight(MediationType type) {
      AdSizeType sizeType = this.getSizeType(this.resolveType(type));
      if (AdSizeType.SIZE_RECT == sizeType) {
         return 252 + padding.top + padding.bottom;
      } else {
         return AdSizeType.SIZE_BANNER == sizeType ? 120 + padding.top + padding.bottom : 0;
      }
   }

   /**
    * Returns the same view id the binder uses for the call-to-action button.
    */
   @Override
   public int getSize() {
      return R.id.e1;
   }

   /**
    * Returns the index of the session claimed in the constructor, or -1.
    */
   @Override
   public int getTimeout() {
      return this.loadedIndex;
   }

   /**
    * Picks a layout resource for the type and size. Ordinals 11 and 50 ignore the size, and
    * unmatched ordinals return 0. Reordering MediationType's constants would change this mapping.
    */
   @Override
   public int getLimit(MediationType type) {
      MediationType mediationType = this.resolveType(type);
      AdSizeType sizeType = this.getSizeType(mediationType);
      // layout chosen by the ordinal of the mediation type
      switch (mediationType.ordinal()) {
         case 5:
            if (AdSizeType.SIZE_FULL == sizeType) {
               return R.layout.d_;
            }
            if (AdSizeType.SIZE_BANNER == sizeType) {
               return R.layout.d9;
            }
            return R.layout.da;
         case 37:
            if (AdSizeType.SIZE_FULL == sizeType) {
               return R.layout.e3;
            }
            if (AdSizeType.SIZE_BANNER == sizeType) {
               return R.layout.e2;
            }
            return R.layout.e4;
         case 0:
            if (AdSizeType.SIZE_FULL == sizeType) {
               return R.layout.e_;
            }
            if (AdSizeType.SIZE_BANNER == sizeType) {
               return R.layout.e9;
            }
            return R.layout.ea;
         case 11:
            return R.layout.d_;
         case 27:
            if (AdSizeType.SIZE_FULL == sizeType) {
               return R.layout.dg;
            }
            if (AdSizeType.SIZE_BANNER == sizeType) {
               return R.layout.df;
            }
            return R.layout.dh;
         case 50:
            return R.layout.layout_mt_full;
         case 47:
            if (AdSizeType.SIZE_FULL == sizeType) {
               return R.layout.layout_mt_full;
            }
            if (AdSizeType.SIZE_BANNER == sizeType) {
               return R.layout.layout_mt_banner;
            }
            return R.layout.layout_mt_rect;
      }
      return 0;
   }

   @Override
   public Activity getActivity() {
      // Null once the activity has been garbage collected, since only a weak reference is held.
      return this.activityRef.get();
   }

   /**
    * True only when NATIVE_FILTER_CONFIG enables this placement and at least one unit's type
    * passes AdController.canShow. A missing, false or unparsable entry, or an empty unit list,
    * gives false.
    */
   @Override
   public boolean isLoaded() {
      boolean filter = false;
      String placements = ConfigStore.getString(StringKeys.NATIVE_FILTER_CONFIG);
      if (!placements.isEmpty()) {
         try {
            JSONObject jsonObject = new JSONObject(placements);
            filter = jsonObject.getBoolean(this.placement);
         } catch (Exception e) {
         }
      }
      if (filter) {
         Iterator<PlacementInfo> adInfosIterator = this.adInfos.iterator();
         PlacementInfo adInfo;
         do {
            if (!adInfosIterator.hasNext()) {
               return false;
            }
            adInfo = adInfosIterator.next();
         } while (!AdController.getInstance().canShow(adInfo.type, this.placement));
         return true;
      } else {
         return false;
      }
   }

   /**
    * RANGE_CONFIG maps the placement to two integers joined by the separator; a missing entry, a
    * non-numeric part or any count other than two returns null.
    */
   @Override
   public Range getRange() {
      Range range = null;
      String ranges = ConfigStore.getString(StringKeys.RANGE_CONFIG);
      try {
         String[] parts = new JSONObject(ranges).getString(this.placement).split(StringKeys.SEPARATOR);
         if (parts != null && parts.length == 2) {
            range = new Range(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
         }
      } catch (Exception e) {
      }
      return range;
   }

   /**
    * Identity mapping; getRank, getWeight and getLimit pass their types through it.
    */
   public MediationType resolveType(MediationType type) {
      return type;
   }

   /**
    * Returns the two configured mediation versions, or null unless there are exactly two.
    */
   @Override
   public String[] getKeys() {
      AdConfigManager config = AdConfigManager.getInstance();
      return (config.mediationVersions.size() == 2) ? new String[]{(config.mediationVersions.get(0)), (config.mediationVersions.get(1))} : null;
   }
}
