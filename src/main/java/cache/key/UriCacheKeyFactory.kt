/*
 * Keys URIs by their string form. android.resource URIs also get a suffix derived from the current
 * Configuration, so one resource under different configurations gets distinct keys.
 */
package cache.key

import android.content.ContentResolver
import android.net.Uri
import request.RequestOptions
import util.ResourceUtils

class UriCacheKeyFactory : CacheKeyFactory<Uri> {

    override fun getCacheKey(data: Uri, options: RequestOptions): String {
        return when (data.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                "${data}-${ResourceUtils.configurationKey(options.getContext().resources.configuration)}"
            }
            else -> {
                data.toString()
            }
        }
    }
}
