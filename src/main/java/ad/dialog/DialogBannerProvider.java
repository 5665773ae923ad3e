/*
 * NativeAdProvider subclass that also records the BaseAdDialog it belongs to and gives every
 * mediation type the same weight.
 */
package ad.dialog;

import android.app.Activity;
import android.content.Context;

import ads.mediation.MediationType;
import ad.mediation.loader.NativeAdProvider;

/**
 * Native ad provider for the dialog's bottom banner, keeping the owning dialog.
 */
public class DialogBannerProvider extends NativeAdProvider {
    public final BaseAdDialog dialog;

    public DialogBannerProvider(BaseAdDialog owner, Activity activity, Context context, String placementId) {
        super(activity, context, placementId);
        dialog = owner;
    }

    @Override
    public int getWeight(MediationType mediaType) {
        // A constant 1 for every type, so weight never tells one network from another.
        return 1;
    }
}
