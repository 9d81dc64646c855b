/*
 * Lists what each ad network offers the ad code: switches and limits, load and show history,
 * interstitial loading with retries, a per-placement show check, and interstitial or banner shows
 * whose result reaches an AdResultCallback.
 */
package app.ads2;

import app.core.AdResultCallback;

import android.view.ViewGroup;

import com.qrcode.scanner.canoiwy.ADSize;

import java.util.ArrayList;

// One ad network: its limits, its interstitial and its banners.

public interface AdManager {

    void setEnabled(boolean enabled);

    void setLevel(int level);

    void setMinShows(int minShows);

    void setFailLimit(int failLimit);

    void setMaxShows(int maxShows);

    boolean isEnabled();

    int getLevel();

    int getMaxShows();

    ArrayList<String> getLoadHistory();

    ArrayList<String> getShowHistory();

    boolean isLoaded();

    boolean isLoading();

    void load(String placement, int retries);

    boolean canShow(String placement);

    void show(String placement, String adId, AdResultCallback callback);

    String getPlatform();

    void loadBanner(String placement, String adId, ADSize size, ViewGroup container, AdResultCallback callback);
}
