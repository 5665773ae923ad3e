package ad.callbacks;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.google.android.gms.ads.AdView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.widget.MBAdChoice;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import sg.bigo.ads.api.AdIconView;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdView;

import ads.adapter.NativeAdapter.NativeResult;
import ad.mediation.loader.AdMediationUtils;
import app.wallpaper.store.AppState;
import ads.core.AdLayoutUtils;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import app.ads.applovin.AppLovinNative.NativeAdHolder;
import ads.overlay.OverlayInstaller;
import app.async.ThreadUtil;
import ads.mediation.AdManager;
import ads.mediation.AdStats;
import ads.mediation.MediationType;

/**
 * Renders loaded banner and native ads into a container.
 */
public class BannerAdRenderer extends AdSlotController {

    /**
     * Construct a new BannerAdRenderer for the given container.
     *
     * @param container The container the ad is shown in.
     */
    public BannerAdRenderer(FrameLayout container) {
        super(container);
    }

    /**
     * Display a loaded ad in the container.
     *
     * @param renderTarget The ad request holding the loaded ad to be displayed.
     */
    @Override
    public void loadInstance(final AdSourceRequest renderTarget) {
        // Runs before the switch, so it also runs for ordinals that fall through to the default
        // case.
        renderAd(renderTarget.config.type);
        // Cases are the ordinals of the mediation type.
        switch (renderTarget.config.type.ordinal()) {

            // Dispatch is by enum ordinal, so reordering or inserting MediationType constants
            // changes which branch a type takes.
            case 5: {
                // Render an Admob native ad.
                container.removeAllViews();

                final com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) renderTarget.result.ad;
                com.google.android.gms.ads.nativead.NativeAdView nativeAdView = (com.google.android.gms.ads.nativead.NativeAdView) LayoutInflater.from(AdManager.getInstance().context).inflate(adPricing.getLimit(MediationType.MEDIATION_ADMOB_NATIVE), null, false);

                // Get references to various views within the layout.
                final TextView titleView = nativeAdView.findViewById(R.id.a1);
                final TextView bodyView = nativeAdView.findViewById(R.id.t);
                final ImageView iconView = nativeAdView.findViewById(R.id.w);
                final com.google.android.gms.ads.nativead.MediaView mediaView = nativeAdView.findViewById(R.id.z);
                final View calltoActionView = nativeAdView.findViewById(R.id.q);

                // Set the texts and images for the ad components.
                titleView.setText(nativeAd.getHeadline());
                bodyView.setText(nativeAd.getBody());
                if (nativeAd.getIcon() != null)
                    iconView.setImageDrawable(nativeAd.getIcon().getDrawable());

                // Button is a TextView subclass, so Buttons take the first branch as well.
                if (calltoActionView instanceof TextView) {
                    ((TextView) calltoActionView).setText(nativeAd.getCallToAction());
                } else if (calltoActionView instanceof Button) {
                    ((Button) calltoActionView).setText(nativeAd.getCallToAction());
                }

                applyButtonColors(calltoActionView, adPricing.getKeys());

                // Bits select which parts become clickable: 2 the headline, 4 the body, 8 the call
                // to action and 16 the icon; the media view is registered whatever the bits are.
                int renderedAdType = adPricing.getRank(MediationType.MEDIATION_ADMOB_NATIVE);
                if (AdMediationUtils.hasFlag(renderedAdType, 2))
                    nativeAdView.setHeadlineView(titleView);
                if (AdMediationUtils.hasFlag(renderedAdType, 4))
                    nativeAdView.setBodyView(bodyView);
                if (AdMediationUtils.hasFlag(renderedAdType, 16))
                    nativeAdView.setIconView(iconView);
                // This scale type lasts only until the content is attached; FIT_XY, set after
                // setMediaContent, is the one left in place.
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                nativeAdView.setMediaView(mediaView);
                if (AdMediationUtils.hasFlag(renderedAdType, 8))
                    nativeAdView.setCallToActionView(calltoActionView);

                mediaView.setMediaContent(nativeAd.getMediaContent());
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                // Set the ad to the rendered object.
                nativeAdView.setNativeAd(nativeAd);

                // Ties later events for this ad to this renderer and request.
                renderTarget.result.eventListener = new NativeAdListener(this, renderTarget);

                // The container is cleared at the start of this case, so the whole build happens
                // on an empty container.
                container.addView(nativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                break;
            }

            case 6: {
                // Render an Admob banner ad.
                // Clear any existing views in the container.
                container.removeAllViews();
                // Get the loaded Admob banner ad from the render target.
                final AdView adView = (AdView) renderTarget.result.ad;

                // Set an ad listener on the ad view to handle various events.
                adView.setAdListener(new AdmobBannerListener(this, renderTarget));

                // Define layout parameters for displaying the ad.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                // Add the ad view to the container.
                container.addView(adView, params);

                // Schedule an impression for the ad after a short delay.
                ThreadUtil.postDelayed(200L, new ImpressionTask(this, renderTarget));
                break;
            }

            case 22:
            case 25: {
                // Render a Vungle banner ad.
                com.vungle.ads.BannerAd vungleAd = (com.vungle.ads.BannerAd) renderTarget.result.ad;
                // Set a banner ad listener to handle various banner ad events.
                vungleAd.setAdListener(new VungleAdListener(this, renderTarget));

                // Get the banner view from the banner ad.
                com.vungle.ads.BannerView bannerAdView = vungleAd.getBannerView();
                // If no banner view is returned, the container keeps its previous content but is
                // still made visible after the switch.
                if (bannerAdView != null) {
                    // Clear any existing views in the container.
                    container.removeAllViews();

                    // Add the banner view to the container.
                    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
                    container.addView(bannerAdView, params);
                }
                break;
            }

            case 14:
            case 15:
            case 39:
            case 40: {
                // Render an AppLovin Banner ad
                final AdResult result = renderTarget.result;
                final MaxAdView appLovinAdView = (MaxAdView) result.ad;

                // The forwarder is stored on the result before the view is attached.
                result.eventListener = new NativeAdListener(this, renderTarget);

                // Stop the automatic refresh if configured accordingly.
                if (adPricing.isSupported(adSourceTag, renderTarget.config.type)) {
                    appLovinAdView.stopAutoRefresh();
                }

                container.removeAllViews();

                // Small types get a full-width strip 50dp high; all others get a fixed 300x250dp
                // box. At density 2.0 that is 100px high, or 600x500px.
                boolean isSmallBanner = renderTarget.config.type == MediationType.MEDIATION_APPLOVIN_BANNER || renderTarget.config.type == MediationType.MEDIATION_FACEBOOK_BANNER3;

                FrameLayout.LayoutParams bannerLayoutParams;
                bannerLayoutParams = isSmallBanner ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(AdManager.getInstance().context, 50), Gravity.CENTER) : new FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(AdManager.getInstance().context, 300), AppLovinSdkUtils.dpToPx(AdManager.getInstance().context, 250), Gravity.CENTER);

                // The params are set on the view itself, so the addView without params below keeps
                // them.
                appLovinAdView.setLayoutParams(bannerLayoutParams);
                container.addView(appLovinAdView);
                break;
            }

            case 16:
            case 38:
            case 41: {
                // Render an AppLovin Native ad.
                NativeAdHolder adHolder;
                adHolder = (NativeAdHolder) renderTarget.result.ad;

                // Render fills the holder's view before any listener is attached.
                adHolder.loader.render(adHolder.view, adHolder.ad);
                adHolder.loader.setNativeAdListener(new AppLovinNativeListener(this, renderTarget));
                adHolder.loader.setRevenueListener(new AppLovinRevenueListener(this, renderTarget));

                // Any failure while looking up or styling the button is dropped so the ad is still
                // added.
                try {
                    applyButtonColors(adHolder.view.findViewById(adPricing.getSize()), adPricing.getKeys());
                } catch (Exception e) {
                    // Handle any errors
                }

                container.removeAllViews();
                container.addView(adHolder.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                // The delay comes from the host configuration, unlike the fixed 200 ms used for
                // the Admob banner.
                ThreadUtil.postDelayed(AdManager.getInstance().host.getDefaultDelay(), new ImpressionTask(this, renderTarget));
                break;
            }

            case 20:
            case 21: {
                // No impression task is scheduled for this type; events come only through the
                // listener.
                BannerView bannerView = (BannerView) renderTarget.result.ad;
                bannerView.setListener(new BannerListener(this, renderTarget));
                container.removeAllViews();
                int width = FrameLayout.LayoutParams.WRAP_CONTENT;
                int height = FrameLayout.LayoutParams.WRAP_CONTENT;
                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
                container.addView(bannerView, bannerParams);
                break;
            }

            case 27: {
                // Render a Bigo native ad.
                final NativeAd nativeAd = (NativeAd) renderTarget.result.ad;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(AdManager.getInstance().context).inflate(adPricing.getLimit(MediationType.MEDIATION_BIGO_NATIVE), null, false);

                // Get references to various views within the layout.
                final TextView titleView = adView.findViewById(R.id.a1);
                titleView.setTag(2);
                titleView.setText(nativeAd.getTitle());

                final TextView bodyView = adView.findViewById(R.id.t);
                bodyView.setTag(6);
                bodyView.setText(nativeAd.getDescription());

                final AdIconView imageView = adView.findViewById(R.id.w);

                final MediaView mediaView = adView.findViewById(R.id.z);
                final View calltoActionView = adView.findViewById(R.id.q);
                calltoActionView.setTag(7);
                if (calltoActionView instanceof TextView) {
                    ((TextView) calltoActionView).setText(nativeAd.getCallToAction());
                } else if (calltoActionView instanceof Button) {
                    ((Button) calltoActionView).setText(nativeAd.getCallToAction());
                }

                applyButtonColors(calltoActionView, adPricing.getKeys());

                // Create and add the AdOptions view for the ad.
                ViewParent parent = mediaView.getParent();
                AdOptionsView optionsView = new AdOptionsView(AdManager.getInstance().context);

                if (parent instanceof FrameLayout) {
                    // Square of 18dp aligned right; at density 3.0 that is 54px.
                    int size = AppState.dpToPx(18);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
                    layoutParams.gravity = Gravity.RIGHT;
                    ((FrameLayout) parent).addView(optionsView, layoutParams);
                } else if (parent instanceof RelativeLayout) {
                    int size = AppState.dpToPx(18);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ((RelativeLayout) parent).addView(optionsView, layoutParams);
                }

                nativeAd.setAdInteractionListener(new BigoInterstitialListener(this, renderTarget));

                List<View> clickableViews = new ArrayList<>();
                // Same bit meanings as above, with 1 adding the media view; each part is clickable
                // only if its bit is set.
                int renderedAdType = adPricing.getRank(MediationType.MEDIATION_ADMOB_NATIVE);
                if (AdMediationUtils.hasFlag(renderedAdType, 2))
                    clickableViews.add(titleView);
                if (AdMediationUtils.hasFlag(renderedAdType, 4))
                    clickableViews.add(bodyView);
                if (AdMediationUtils.hasFlag(renderedAdType, 16))
                    clickableViews.add(imageView);
                if (AdMediationUtils.hasFlag(renderedAdType, 1))
                    clickableViews.add(mediaView);
                if (AdMediationUtils.hasFlag(renderedAdType, 8))
                    clickableViews.add(calltoActionView);

                // Register the ad view for interaction.
                nativeAd.registerViewForInteraction(adView, mediaView, imageView, optionsView, clickableViews);

                // The old content stays on screen until the new view is fully built and
                // registered.
                container.removeAllViews();
                container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                break;
            }

            case 28:
            case 29: {
                // Render a Bigo banner ad.
                BannerAd bigoAd = (BannerAd) renderTarget.result.ad;
                bigoAd.setAdInteractionListener(new BigoInterstitialListener(this, renderTarget));
                container.removeAllViews();
                container.addView(bigoAd.adView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                break;
            }

            case 35:
            case 36: {
                // Render a Pangle banner ad.
                PAGBannerAd pagBannerAd = (PAGBannerAd) renderTarget.result.ad;
                pagBannerAd.setAdInteractionListener(new PangleBannerListener(this, renderTarget));
                container.removeAllViews();
                container.addView(pagBannerAd.getBannerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                break;
            }

            // Any exception aborts this case before the container is cleared, so the previous
            // content remains and is still made visible.
            case 37: {
                try {
                    // Render a Pangle native ad.
                    PAGNativeAdData data = ((PAGNativeAd) renderTarget.result.ad).getNativeAdData();
                    View adView = LayoutInflater.from(AdManager.getInstance().context).inflate(adPricing.getLimit(MediationType.MEDIATION_PANGLE_NATIVE), null, false);

                    // Get references to various views within the layout.
                    final TextView titleView = adView.findViewById(R.id.a1);
                    final TextView bodyView = adView.findViewById(R.id.t);
                    final ImageView iconView = adView.findViewById(R.id.w);
                    final FrameLayout mediaView = adView.findViewById(R.id.z);
                    final TextView calltoActionView = adView.findViewById(R.id.q);

                    // Set the texts and images for the ad components.
                    titleView.setText(data.getTitle());
                    bodyView.setText(data.getDescription());

                    PAGImageItem icon = data.getIcon();
                    if (null != iconView) {
                        if (null != icon && null != icon.getImageUrl()) {
                            Glide.with(AdManager.getInstance().context).load(icon.getImageUrl()).into(iconView);
                        }
                    }

                    // TextUtils.isEmpty covers both null and "", so either falls back to the fixed
                    // label.
                    if (!TextUtils.isEmpty(data.getButtonText())) {
                        calltoActionView.setText(data.getButtonText());
                    } else {
                        calltoActionView.setText("view");
                    }
                    applyButtonColors(calltoActionView, adPricing.getKeys());
                    // Get the PAGMediaView from native ad data.
                    final PAGMediaView pagMediaView = data.getMediaView();
                    if (pagMediaView != null) {
                        // Layout placeholders are removed only when a media view exists; otherwise
                        // the inflated children stay.
                        mediaView.removeAllViews();
                        // Add the PAGMediaView to your ViewGroup.
                        mediaView.addView(pagMediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }

                    // Create and add the dislike view for the ad.
                    ImageView dislikeView = new ImageView(AdManager.getInstance().context);
                    // Sizes here are raw pixels, not dp, so the view gets physically smaller on
                    // denser screens.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(24, 24);
                    params.gravity = Gravity.RIGHT | Gravity.TOP;
                    mediaView.addView(dislikeView, params);

                    // The cast fails unless the logo view is an ImageView; that exception is
                    // caught by the surrounding catch. With no gravity set, it sits at the
                    // top-left.
                    ImageView logoView = (ImageView) data.getAdLogoView();
                    mediaView.addView(logoView, new FrameLayout.LayoutParams(14, 14));

                    List<View> creativeViews = new ArrayList<>();
                    int renderedAdType = adPricing.getRank(MediationType.MEDIATION_PANGLE_NATIVE);
                    if (AdMediationUtils.hasFlag(renderedAdType, 2))
                        creativeViews.add(titleView);
                    if (AdMediationUtils.hasFlag(renderedAdType, 4))
                        creativeViews.add(bodyView);
                    if (AdMediationUtils.hasFlag(renderedAdType, 16))
                        creativeViews.add(iconView);
                    // The media view is always a creative view, regardless of flags.
                    creativeViews.add(mediaView);
                    if (AdMediationUtils.hasFlag(renderedAdType, 8))
                        creativeViews.add(calltoActionView);

                    // Click views list all five parts unconditionally, independent of the flag
                    // bits.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(mediaView);
                    clickViews.add(titleView);
                    clickViews.add(bodyView);
                    clickViews.add(iconView);
                    clickViews.add(calltoActionView);

                    // Register the ad view for interaction.
                    ((PAGNativeAd) renderTarget.result.ad).registerViewForInteraction((ViewGroup) adView, clickViews, creativeViews, dislikeView, new PangleNativeListener(this, renderTarget));

                    container.removeAllViews();
                    container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                } catch (Exception e) {
                    // Handle rendering errors.
                }
                break;
            }

            case 45:
            case 46: {
                // Render a Mintegral banner ad.
                MBBannerView mbBannerView = (MBBannerView) renderTarget.result.ad;
                mbBannerView.setBannerAdListener(new MintegralBannerListener(this, renderTarget));
                container.removeAllViews();
                // Size is chosen from result.adType here, not config.type: 300x250dp for
                // the rect type, otherwise 320x50dp.
                boolean isRectBanner = renderTarget.result.adType == MediationType.MEDIATION_MT_RECT_BANNER;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppState.dpToPx(isRectBanner ? 300 : 320), AppState.dpToPx(isRectBanner ? 250 : 50), Gravity.CENTER);
                container.addView(mbBannerView, params);
                break;
            }

            case 47: {
                // Render an Mintegral native ad.
                NativeResult nativeResult = (NativeResult) renderTarget.result.ad;
                final Campaign campaign = nativeResult.campaign;
                View adView = LayoutInflater.from(AdManager.getInstance().context).inflate(adPricing.getLimit(MediationType.MEDIATION_MT_NATIVE), null, false);
                final TextView titleView = adView.findViewById(R.id.a1);
                final TextView bodyView = adView.findViewById(R.id.t);
                final ImageView iconView = adView.findViewById(R.id.w);
                final MBMediaView mediaView = adView.findViewById(R.id.z);
                final TextView calltoActionView = adView.findViewById(R.id.q);

                // The campaign is bound to the media view before any text is filled in.
                mediaView.setNativeAd(campaign);

                titleView.setText(campaign.getAppName());
                bodyView.setText(campaign.getAppDesc());

                // A null or empty icon URL leaves the layout's icon unchanged.
                if (!TextUtils.isEmpty(campaign.getIconUrl())) {
                    Glide.with(AdManager.getInstance().context).load(campaign.getIconUrl()).into(iconView);
                }

                applyButtonColors(calltoActionView, adPricing.getKeys());

                calltoActionView.setText(campaign.getAdCall());

                // Create and add the AdChoice view for the ad.
                ViewParent parent = mediaView.getParent();
                MBAdChoice adOptionsView = new MBAdChoice(AdManager.getInstance().context);
                adOptionsView.setCampaign(campaign);

                // Ad choice dimensions come from the campaign and are passed as raw layout values.
                int height = campaign.getAdchoiceSizeHeight();
                int width = campaign.getAdchoiceSizeWidth();
                if (parent instanceof FrameLayout) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    params.gravity = Gravity.RIGHT;
                    ((FrameLayout) parent).addView(adOptionsView, params);
                } else if (parent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ((RelativeLayout) parent).addView(adOptionsView, params);
                }

                // Register views for interaction.
                renderTarget.result.eventListener = new NativeAdListener(this, renderTarget);
                // The view is attached before registerView is called.
                container.removeAllViews();
                container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                List<View> clickableViews = new ArrayList<>();
                // Only the headline (2) and body (4) bits are read here; the call to action is
                // always passed separately as the first argument.
                int renderedAdType = adPricing.getRank(MediationType.MEDIATION_ADMOB_NATIVE);
                if (AdMediationUtils.hasFlag(renderedAdType, 2))
                    clickableViews.add(titleView);
                if (AdMediationUtils.hasFlag(renderedAdType, 4))
                    clickableViews.add(bodyView);

                nativeResult.handler.registerView(calltoActionView, clickableViews, campaign);
                break;
            }

            // Unknown ordinals leave the container untouched, though it is still made visible
            // below.
            default:
                break;
        }
        // Make the ad view visible.
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Expects exactly two color strings, background then text, for example {"#FF5722", "#FFFFFF"},
     * which sets only the background. A value equal to white is skipped, so white is never
     * applied. Both strings are parsed before anything is applied, so if either fails to parse,
     * nothing changes. A null view or parse error is swallowed.
     */
    public final void applyButtonColors(View view, String[] tagStyle) {
        try {
            if (tagStyle != null && tagStyle.length == 2) {
                int bgColor = Color.parseColor(tagStyle[0]);
                int textColor = Color.parseColor(tagStyle[1]);

                if (bgColor != Color.WHITE) {
                    view.setBackgroundColor(bgColor);
                }

                if (textColor != Color.WHITE) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(textColor);
                    } else if (view instanceof Button) {
                        ((Button) view).setTextColor(textColor);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Callback method for ad click events.
     *
     * @param me      The renderer.
     * @param request The ad request.
     */
    public static void notifyClicked(BannerAdRenderer me, AdSourceRequest request) {
        // The count rises on every click until notifyShown resets it to 0, so the second and
        // later clicks before that reset are reported as repeated.
        if (me.isDestroyed) return;

        request.waitCount++;
        String tag = request.config.unitId;

        MediationType type = request.result.adType;
        String cacheKey = request.result.cacheKey;

        boolean isRepeated = request.waitCount > 1;

        if (me.isDestroyed) return;

        // Runs for every click, including repeated ones.
        AdLayoutUtils.trackClick(me.adSourceTag, type, me.container);

        // Notify the event listener.
        if (null != me.eventListener) me.eventListener.onAdClicked(type, tag, me.currentIndex, isRepeated);

        // If silent mode is enabled, skip recording the event
        if (!me.silentMode) {
            // Silent mode suppresses only recording; the listener above is still notified.
            AdManager.getInstance()
                    .recordClose(me.biddingEnabled, tag, isRepeated, type, cacheKey, me.adSourceTag, me.currentIndex);
        }
    }

    /**
     * Callback method for ad shown events.
     *
     * @param me      The renderer.
     * @param request The ad request.
     */
    public static void notifyShown(BannerAdRenderer me, AdSourceRequest request) {
        // Only the first call for a request, while startCount is still 0 or less, notifies and
        // records. Every call ends by setting startCount to 1 and resetting waitCount, so the next
        // click counts as a first one again.
        if (me.isDestroyed) return;

        // Check if the ad has not been filled yet.
        if (request.startCount <= 0) {
            String unitId = request.config.unitId;
            AdResult result = request.result;
            MediationType type = result.adType;
            String cacheKey = result.cacheKey;

            // The destroyed flag is checked again before notifying, so nothing is reported after
            // destruction.
            if (!me.isDestroyed) {
                // Notify the event listener.
                if (null != me.eventListener) me.eventListener.onAdShown(type, unitId, me.currentIndex);

                if (!me.silentMode) {
                    AdManager.getInstance()
                            .recordShown(me.biddingEnabled, unitId, type, cacheKey, me.adSourceTag, me.currentIndex);
                }

                // Configure the click overlay for the timer.
                String currentAdSourceTag = me.adSourceTag;
                FrameLayout view = me.container;

                AdStats adStats = AdManager.getInstance().host.getState(type, currentAdSourceTag);
                // The overlay is scheduled only when stats exist and have a positive start time.
                if (adStats != null && adStats.startTime > 0L) {
                    ThreadUtil.postDelayed(AdManager.getInstance().host.getCooldown(currentAdSourceTag, cacheKey),
                            new OverlayInstaller(adStats, view));
                }
            }
        }

        // Set the flag indicating that the ad has been filled.
        request.startCount = 1;
        // Reset the ad fill count.
        request.waitCount = 0;
    }

}
