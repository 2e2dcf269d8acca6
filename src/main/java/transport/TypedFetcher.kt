/*
 * Contract fetching a URL and producing a value of the given class.
 */
package transport

interface TypedFetcher<T> {
    fun fetch(url: String, clazz: Class<T>): T
}
