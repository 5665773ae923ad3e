// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation;

/**
 * This reward has no label or amount, unlike the SDK's reward.
 */
public class MaxReward {
}
