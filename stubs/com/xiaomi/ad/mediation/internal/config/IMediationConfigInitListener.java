package com.xiaomi.ad.mediation.internal.config;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt): see MiMoNewSdk.
 */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
