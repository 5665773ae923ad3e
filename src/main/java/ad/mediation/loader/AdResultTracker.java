package ad.mediation.loader;

import ads.mediation.MediationType;
import app.ads.util.EventBatcher;
import app.config.strings.StringConstants;

/**
 * Wraps a load listener. It records the request id on success, forwards the result, then
 * logs the outcome and the elapsed time.
 */
public class AdResultTracker implements AdEventForwarder.LoadListener{
    public final AdManager  manager;

    public final int[] requestIds;

    public final AdEventForwarder.LoadListener delegate;

    public final String adType;

    public final long startTime;


    public AdResultTracker(AdManager manager,int[] requestIds, AdEventForwarder.LoadListener delegate, String adType, long startTime) {
        this.manager = manager;
        this.requestIds = requestIds;
        this.delegate = delegate;
        this.adType = adType;
        this.startTime = startTime;
    }

    @Override
    public void onLoadFinished(boolean complete, MediationType type) {

        // Only the first element is used, so requestIds must not be empty.
        if (complete) {
            // Nếu thành công, thêm id vào pendingIds
            manager.pendingIds.add(requestIds[0]);
        }

        // Gọi delegate listener (nếu có)
        if (delegate != null) {
            // The delegate runs before logging, and the id is already in pendingIds when it does.
            delegate.onLoadFinished(complete, type);
        }

        // Log sự kiện
        EventBatcher.getInstance().logToFirebase(
                StringConstants.constant113 + adType,
                complete ? StringConstants.constant111 : StringConstants.constant112,
                "" + (System.currentTimeMillis() - startTime) / 1_000L
        );
    }
}
