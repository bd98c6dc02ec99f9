package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt): see MiMoNewSdk.
 */
public class MMAdReward {
}
