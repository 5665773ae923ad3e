package ads.mediation;

public interface AdImpressionListener {

    void onAdShown(MediationType placement, String unitId, int priority);

    void onAdClicked(MediationType placement, String unitId, int priority, boolean repeated);

    void onAdDismissed(MediationType placement, String unitId, int priority, boolean shown);

    void onAdRewarded(MediationType placement, String unitId, int priority);
}
