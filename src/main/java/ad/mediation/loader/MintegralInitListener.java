/*
 * Receives Mintegral's init result and ignores both success and failure; the manager argument is
 * not kept.
 */
package ad.mediation.loader;

import com.mbridge.msdk.out.SDKInitStatusListener;

public class MintegralInitListener implements SDKInitStatusListener {

    public MintegralInitListener(AdSdkManager adSdkManager) {
    }

    @Override
    public void onInitSuccess() {
    }

    @Override
    public void onInitFail(String s) {
    }
}
