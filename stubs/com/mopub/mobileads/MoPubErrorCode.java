// Stand-in for MoPub's MoPubErrorCode: the error the stand-in reports for a missing ad unit id.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID(1, "No ad unit id was given.");

    private final int code;
    private final String message;

    MoPubErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getIntCode() {
        return code;
    }

    @Override
    public String toString() {
        return message;
    }
}
