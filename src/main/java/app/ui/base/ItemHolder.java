/*
 * Three references, all final and set in the constructor; PlayerRefreshTask reads activity and
 * holder from it.
 */
package app.ui.base;

import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;

import ad.dialog.BaseAdDialog;
import app.model.Offer;

/**
 * The preview page, the page holder and the offer a "more" dialog was opened for, so the dialog
 * can rebind that page when it closes.
 */
public class ItemHolder implements BaseAdDialog.Callback {
    public final PhotoPagerActivity activity;
    public final PhotoPagerActivity.PhotoViewHolder holder;
    public final Offer item;

    public ItemHolder(PhotoPagerActivity activity, PhotoPagerActivity.PhotoViewHolder holder, Offer item) {
        this.activity = activity;
        this.holder = holder;
        this.item = item;
    }
}
