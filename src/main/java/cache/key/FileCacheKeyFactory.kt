/*
 * Keys files by path, optionally with the last-modified time appended. For example, "/img/a.png:0"
 * for a missing file, since lastModified returns 0 then.
 */
package cache.key

import java.io.File
import request.RequestOptions

class FileCacheKeyFactory(private val addLastModifiedToFileCacheKey: Boolean) :
    CacheKeyFactory<File> {

    override fun getCacheKey(data: File, options: RequestOptions): String {
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
