/*
 * Shows Offer items as fixed-size grid tiles, each with a thumbnail, a badge when trackingFlag is
 * set, and a lock or download icon. Tapping a tile calls openAt. It opens PhotoPagerActivity with
 * the full item list, the tapped index and the skipMainOnBack flag, records the item's unitId
 * through IdSyncManager, and flags the listener to show an ad on return. The activity is held
 * weakly, and items starts empty until callers assign it.
 */
package app.wallpaper.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.safedk.android.utils.Logger;
import com.prisanex.livephoto.pic.cool.act.CategoryActivity;
import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.model.Offer;
import app.notification.IdSyncManager;
import app.remote.WallpaperFeed;
import app.wallpaper.store.AppState;
import app.ads.util.ImageLoader;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

public class GridAdapter extends RecyclerView.Adapter {

    public WeakReference<Activity> activityRef;
    public List<Offer> items;
    /**
     * Only tested for null here; when set, openAt casts it to CategoryActivity, so any other
     * implementation throws.
     */
    public GridListener listener;
    /**
     * Sent unchanged to the pager as an extra; it stays false unless the two-argument constructor
     * sets it.
     */
    public boolean skipMainOnBack;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GridAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        items = new ArrayList<>();
    }

    public GridAdapter(Activity activity, boolean skipMainOnBack) {
        this.activityRef = new WeakReference<>(activity);
        items = new ArrayList<>();
        this.skipMainOnBack = skipMainOnBack;
    }

    /**
     * pos indexes items; an out-of-range value throws at items.get only after the pager has
     * already been started.
     */
    public final void openAt(int pos) {
        if (activityRef.get() == null) return;

        Intent intent = AppState.createIntent(activityRef.get(), PhotoPagerActivity.class);
        intent.putExtra("gbdfgvdvbgsff", pos);
        intent.putExtra("uenfvuefedr", (Serializable) items);
        intent.putExtra("sodiruh_bakchse_itios_hoen", skipMainOnBack);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activityRef.get(), intent);
        IdSyncManager.getInstance().addFavoriteId(items.get(pos).unitId);
        // Setting showAdOnReturn is the listener's only use, which is why it must be a
        // CategoryActivity.
        if (listener != null)
            ((CategoryActivity)listener).showAdOnReturn = true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GridViewHolder vh = (GridViewHolder) holder;
        final Offer config = items.get(position);
        ImageLoader.loadImage(true, R.drawable.ka, vh.imageView, config.resolveOverrideUrl());

        // The icon is hidden only when the video is downloaded and the offer is unlocked;
        // otherwise it shows jq when locked and jr when not, so a locked, downloaded offer still
        // shows jq.
        boolean isLocked = WallpaperFeed.getInstance().isLocked(config);
        vh.favView.setVisibility(AppState.isVideoDownloaded(config.resolveUrl()) && !isLocked ? View.GONE : View.VISIBLE);
        vh.favView.setImageDrawable(AppState.getDrawable(isLocked ? R.drawable.jq : R.drawable.jr));

        vh.badgeView.setVisibility(config.trackingFlag ? View.VISIBLE : View.GONE);
        // The position at bind time is captured, so items must be rebound through a notify call
        // after the list changes for taps to open the right index.
        vh.itemView.setOnClickListener((view -> openAt(position)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(activityRef.get()).inflate(R.layout.ee, parent, false));
    }

    /**
     * Logs, then starts the activity, skipping a null intent.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public ShapeableImageView imageView;
        public ImageView badgeView;
        public ImageView favView;
        public TextView titleView;

        public GridViewHolder(View itemView) {
            super(itemView);

            RelativeLayout container = itemView.findViewById(R.id.ow);
            imageView = itemView.findViewById(R.id.i6);
            badgeView = itemView.findViewById(R.id.ia);
            favView = itemView.findViewById(R.id.ib);
            titleView = itemView.findViewById(R.id.qn);

            // A third of the screen after 24dp, with a 56:91 height; if dpToPx(24) is 72 on a
            // 1080px screen, each tile is 336 by 336*91/56 = 546.
            final int width = (AppState.getScreenWidth() - AppState.dpToPx(24)) / 3;
            final int height = width * 91 / 56;

            // Setting the params back after editing them makes the container lay out again at the
            // new size.
            ViewGroup.LayoutParams p = container.getLayoutParams();
            p.width = width;
            p.height = height;
            container.setLayoutParams(p);
        }
    }

    /**
     * Marker type with no methods; openAt treats any non-null listener as a CategoryActivity.
     */
    public interface GridListener {
    }
}
