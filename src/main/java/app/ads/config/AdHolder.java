package app.ads.config;

import c.n;
import c.d.a.a_2;

/**
 * Holder and executor of the ad.
 */
public interface AdHolder {

    /**
     * Shows ad.
     */
    void show();

    /**
     * Sets callback for this ad dismissal event.
     *
     * @param callback dismiss callback
     */
    void setOnDismissedCallback(a_2<n> callback);

    /**
     * Getter for on shown callback.
     *
     * @return on shown callback, may be null
     */
    a_2<n> getOnShownCallback();

    /**
     * Removes reference to callback instance form this class instance.
     */
    void clearOnShownCallback();

    /**
     * Getter for on clicked callback.
     *
     * @return on clicked callback, may be null
     */
    a_2<n> getOnClickedCallback();

    /**
     * Removes reference to callback instance form this class instance.
     */
    void clearOnClickedCallback();
}
