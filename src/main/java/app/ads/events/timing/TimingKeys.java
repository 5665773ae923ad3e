/*
 * Two constants set by CryptoUtil.decrypt when the class first loads.
 */
package app.ads.events.timing;

import app.ads.util.CryptoUtil;

public class TimingKeys {
    public final static String FAILED = CryptoUtil.decrypt("");
    public final static String SUCCEEDED = CryptoUtil.decrypt("");
}
