/*
 * Lists saved custom wallpapers after a leading add tile. Position 0 shows only the add image, and
 * each later position p shows a frame taken from the video at items[p - 1].videoPath. Clicks go to
 * the listener as onAddClick or as onWallpaperClick with the index into items. The listener must
 * be a MediaPickerActivity.PickerHandler.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.livephoto.pic.cool.act.MediaPickerActivity;

import java.util.ArrayList;
import java.util.List;

import app.ads.util.ImageLoader;
import app.wallpaper.store.AppState;
import app.wallpaper.store.entity.CustomWallpaperData;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

public class PickerAdapter extends RecyclerView.Adapter {

    /**
     * Entry i here appears at adapter position i + 1, behind the add tile.
     */
    public List<CustomWallpaperData> items;
    public PickerListener listener;
    public Context context;

    @Override
    public int getItemCount() {
        // The extra cell is the add tile, so an empty list still shows one cell.
        return items.size() + 1;
    }

    public PickerAdapter(Context context, PickerListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PickerViewHolder vh = (PickerViewHolder) holder;
        // position 0 is the "add" tile, the rest show saved wallpapers
        vh.addView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        vh.thumbView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        if(position != 0) {
            // A frame is extracted on every bind, with the position shifted by one; position 3
            // reads items[2].
            vh.thumbView.setImageBitmap(ImageLoader.extractVideoFrame(items.get(position - 1).videoPath));
            vh.thumbView.setOnClickListener((view) -> {
                // Read once into a local so a listener cleared afterwards is not called. A
                // non-null listener must be a MediaPickerActivity.PickerHandler, or the cast throws.
                PickerListener current = listener;
                if (current != null) {
                    ((MediaPickerActivity.PickerHandler) current).onWallpaperClick(position - 1);
                }
            });
        } else {
            // Only the visible view gets a listener; a recycled holder's hidden view may keep an
            // old one, but it is GONE and cannot be tapped.
            vh.addView.setOnClickListener((view) -> {
                PickerListener current = listener;
                if (current != null) {
                    ((MediaPickerActivity.PickerHandler) current).onAddClick();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickerViewHolder(LayoutInflater.from(context).inflate(R.layout.dj, parent, false));
    }

    public class PickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView addView;
        public ImageView thumbView;
        public RelativeLayout container;

        public PickerViewHolder(View itemView) {
            super(itemView);
            // Same sizing as the other grids: a third of the screen after 24dp with a 56:91
            // height, so a 1080px screen with dpToPx(24) = 72 gives 336 by 546.
            final int width = (AppState.getScreenWidth() - AppState.dpToPx(24)) / 3;
            final int height = width * 91 / 56;

            container = itemView.findViewById(R.id.ow);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = width;
            params.height = height;
            container.setLayoutParams(params);

            addView = itemView.findViewById(R.id.ov);
            thumbView = itemView.findViewById(R.id.ig);
        }
    }

    /**
     * Has no methods. Listeners are cast to MediaPickerActivity.PickerHandler when called.
     */
    public interface PickerListener {
    }
}
