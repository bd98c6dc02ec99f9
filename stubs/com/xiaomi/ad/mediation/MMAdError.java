package com.xiaomi.ad.mediation;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt): see MiMoNewSdk.
 */
public class MMAdError {
    public final String errorMessage;

    public MMAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
