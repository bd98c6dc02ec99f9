package com.xiaomi.ad.mediation;

/**
 * Stand-in for the ad network's mediation SDK (not served anywhere; an ad service, so not
 * rebuilt): see MiMoNewSdk.
 */
public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
