/*
 * Builds the web address of the in-app feedback form for the brand passed in at construction. The
 * brand picks the form id, and the brand's version name is sent as the app version. A session id
 * from the FullStory SDK is added only when one exists, and that branch returns a URL-decoded
 * string while the other returns the encoded one.
 */
package com.valvirex.velmedex.framework.profile.account

import android.net.Uri
import app.core.Brand
import com.fullstory.FS
import app.feedback.FeedbackDataSource
import java.net.URLDecoder

class FeedbackUrlDataSourceImpl(
    val currentBrand: Brand
) : FeedbackDataSource {
    /**
     * Read once when the object is built, so a session that starts later is not picked up by this
     * instance.
     */
    private val fsSessionID = FS.getCurrentSession()

    override fun getUrl(): String {


        val feedBackURLBuilder = Uri.Builder()
        // The when is used as a value and has no else, so adding a Brand value will not compile
        // until it gets a form id here.
        val formID = when (currentBrand) {
            Brand.OldNavy ->  "YOUR_FORM_ID_1"
            Brand.GAP -> "YOUR_FORM_ID_2"
            Brand.BananaRepublic -> "YOUR_FORM_ID_3"
            Brand.Athleta -> "YOUR_FORM_ID_4"
        }

        // The session id is only added when a FullStory session is running
        return if (fsSessionID?.isNotEmpty() == true) {
            val feedBackURL = feedBackURLBuilder.scheme(SCHEME)
                .authority("nebula-cdn.kampyle.com").path("/direct/form.html")
                    .appendQueryParameter(KEY_REGION, "prodUsOregon")
                    .appendQueryParameter(KEY_WEBSITE_ID, "YOUR_WEBSITE_ID")
                    .appendQueryParameter(KEY_FORM_ID, formID)
                    .appendQueryParameter(FULL_STORY_ID, fsSessionID)
                    .appendQueryParameter(APP_VERSION, currentBrand.versionName)
                    .build().toString()
            // Decoding turns the builder's percent-escapes back into plain text; a version name
            // "1.2 beta" is sent as "1.2 beta" here but as "1.2%20beta" from the else branch.
            URLDecoder.decode(feedBackURL, "UTF-8").toString()

        } else {
            // Same address without fullstoryID, and it is returned still encoded.
            feedBackURLBuilder.scheme(SCHEME)
                .authority("nebula-cdn.kampyle.com").path("/direct/form.html")
                    .appendQueryParameter(KEY_REGION, "prodUsOregon")
                    .appendQueryParameter(KEY_WEBSITE_ID, "YOUR_WEBSITE_ID")
                    .appendQueryParameter(KEY_FORM_ID, formID)
                    .appendQueryParameter(APP_VERSION, currentBrand.versionName)
                    .build().toString()
        }
    }

    companion object {
        private const val SCHEME = "https"
        private const val KEY_REGION = "region"
        private const val KEY_WEBSITE_ID = "websiteId"
        private const val KEY_FORM_ID = "formId"
        private const val FULL_STORY_ID = "fullstoryID"
        private const val APP_VERSION = "appVersion"
    }
}
