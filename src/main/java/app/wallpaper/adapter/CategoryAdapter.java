/*
 * Shows one row per ConfigItem category, with a title from resolveValue() and a horizontal
 * RecyclerView backed by a new ThumbnailAdapter fed with that category's entries. Tapping the row
 * opens CategoryActivity with the entry list and the title as extras, then posts an
 * OpenScreenEvent on the default EventBus. The host activity is held through a WeakReference, so
 * every use reads it again, and the click path checks it for null before building the intent. The
 * categories list starts empty, and callers fill it and notify the adapter.
 */
package app.wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.prisanex.livephoto.pic.cool.act.CategoryActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.data.OpenScreenEvent;
import app.model.ConfigItem;
import app.model.Offer;
import app.wallpaper.store.AppState;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;
import org.greenrobot.eventbus.EventBus;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Weak so the adapter does not keep a finished activity alive; get() may return null after
     * that.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Public and replaceable; getItemCount reads its size directly, so it must never be null.
     */
    public List<ConfigItem> categories;

    @Override
    public int getItemCount() {
        return categories.size();
    }
    
    public CategoryAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        categories = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder vh = (CategoryViewHolder) holder;
        final ConfigItem category = categories.get(position);

        // Clears child views left in a recycled holder before the new adapter is attached.
        vh.itemsView.removeAllViews();
        vh.titleView.setText(category.resolveValue());

        // A new adapter and layout manager are built on every bind, so a recycled row never keeps
        // the previous category's thumbnails.
        ThumbnailAdapter adapter = new ThumbnailAdapter(activityRef.get());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activityRef.get(), RecyclerView.HORIZONTAL, false);

        vh.itemsView.setLayoutManager(layoutManager);
        vh.itemsView.setAdapter(adapter);
        
        final List<Offer> items = category.entries;
        // The thumbnail adapter gets the same list object, not a copy, so later changes to entries
        // show after its next notify.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        vh.rowLayout.setOnClickListener((view -> {
            if (activityRef.get() != null) {
                Intent intent = AppState.createIntent(activityRef.get(), CategoryActivity.class);
                // The list is cast to Serializable for the extra, so entries must be a
                // serializable List implementation or the cast throws.
                intent.putExtra("uenfvuefedr", (Serializable) items);
                intent.putExtra("vjjsdhsfdhdsf", category.resolveValue());
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activityRef.get(), intent);
                EventBus.getDefault().post(new OpenScreenEvent());
            }
        }));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activityRef.get()).inflate(R.layout.category_row, parent, false);
        return new CategoryViewHolder(itemView);
    }

    /**
     * Logs the call, then starts the activity; a null intent is skipped silently, while a null
     * activity would throw.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView itemsView;
        public LinearLayout rowLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.rr);
            itemsView = itemView.findViewById(R.id.hc);
            rowLayout = itemView.findViewById(R.id.lo);

            // Tiles are a third of the screen after 32dp, with a 56:91 height; on a 1080px screen
            // where dpToPx(32) is 96, width is 328 and height 328*91/56 = 533. The width only
            // feeds the height, because the list itself spans the full screen.
            int screenWidth = AppState.getScreenWidth();
            int width = (screenWidth - AppState.dpToPx(32)) / 3;
            int height = width * 91 / 56;
            // The cast assumes the list sits in a LinearLayout; any other parent type throws here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemsView.getLayoutParams();
            params.width = AppState.getScreenWidth();
            params.height = height;
            itemsView.setLayoutParams(params);
        }
    }
}
