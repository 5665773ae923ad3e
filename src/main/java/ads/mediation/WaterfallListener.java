package ads.mediation;

public interface WaterfallListener {

    void onAdLoaded(MediationType placement, String unitId, int priority);

    void onAdFailed(MediationType placement, String unitId, boolean lastSource, AdInfo info);

    void onAdClosed(MediationType placement, String unitId, int errorCode);
}
