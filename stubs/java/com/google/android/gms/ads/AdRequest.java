// Stand-in for the mobile ads SDK's request (com.google.android.gms.ads, an ad service: not rebuilt).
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
