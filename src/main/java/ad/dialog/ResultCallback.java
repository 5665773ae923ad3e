/*
 * Callback interface that reports one boolean result through onResult.
 */
package ad.dialog;

public interface ResultCallback {
    void onResult(boolean flag);
}
