// Stand-in for Flurry's FlurryConfig: never fetched, so every lookup answers its default; no network.
package com.flurry.android;

public class FlurryConfig {
    private static final FlurryConfig INSTANCE = new FlurryConfig();

    public static FlurryConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
