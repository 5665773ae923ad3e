/*
 * Holds a count and its limit; the limit defaults to Integer.MAX_VALUE.
 */
package ads.mediation;

public class Range {
    public int count = 0;
    public int limit = Integer.MAX_VALUE;


    /**
     * Argument order is limit first, then count, the reverse of the field order.
     */
    public Range(int rangeLimit, int rangeCount) {
        this.limit = rangeLimit;
        this.count = rangeCount;

    }
}
