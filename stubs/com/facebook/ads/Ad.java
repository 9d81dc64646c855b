// Stand-in for Facebook Audience Network's Ad: marker for every kind of ad; no network.
package com.facebook.ads;

public interface Ad {
}
