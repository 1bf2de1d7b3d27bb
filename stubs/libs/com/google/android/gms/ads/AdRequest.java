// Stand-in for play-services-ads' AdRequest (library not served; no ad service is rebuilt): an
// empty request made by AdRequest.Builder.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
