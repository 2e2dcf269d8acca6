// Stand-in for FullStory's session-recording SDK (com.fullstory.FS): records nothing, passes calls through to Android.
package com.fullstory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;
import okhttp3.OkHttpClient;

public final class FS {
    private static String session;

    private FS() {
    }

    /** Starts this process's session; nothing is recorded or uploaded, so there is no session URL. */
    public static synchronized void init(Context app, Context base) {
        if (session == null) {
            session = UUID.randomUUID().toString();
        }
    }

    public static synchronized String getCurrentSession() {
        return session;
    }

    /**
     * Always null, whereas FullStory returns the replay URL of a session it is recording.
     */
    public static String getCurrentSessionURL() {
        return null;
    }

    public static FSPage page(String name) {
        return new FSPage();
    }

    public static FSPage page(String name, Map<String, ?> properties) {
        return new FSPage();
    }

    public static void addClass(View view, String className) {
    }

    public static void trackWebView(WebView view) {
    }

    public static void setWebViewClient(WebView view, WebViewClient client) {
        view.setWebViewClient(client);
    }

    /**
     * Adds no interceptors, whereas FullStory's call adds the one that captures the builder's
     * network traffic for the session.
     */
    public static void okhttp_addInterceptors(OkHttpClient.Builder builder) {
    }

    public static URLConnection urlconnection_wrapInstance(URLConnection connection) {
        return connection;
    }

    public static void Resources_setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static Drawable Resources_getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static Thread.UncaughtExceptionHandler getDefaultUncaughtExceptionHandler() {
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    public static int log_d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int log_i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int log_w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    public static int log_e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int log_e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }
}
