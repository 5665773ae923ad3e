// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.out;

public class MBridgeIds {
    /**
     * Both ids are dropped here; Mintegral's MBridgeIds keeps them and returns them through
     * getters.
     */
    public MBridgeIds(String placementId, String unitId) {
    }
}
