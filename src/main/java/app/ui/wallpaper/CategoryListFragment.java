/*
 * Shows the feed's groups as rows of full-width thumbnails, leaving out any group whose timestamp
 * is among the feed's top ids. Tapping a row opens a category screen that receives that group's
 * entries and title. initViews builds the RecyclerView and adapter, then calls loadItems to copy
 * the filtered groups into the adapter. Either feed event reruns loadItems so the list follows the
 * feed. Each row's ItemClickListener reaches back to openCategory through the adapter's owner
 * field.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.prisanex.livephoto.pic.cool.act.CategoryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import org.greenrobot.eventbus.Subscribe;

import app.data.FeedChangedEvent;
import app.event.FeedUpdatedEvent;
import app.remote.WallpaperFeed;
import app.widget.ItemSpacingDecoration;
import app.wallpaper.store.AppState;
import app.model.ConfigItem;
import app.model.Offer;
import app.ads.util.ImageLoader;

import org.greenrobot.eventbus.ThreadMode;

public class CategoryListFragment extends BaseFragment {
    public ItemAdapter adapter;
    public List<ConfigItem> items;
    public RecyclerView recyclerView;

    /**
     * The entries list is cast to Serializable, so the list passed in must be a serializable
     * implementation such as ArrayList, or the cast throws.
     */
    public static void openCategory(CategoryListFragment fragment, List<Offer> featuredItems, String title) {
        Intent intent = AppState.createIntent(fragment.getContext(), CategoryActivity.class);
        intent.putExtra("uenfvuefedr", (Serializable) featuredItems);
        intent.putExtra("vjjsdhsfdhdsf", title);
        startFragmentActivity(fragment, intent);
    }

    public final void loadItems() {
        List<ConfigItem> categories;
        WallpaperFeed feed = WallpaperFeed.getInstance();
        // Copies while holding the groups list's lock, so code that also synchronizes on it cannot
        // change the list mid-copy. The result is a fresh list the adapter can keep without the
        // lock.
        synchronized (feed.groups) {
            categories = new ArrayList<>();
            for (ConfigItem i : feed.groups) {
                // Keeps a group only when its timestamp is not in topIds. For example, timestamps
                // 5, 7 and 9 with topIds {7} leave 5 and 9.
                if (!feed.topIds.contains(i.timestamp)) {
                    categories.add(i);
                }
            }
        }
        items = categories;
        // items and the adapter share this one list object. notifyDataSetChanged then rebinds
        // every row.
        adapter.albums = categories;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        items = new ArrayList<>();
        recyclerView = findView(R.id.l_);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.addItemDecoration(new ItemSpacingDecoration(0, AppState.dpToPx(8)));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The adapter must exist first, because loadItems writes into it.
        loadItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.d8;
    }

    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    public class ItemAdapter extends RecyclerView.Adapter {
        /**
         * Lets ItemClickListener reach the fragment to call openCategory.
         */
        public final CategoryListFragment owner = CategoryListFragment.this;
        public List<ConfigItem> albums;
        public Context context;

        public ItemAdapter(Context context) {
            this.context = context;
            this.albums = new ArrayList<>();
        }

        @Override
        public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.du, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder browseHolder = (ItemViewHolder) holder;
            ConfigItem category = albums.get(position);
            browseHolder.title.setText(category.resolveValue());

            ImageLoader.loadImage(false, R.drawable.ka, browseHolder.thumbnail, category.value);
            // A new listener is made on every bind, so a recycled row opens the item now at its
            // position rather than one it showed earlier.
            browseHolder.itemView.setOnClickListener(new ItemClickListener(this, category));
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rs);
            thumbnail = itemView.findViewById(R.id.c3);
            // Height is (screen width − 16 dp) × 12 / 41 in integer pixels. For example, a 1080 px
            // screen at 3 px per dp gives (1080 − 48) × 12 / 41 = 12384 / 41 = 302. The
            // thumbnail's layout params must be RelativeLayout params, or the cast below throws.
            int layoutHeight = (AppState.getScreenWidth() - AppState.dpToPx(16)) * 12 / 41;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
            params.width = AppState.getScreenWidth();
            params.height = layoutHeight;
            thumbnail.setLayoutParams(params);
        }
    }

    /**
     * Both feed events rebuild the list on the main thread, in the order they were posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(FeedUpdatedEvent event) {
        loadItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(FeedChangedEvent event) {
        loadItems();
    }
}
