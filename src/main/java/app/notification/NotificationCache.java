/*
 * Process-wide holder for the offers shown in the current notification, the ReportItem they came
 * from, a result cache keyed by integer, and a pending list. Copies of each list are taken while
 * holding that list's own lock.
 */
package app.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.Offer;
import app.result.ResultItem;

public class NotificationCache {
    public static NotificationCache instance;
    public List<Offer> activeItems = new ArrayList();
    public NotificationReporter.ReportItem currentData;
    public HashMap<Integer, ResultItem> cache = new HashMap<>();
    public List<Offer> pendingItems = new ArrayList();

    public static NotificationCache getInstance() {
        if (instance == null) {
            synchronized (NotificationCache.class) {
                if (instance == null) {
                    instance = new NotificationCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a snapshot. When clear is true, the list is emptied in the same locked step, so two
     * callers never both receive the same items.
     */
    public List<Offer> drainActive(boolean clear) {
        ArrayList result = new ArrayList();
        synchronized (this.activeItems) {
            result.addAll(this.activeItems);
            if (clear) {
                this.activeItems.clear();
            }
        }
        return result;
    }

    /**
     * Callers can iterate the returned copy without holding the lock.
     */
    public List<Offer> copyPending() {



        ArrayList result = new ArrayList();


        synchronized (this.pendingItems) {
            result.addAll(this.pendingItems);
        }
        return result;
    }
}
