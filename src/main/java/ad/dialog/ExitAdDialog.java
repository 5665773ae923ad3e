/*
 * Confirmation dialog with a native ad that can only be left through its two click handlers; one
 * of them also finishes the listener's activity. Back presses and outside touches are ignored.
 * onCreate binds the exit ad unit at rectangle size and forwards its load and action results to
 * the handlers in AdDialog.
 */
package ad.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mediation.wrapper.entity.load.UnifiedAdView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ad.callbacks.BannerAdRenderer;
import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdSizeType;
import ad.mediation.loader.NativeAdProvider;
import app.config.strings.AdUnits;
import app.config.strings.StringConstants;
import app.notification.EventLogger;
import app.ui.base.ActivityHolder;

public class ExitAdDialog extends AdDialog {
    /**
     * Must be an ActivityHolder when it is non-null, because the second click handler casts it.
     */
    public CloseListener listener;

    public ExitAdDialog(Activity activity, CloseListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public String getEventName() {
        return StringConstants.EXIT_DIALOG;
    }

    /**
     * Only delegates to AdDialog.show.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Empty, so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.e5);
        // A click on this view only dismisses the dialog.
        findViewById(R.id.ri).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null listener that is not an ActivityHolder throws ClassCastException
                // here; with a null listener, the click only dismisses the dialog.
                if (listener != null) {
                    ((ActivityHolder) listener).activity.finish();
                    EventLogger.getInstance().addSimpleEntry(StringConstants.EXIT_CONFIRM);
                }
                dismiss();
            }
        });
        String adId = AdUnits.EXIT_AD;
        AdSizeType sizeType = AdSizeType.SIZE_RECT;
        UnifiedAdView adView = getAdView();
        // loading keeps a second onCreate from binding the ad again while it loads.
        if (adView != null && !loading) {
            loading = true;
            NativeAdProvider provider = new NativeAdProvider(activity, activity, adId);
            provider.margin = 24;
            provider.sizeType = sizeType;
            adView.bind(adId, provider, provider);
            AdEventForwarder adListener = new AdEventForwarder();
            // Load results and actions are forwarded to the handlers in AdDialog.
            adListener.loadListener = this::onLoadFinished;
            BannerAdRenderer listenerHolder = adView.controller;
            if (listenerHolder != null) {
                listenerHolder.adListener = adListener;
            }
            AdEventForwarder eventListener = new AdEventForwarder();
            eventListener.actionListener = this::onAdEvent;
            BannerAdRenderer eventHolder = adView.controller;
            if (eventHolder != null) {
                eventHolder.eventListener = eventListener;
            }
            adView.load(true);
        }
    }

    /**
     * Returns null when the layout has no such slot, and then onCreate skips ad loading.
     */
    @Override
    public UnifiedAdView getAdView() {
        return findViewById(R.id.a2);
    }

    /**
     * Has no methods; the dialog casts it to ActivityHolder.
     */
    public interface CloseListener {
    }
}
