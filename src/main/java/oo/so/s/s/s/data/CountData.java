/*
 * Mutable holder for one int count, set by the constructor.
 */
package oo.so.s.s.s.data;

public class CountData {
    public int count = 0;

    public CountData(int count) {
        this.count = count;
    }
}
