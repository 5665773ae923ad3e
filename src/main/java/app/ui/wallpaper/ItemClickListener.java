/*
 * Handles a tap on one category row. It opens the category screen with the row item's entries and
 * resolved title through the adapter's owning fragment. It then posts a CategoryOpenedEvent on the
 * default EventBus.
 */
package app.ui.wallpaper;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.data.CategoryOpenedEvent;
import app.model.ConfigItem;

public class ItemClickListener implements View.OnClickListener {
    public final CategoryListFragment.ItemAdapter adapter;
    public final ConfigItem item;

    public ItemClickListener(CategoryListFragment.ItemAdapter itemAdapter, ConfigItem configItem) {
        adapter = itemAdapter;
        item = configItem;
    }

    @Override
    public void onClick(View v) {
        CategoryListFragment.openCategory(adapter.owner, item.entries, item.resolveValue());
        EventBus.getDefault().post(new CategoryOpenedEvent());
    }
}
