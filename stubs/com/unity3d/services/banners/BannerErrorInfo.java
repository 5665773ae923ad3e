// Stand-in for the Unity Ads SDK: not the vendor's code; written from this project's calls.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) { this.errorMessage = errorMessage; }
}
