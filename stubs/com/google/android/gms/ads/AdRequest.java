// Stand-in for Google Mobile Ads' AdRequest (ad service, not used here).
package com.google.android.gms.ads;

/**
 * A request for one ad; it carries no targeting.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
