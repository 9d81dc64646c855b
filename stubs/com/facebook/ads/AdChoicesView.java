// Stand-in for Facebook Audience Network's AdChoicesView: an empty view placed beside a native ad; no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }
}
