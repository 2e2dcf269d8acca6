// Stand-in for FullStory's build-time instrumentation hooks: passes calls through to Android.
package com.fullstory.instrumentation;

import android.webkit.WebView;
import android.widget.ImageView;

public final class InstrumentInjector {
    private InstrumentInjector() {
    }

    public static void Resources_setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void trackWebView(WebView view) {
    }
}
