/*
 * Shows Offer items that can mix ordinary thumbnails with ad slots. When viewMode is nonzero, an
 * item whose unitId is -1 gets view type 2 and an ad holder. Every other item, and every item when
 * viewMode is 0, gets type 1 and a thumbnail holder. Binding an ad slot sets up a NativeAdProvider
 * and two event forwarders with no-op listeners, then starts a load. Tapping a thumbnail opens
 * PhotoPagerActivity over selectedItems at the index of the first entry with the same unitId,
 * posts an OpenScreenEvent and records the id through IdSyncManager.
 */
package app.wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mediation.wrapper.entity.load.UnifiedAdView;
import com.safedk.android.utils.Logger;
import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdSizeType;
import ad.mediation.loader.NativeAdProvider;
import ad.callbacks.BannerAdRenderer;
import app.config.strings.ValueSetA;
import app.data.OpenScreenEvent;
import app.model.Offer;
import app.notification.IdSyncManager;
import app.remote.WallpaperFeed;
import app.wallpaper.store.AppState;
import app.ads.util.ImageLoader;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;
import org.greenrobot.eventbus.EventBus;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public WeakReference<Activity> activityRef;
    public List<Offer> items;
    /**
     * With 0, every position uses the thumbnail layout, even an item whose unitId is -1.
     */
    public int viewMode;
    /**
     * Sent to the pager in place of items, so the pager index is looked up in this list.
     */
    public List<Offer> selectedItems;

    /**
     * Collects each bound ad view once; the contains check keeps a rebound view from being added
     * twice.
     */
    public ArrayList<UnifiedAdView> adViews = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PictureAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.items = new ArrayList<>();
        selectedItems = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if(viewMode == 0) return 1;

        // an item with unit id -1 is an ad slot
        final Offer config = items.get(position);
        if(config.unitId == -1L) {
            return 2;
        } else {
            return 1;
        }
    }

    public void openItem(Offer config, View view) {
        if (activityRef.get() == null) return;
        // A placeholder with unitId -1 never opens the pager, even when a caller passes one
        // directly.
        if(config.unitId == -1L) {
            return;
        }

        Intent intent = AppState.createIntent(activityRef.get(), PhotoPagerActivity.class);
        intent.putExtra("uenfvuefedr", (Serializable) selectedItems);
        // Stays 0 when nothing matches, as with an empty selectedItems, so the pager opens at its
        // first item; with ids [5, 9, 9] and a tap on 9, pos is 1.
        int pos = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).unitId == config.unitId) {
                pos = i;
                break;
            }
        }
        intent.putExtra("gbdfgvdvbgsff", pos);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activityRef.get(), intent);
        // Posted as soon as startActivity returns, without waiting for the new screen.
        EventBus.getDefault().post(new OpenScreenEvent());
        IdSyncManager.getInstance().addFavoriteId(config.unitId);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Offer config = items.get(position);
        if(holder instanceof ItemViewHolder) {
            final ItemViewHolder vh = (ItemViewHolder) holder;
            ImageLoader.loadImage(true, R.drawable.ka, vh.thumbView, config.resolveOverrideUrl());


            int visibility = config.trackingFlag ? View.VISIBLE : View.GONE;
            vh.badgeView.setVisibility(visibility);

            // The icon is hidden only for a downloaded video whose offer is not locked.
            // Locked offers use the jq drawable.
            boolean isLocked = WallpaperFeed.getInstance().isLocked(config);
            vh.favView.setVisibility(AppState.isVideoDownloaded(config.resolveUrl()) && !isLocked ? View.GONE : View.VISIBLE);
            vh.favView.setImageDrawable(AppState.getDrawable( isLocked ? R.drawable.jq : R.drawable.jr));

            vh.thumbView.setOnClickListener((view) -> {
                openItem(config, view);
            });

        } else if(holder instanceof AdViewHolder) {
            // The same id string goes to the provider and to bind.
            String adsIds = ValueSetA.value16;

            final AdViewHolder vh = (AdViewHolder) holder;
            UnifiedAdView adView = vh.adView;

            AdSizeType type = AdSizeType.SIZE_BANNER;

            // findViewById gives null when the inflated layout lacks the view; then the slot stays
            // empty.
            if (adView != null) {

                if(!adViews.contains(adView)) {
                    adViews.add(adView);
                }

                NativeAdProvider nativeAdHandler = new NativeAdProvider(activityRef.get(), activityRef.get(), adsIds);
                nativeAdHandler.margin = 32;
                nativeAdHandler.sizeType = type;

                adView.bind(adsIds, nativeAdHandler, nativeAdHandler);

                // Load results go to a forwarder whose listener ignores them, so success and
                // failure are treated alike.
                AdEventForwarder adEventForwarder = new AdEventForwarder();
                adEventForwarder.loadListener = NoOpLoadListener.INSTANCE;
                // controller may be null; then no listener is attached, yet load(true) below still
                // runs.
                BannerAdRenderer loader = adView.controller;
                if (loader != null) {
                    loader.adListener = adEventForwarder;
                }

                // A second forwarder passes action events to NoOpActionListener.INSTANCE and is
                // set as eventListener, not adListener.
                AdEventForwarder actionForwarder = new AdEventForwarder();
                actionForwarder.actionListener = NoOpActionListener.INSTANCE;
                BannerAdRenderer eventLoader = adView.controller;
                if (eventLoader != null) {
                    eventLoader.eventListener = actionForwarder;
                }
                
                // Runs on every bind of the slot, so scrolling back to it starts another load.
                adView.load(true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1, which here means 2, inflates the ad layout.
        if(viewType == 1) {
            return new ItemViewHolder(LayoutInflater.from(activityRef.get()).inflate(R.layout.dy, parent, false));
        } else {
            return new AdViewHolder(LayoutInflater.from(activityRef.get()).inflate(R.layout.dx, parent, false));
        }
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView thumbView;
        public ImageView badgeView;
        public ImageView favView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.qn);
            thumbView = itemView.findViewById(R.id.i6);
            badgeView = itemView.findViewById(R.id.ia);
            favView = itemView.findViewById(R.id.ib);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public UnifiedAdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.cq);
        }
    }
}
