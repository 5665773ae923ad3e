// Stand-in for Pangle: not the vendor's code; written from this project's calls.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public interface PAGNativeAdLoadListener extends PAGSdk.LoadListener<PAGNativeAd> {
}
