// Stand-in for the Unity Ads SDK: not the vendor's code; written from this project's calls.
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Width and height are dropped; Unity's class keeps them and returns them through getters.
     */
    public UnityBannerSize(int width, int height) {
    }
}
