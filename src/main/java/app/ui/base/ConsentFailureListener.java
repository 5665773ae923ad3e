/*
 * The constructor keeps nothing, and the error is discarded without logging or retry.
 */
package app.ui.base;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.prisanex.livephoto.pic.cool.act.Siaueya;

/**
 * A failed consent update is dropped, so the main page opens as usual.
 */
public class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public ConsentFailureListener(Siaueya activity) {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
    }
}
