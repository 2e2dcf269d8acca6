/*
 * Contract for the path lists and prefixes that ApiPathConfig supplies for request filtering.
 */
package app.interceptors

interface PathConfig {
    fun getGeneralPaths(): List<String>
    fun getDralatixPaths(): List<String>
    fun getCredentialPaths(): List<String>
    fun getCredentialPathPrefix(): String
    fun getUxMobilePathPrefix(): String
    fun getCatalogPaths(): List<String>
    fun getSessionPathPrefix(): String
}
