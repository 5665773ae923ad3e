/*
 * Consent-form dismissal listener whose constructor ignores its arguments and whose callback does
 * nothing, so dismissing the form has no effect here.
 */
package app.ui.base;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public ConsentFormListener(ConsentSuccessListener consentSuccessListener, ConsentInformation information) {
    }

    @Override
    public void onConsentFormDismissed(@Nullable FormError formError) {
    }
}
