/*
 * Callbacks of a waterfall load: success with the source's priority, failure, and a close with an
 * error code.
 */
package ads.mediation;

public interface WaterfallListener {

    void onAdLoaded(MediationType type, String unitId, int priority);

    void onAdFailed(MediationType type, String unitId, boolean lastSource, AdInfo info);

    void onAdClosed(MediationType type, String unitId, int errorCode);
}
