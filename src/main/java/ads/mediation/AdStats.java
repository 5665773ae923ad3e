/*
 * Holds a start time, an end time and a finished flag; AdHost.getState returns one per type and
 * unit.
 */
package ads.mediation;

public class AdStats {
    public long startTime = 0;
    public long endTime = 0;
    public boolean finished = false;


    public AdStats(long startTime, long endTime, long time, boolean finished, int showCount, int maxShowCount) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.finished = finished;

    }
}
