package ads.mediation;

public interface AdImpressionListener {

    void onAdCompleted(MediationType placement, String unitId, int code);

    void onAdFilled(MediationType placement, String unitId, int code, boolean openMax);

    void onAdRequested(MediationType placement, String unitId, int code, boolean openMax);

    void onAdImpression(MediationType placement, String unitId, int code);
}
