package ad.dialog;

import android.app.Activity;
import android.content.Context;

import ads.mediation.MediationType;
import ad.mediation.loader.NativeAdProvider;

/**
 * Native ad provider for the dialog's bottom banner, keeping the owning dialog.
 */
public class AdBannerCallback extends NativeAdProvider {
    public final BaseAdDialog ad;

    public AdBannerCallback(BaseAdDialog ai, Activity activity, Context context, String str) {
        super(activity, context, str);
        ad = ai;
    }

    @Override
    public int getWeight(MediationType mediaType) {
        return 1;
    }
}
