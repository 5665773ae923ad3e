package ads.mediation;

public interface AdListener2 {

    void onAdFailed(MediationType placement, String unitId, int code);

    void onAdLoaded(MediationType placement, String unitId, boolean full, AdInfo info);

    void onAdClosed(MediationType placement, String unitId, int errorCode);
}
