/*
 * Type with no fields whose only constructor takes an int.
 */
package oo.so.s.s.s.data;

public class Marker {

    public Marker(int value) {
    }
}
