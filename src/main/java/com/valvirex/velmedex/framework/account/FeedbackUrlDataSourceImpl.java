/*
 * Builds the URL of a hosted feedback form for the current brand. The constructor stores the brand
 * and reads the current FullStory session id once. getUrl then picks a brand-specific form id and
 * adds fixed region and website parameters. It appends the session id when one exists, then the
 * brand's app version name. The shape of the returned URL depends on whether a session id was
 * available when this object was built.
 */
package com.valvirex.velmedex.framework.account;

import android.net.Uri;

import com.fullstory.FS;
import com.valvirex.velmedex.framework.utils.Brand;

import kotlinjvm.DefaultConstructorMarker;
import kotlinjvm.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlinbase.NoWhenBranchMatchedException;

import feedback.FeedbackUrlDataSource;

public final class FeedbackUrlDataSourceImpl implements FeedbackUrlDataSource {
    private static final String APP_VERSION = "appVersion";
    private static final String FULL_STORY_ID = "fullstoryID";
    private static final String KEY_FORM_ID = "formId";
    private static final String KEY_REGION = "region";
    private static final String KEY_WEBSITE_ID = "websiteId";
    private static final String SCHEME = "https://";
    public static final Companion Companion = new Companion(null);
    private final Brand currentBrand;
    private final String fsSessionID;

    public FeedbackUrlDataSourceImpl(Brand brand) {
        Intrinsics.checkNotNullParameter(brand, "currentBrand");
        this.currentBrand = brand;
        // Read only once here, so a session that starts after construction never shows up in later
        // getUrl calls; a null or empty value means getUrl treats it as no session.
        this.fsSessionID = FS.getCurrentSession();
    }

    public final Brand getCurrentBrand() {
        return this.currentBrand;
    }

    @Override
    public String getUrl() {
        String formId;
        // Each listed brand maps to its own form id, e.g. GAP gives formId 29753; any other brand
        // value throws NoWhenBranchMatchedException before any URL is built.
        switch (this.currentBrand) {
            case OldNavy:
                formId = "29717";
                break;
            case GAP:
                formId = "29753";
                break;
            case BananaRepublic:
                formId = "29752";
                break;
            case Athleta:
                formId = "29751";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Query parameters are appended in the order region, websiteId, formId, then fullstoryID
        // when a session exists, then appVersion.
        Uri.Builder builder = new Uri.Builder().scheme("https").authority("nebula-cdn.kampyle.com").path("/direct/form.html").appendQueryParameter(KEY_REGION, "prodUsOregon").appendQueryParameter(KEY_WEBSITE_ID, "YOUR_WEBSITE_ID").appendQueryParameter(KEY_FORM_ID, formId);
        CharSequence sessionId = this.fsSessionID;
        boolean hasSession = true;
        // A null or zero-length session id skips the fullstoryID parameter and takes the plain
        // branch below.
        if (sessionId == null || sessionId.length() <= 0) {
            hasSession = false;
        }
        if (hasSession) {
            Uri.Builder sessionBuilder = builder.appendQueryParameter(FULL_STORY_ID, this.fsSessionID);
            String uri = sessionBuilder.appendQueryParameter(APP_VERSION, this.currentBrand.getAppVersionName()).build().toString();
            Intrinsics.checkNotNullExpressionValue(uri, "builder\n                …              .toString()");
            try {
                // The built string is percent-decoded as UTF-8 before it is returned, so
                // characters that Uri.Builder escaped come back literal in this branch, while the
                // no-session branch returns the encoded form. UTF-8 is always supported, so the
                // catch is not expected to run.
                return URLDecoder.decode(uri, "UTF-8").toString();
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        String plainUri = builder.appendQueryParameter(APP_VERSION, this.currentBrand.getAppVersionName()).build().toString();
        Intrinsics.checkNotNullExpressionValue(plainUri, "builder\n                …              .toString()");
        return plainUri;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
