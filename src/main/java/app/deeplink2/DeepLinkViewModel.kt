/*
 * Routes incoming deep-link URIs to LiveData streams that observers watch. openUri sends links
 * containing "onelink.me" to oneLinkUri. Links from listed tracking hosts are resolved on an IO
 * coroutine by following HTTP redirects, and the final URL is posted to uri. Any other link is set
 * on uri directly on the calling thread. The current DeepLinkTarget and the processing flag are
 * plain shared state that callers read and write through the accessors; nothing in this class acts
 * on them.
 */
package app.deeplink2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

@Instrumented
class DeepLinkViewModel() : ViewModel() {
    /**
     * Only setTarget writes this and only getTarget reads it; changing it notifies no observer.
     */
    private var target: DeepLinkTarget? = null
    /**
     * getProcessing hands out this same instance, so a change made by one caller is seen by every
     * other; this class never reads or flips it.
     */
    private val processing = AtomicBoolean(false)
    /**
     * Written by openUri, from the caller's thread or from the IO coroutine, and by
     * setUriFromString.
     */
    private val uri: MutableLiveData<Uri?> = MutableLiveData()
    /**
     * Only openUri writes here, and only for links that pass isOneLink.
     */
    private val oneLinkUri: MutableLiveData<Uri?> = MutableLiveData()

    // Links from these hosts redirect to the actual deep link and must be resolved first.
    private fun isTrackingLink(uri: Uri): Boolean {
        return uri.toString().contains("click.email")
                || uri.toString().contains("nam10.safelinks.protection.outlook.com")
                || uri.toString().contains("s.bluecore.com")
                || uri.toString().contains("tracking.mail-links.example")
                || uri.toString().contains("brand1.sms-links.example")
                || uri.toString().contains("brand2.sms-links.example")
                || uri.toString().contains("brand3.sms-links.example")
                || uri.toString().contains("brand4.sms-links.example")
    }

    private fun isOneLink(uriString: String): Boolean {
        // Also a plain substring test; openUri runs it before isTrackingLink, so a URI matching
        // both goes to oneLinkUri.
        return uriString.contains("onelink.me")
    }

    fun getUri(): LiveData<Uri?> {
        return uri
    }

    fun getTarget(): DeepLinkTarget? {
        return target
    }

    fun getProcessing(): AtomicBoolean {
        return processing
    }

    /**
     * setValue on the plain-link branch is synchronous and LiveData requires the main thread for
     * it, so callers must invoke this from the main thread.
     */
    fun openUri(uri: Uri) {
        if (isOneLink(uri.toString())) {
            oneLinkUri.postValue(uri)
        } else {
            if (isTrackingLink(uri)) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The value is posted with postValue because it runs off the main thread. A
                    // resolved empty string posts nothing. A failed request yields the original
                    // link, which is then posted unchanged.
                    resolveRedirectUrl(uri)?.takeIf { it.isNotEmpty() }?.let { newUrl ->
                        this@DeepLinkViewModel.uri.postValue(Uri.parse(newUrl))
                    }
                }
            } else {
                // Observers see the new value before this call returns.
                this.uri.setValue(uri)
            }
        }
    }

    fun setUriFromString(uriString: String) {
        // postValue may be called from any thread, and delivery happens later on the main thread.
        // Uri.parse does not validate the string.
        uri.postValue(Uri.parse(uriString))
    }

    fun resolveRedirectUrl(deepLink: Uri): String? {
        val client = OkHttpClient()
        // Request building and call creation go through the New Relic helpers so the agent can
        // record the request.
        val request = OkHttp3Instrumentation.build(
            Request.Builder()
                .url(deepLink.toString())
        )
        return try {
            // use closes the response body once the URL is read; the body itself is never
            // consumed.
            OkHttp3Instrumentation.newCall(client, request).execute().use { response ->
                response.request.url.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // On a network failure the caller gets the unresolved input back instead of null.
            deepLink.toString()
        }
    }

    /**
     * Destinations without data are singleton objects. Those with data compare by value through
     * their own equals and hashCode.
     */
    sealed class DeepLinkTarget {
        object OnHomeLink : DeepLinkTarget()
        object OnAccountLink : DeepLinkTarget()
        object OnLoginLink : DeepLinkTarget()
        object OnSearchLink : DeepLinkTarget()
        object OnCartLink : DeepLinkTarget()
        object OnWishlistLink : DeepLinkTarget()
        /**
         * Two instances with null siteCode are equal, and a null siteCode hashes to 0.
         */
        class ApplyNowLink(private val siteCode: String?) : DeepLinkTarget() {

            fun getSiteCode(): String? {
                return siteCode
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ApplyNowLink) return false

                if (siteCode != other.siteCode) return false

                return true
            }

            override fun hashCode(): Int {
                return siteCode?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "ApplyNowLink(siteCode=$siteCode)"
            }
        }

        /**
         * Equality and hash depend only on orderId.
         */
        class OnOrderDetailsLink(private val orderId: String) : DeepLinkTarget() {

            fun getOrderId(): String {
                return orderId
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnOrderDetailsLink) return false

                if (orderId != other.orderId) return false

                return true
            }

            override fun hashCode(): Int {
                return orderId.hashCode()
            }

            override fun toString(): String {
                return "OnOrderDetailsLink(orderId=$orderId)"
            }
        }

        /**
         * The explicit equals, hashCode and toString replace the ones data class would generate;
         * copy and component1 are still generated.
         */
        data class OnPDPLink(private val id: String) : DeepLinkTarget() {

            fun getId(): String {
                return id
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnPDPLink) return false

                if (id != other.id) return false

                return true
            }

            override fun hashCode(): Int {
                return id.hashCode()
            }

            override fun toString(): String {
                return "OnPDPLink(id=$id)"
            }
        }

        /**
         * No overrides here, so the generated equals compares every constructor property. Two
         * links with the same id but different filters are unequal, and toString lists all fields.
         * Only id is non-null.
         */
        data class OnDepartmentCategoryOrCDPLink(
            private val id: String,
            private val size: String?,
            private val sortByField: String?,
            private val sortByDir: String?,
            private val ccsToBoost: String?,
            private val color: String?,
            private val collection: String?,
            private val style: String?,
            private val occasion: String?,
            private val rise: String?,
            private val activity: String?,
            private val fit: String?,
            private val stretch: String?,
            private val coverage: String?,
            private val wash: String?,
            private val length: String?,
            private val legShape: String?,
            private val details: String?,
            private val performanceTechnology: String?,
            private val fabricMaterial: String?,
            private val destruction: String?,
            private val neckline: String?,
            private val supportType: String?,
            private val pregnancyStage: String?,
            private val panelType: String?,
            private val sleeveLength: String?,
            private val price: String?,
            private val braType: String?,
            private val sleeveType: String?,
            private val popularSearches: String?,
            private val packageQuantity: String?,
        ) : DeepLinkTarget() {

            fun getId(): String {
                return id
            }

            fun getSize(): String? {
                return size
            }

            fun getSortByField(): String? {
                return sortByField
            }

            fun getSortByDir(): String? {
                return sortByDir
            }

            fun getCcsToBoost(): String? {
                return ccsToBoost
            }

            fun getColor(): String? {
                return color
            }

            fun getCollection(): String? {
                return collection
            }

            fun getStyle(): String? {
                return style
            }

            fun getOccasion(): String? {
                return occasion
            }

            fun getRise(): String? {
                return rise
            }

            fun getActivity(): String? {
                return activity
            }

            fun getFit(): String? {
                return fit
            }

            fun getStretch(): String? {
                return stretch
            }

            fun getCoverageValue(): String? {
                return coverage
            }

            fun getWash(): String? {
                return wash
            }

            fun getLength(): String? {
                return length
            }

            fun getLegShape(): String? {
                return legShape
            }

            fun getDetailsValue(): String? {
                return details
            }

            fun getPerformanceTechnology(): String? {
                return performanceTechnology
            }

            fun getFabricMaterial(): String? {
                return fabricMaterial
            }

            fun getDestructionValue(): String? {
                return destruction
            }

            fun getNeckline(): String? {
                return neckline
            }

            fun getSupportType(): String? {
                return supportType
            }

            fun getPregnancyStage(): String? {
                return pregnancyStage
            }

            fun getPanelType(): String? {
                return panelType
            }

            fun getSleeveLength(): String? {
                return sleeveLength
            }

            fun getPrice(): String? {
                return price
            }

            fun getBraType(): String? {
                return braType
            }

            fun getSleeveType(): String? {
                return sleeveType
            }

            fun getPopularSearches(): String? {
                return popularSearches
            }

            fun getPackageQuantity(): String? {
                return packageQuantity
            }

        }
    }

    /**
     * Passing null clears the target; observers are not notified.
     */
    fun setTarget(target: DeepLinkTarget?) {
        this.target = target
    }

    /**
     * Exposed as read-only LiveData so only this class can publish OneLink URIs.
     */
    fun getOneLinkUri(): LiveData<Uri?> {
        return oneLinkUri
    }
}
