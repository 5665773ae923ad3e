/*
 * Joins the build's manufacturer and model with a space into one label.
 */
package lib.device;

import android.os.Build;

public class DeviceInfo {

    /** Maker and model of the device, e.g. "Google Pixel 7". */
    public static String describe() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
