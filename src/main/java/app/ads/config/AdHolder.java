package app.ads.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
    void setOnDismissedCallback(Function0<Unit> callback);

    /**
     * Getter for on shown callback.
     *
     * @return on shown callback, may be null
     */
    Function0<Unit> getOnShownCallback();

    /**
     * Removes reference to callback instance form this class instance.
     */
    void clearOnShownCallback();

    /**
     * Getter for on clicked callback.
     *
     * @return on clicked callback, may be null
     */
    Function0<Unit> getOnClickedCallback();

    /**
     * Removes reference to callback instance form this class instance.
     */
    void clearOnClickedCallback();
}
