/*
 * Callbacks for an ad being shown, clicked, dismissed or rewarded, each with its mediation type,
 * unit id and priority; an implementation is passed to AdHost.tryShow.
 */
package ads.mediation;

public interface AdImpressionListener {

    void onAdShown(MediationType type, String unitId, int priority);

    void onAdClicked(MediationType type, String unitId, int priority, boolean repeated);

    void onAdDismissed(MediationType type, String unitId, int priority, boolean shown);

    void onAdRewarded(MediationType type, String unitId, int priority);
}
