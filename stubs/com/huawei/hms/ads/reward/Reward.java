// Stand-in for HMS Ads' reward given for a watched video.
package com.huawei.hms.ads.reward;

/**
 * Has no name or amount here, unlike the real Reward.
 */
public class Reward {
}
