/*
 * Shows Offer items as fixed-size tiles with a thumbnail, a badge when trackingFlag is set, and a
 * lock or download icon. CategoryAdapter uses it for the horizontal list inside each category row.
 * Tapping a tile opens PhotoPagerActivity with the whole list and the tapped position. Each
 * instance registers on the default EventBus when built and redraws all tiles on every
 * RefreshListEvent, so the icons update without the owner calling notify.
 */
package app.wallpaper.adapter;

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

import com.safedk.android.utils.Logger;
import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.data.RefreshListEvent;
import app.model.Offer;
import app.remote.WallpaperFeed;
import app.wallpaper.store.AppState;
import app.ads.util.ImageLoader;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    public WeakReference<Activity> activityRef;
    /**
     * Assigned by the owner, as CategoryAdapter does with a category's entries; getItemCount reads
     * it directly, so it must not be null.
     */
    public List<Offer> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ThumbnailAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        items = new ArrayList<>();

        // EventBus throws when the same object registers twice, so the check guards the call.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when posted from it, so the redraw runs
     * on the UI thread after the poster returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(RefreshListEvent event) {
        notifyDataSetChanged();
    }

    @NonNull
    public ThumbViewHolder createHolder(@NonNull ViewGroup parent) {
        return new ThumbViewHolder(LayoutInflater.from(activityRef.get()).inflate(R.layout.dq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ThumbViewHolder vh = (ThumbViewHolder) holder;
        final Offer config = items.get(position);
        ImageLoader.loadImage(true, R.drawable.ka, vh.thumbView, config.resolveOverrideUrl());
        // The position is captured at bind time, and the listener is replaced on every bind.
        vh.thumbView.setOnClickListener(view -> {
            if (activityRef.get() != null) {
                Intent intent = AppState.createIntent(activityRef.get(), PhotoPagerActivity.class);
                intent.putExtra("uenfvuefedr", (Serializable) items);
                intent.putExtra("gbdfgvdvbgsff", position);
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activityRef.get(), intent);
            }
        });
        vh.badgeView.setVisibility(config.trackingFlag ? View.VISIBLE : View.GONE);

        boolean isLocked = WallpaperFeed.getInstance().isLocked(config);
        // Hidden only for a downloaded video whose offer is unlocked; locked offers show jq,
        // others jr.
        vh.lockView.setVisibility(AppState.isVideoDownloaded(config.resolveUrl()) && !isLocked ? View.GONE : View.VISIBLE);
        vh.lockView.setImageDrawable(AppState.getDrawable(isLocked ? R.drawable.jq : R.drawable.jr));

        // The title is always hidden in this row.
        vh.titleView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView, lockView, badgeView;
        public TextView titleView;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.i6);
            lockView = itemView.findViewById(R.id.ib);
            badgeView = itemView.findViewById(R.id.ia);
            titleView = itemView.findViewById(R.id.qn);

            // Uses the same 32dp margin as CategoryAdapter, so tiles match the row height it sets:
            // a 1080px screen with dpToPx(32) = 96 gives 328 by 533.
            int width = (AppState.getScreenWidth() - AppState.dpToPx(32)) / 3;
            int height = width * 91 / 56;
            RelativeLayout relativeLayout = itemView.findViewById(R.id.ow);
            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
            params.width = width;
            params.height = height;
            relativeLayout.setLayoutParams(params);
        }
    }
}
