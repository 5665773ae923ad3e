/*
 * Receives Pangle's init result and ignores both outcomes; the manager argument is not kept.
 */
package ad.mediation.loader;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PangleInitListener implements PAGSdk.PAGInitCallback {

    public PangleInitListener(AdSdkManager adSdkManager) {
    }

    @Override
    public void success() {
    }

    @Override
    public void fail(int i, String s) {
    }
}
