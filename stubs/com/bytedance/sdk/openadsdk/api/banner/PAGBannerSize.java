// Stand-in for Pangle: not the vendor's code; written from this project's calls.
package com.bytedance.sdk.openadsdk.api.banner;

public enum PAGBannerSize { BANNER_W_320_H_50, BANNER_W_300_H_250 }
