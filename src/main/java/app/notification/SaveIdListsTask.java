/*
 * Nothing is written until run is called. The constructor keeps references to the four lists, so
 * their contents at that moment are what each saveIdList call receives. Every call uses the
 * manager given at construction, in first-to-fourth order.
 */
package app.notification;

import java.util.List;

/**
 * Persists four id lists, each under its own fixed key.
 */
public class SaveIdListsTask implements Runnable {
    public final IdSyncManager manager;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;

    public SaveIdListsTask(IdSyncManager manager, List first, List second, List third, List fourth) {
        this.manager = manager;
        this.firstList = first;
        this.secondList = second;
        this.thirdList = third;
        this.fourthList = fourth;
    }

    @Override
    public void run() {
        // Keys follow constructor argument order, so swapping arguments stores lists under each
        // other's keys.
        IdSyncManager.saveIdList(this.manager, this.firstList, "vvdfewvervre");
        IdSyncManager.saveIdList(this.manager, this.secondList, "grkjk34kfrk");
        IdSyncManager.saveIdList(this.manager, this.thirdList, "krgvk32vrejfs");
        IdSyncManager.saveIdList(this.manager, this.fourthList, "rgjbk3423rfkgrk");
    }
}
