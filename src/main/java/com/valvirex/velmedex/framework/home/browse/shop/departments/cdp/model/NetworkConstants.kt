/*
 * Groups request paths, header names and query parameter names for two product search backends,
 * XApi and Bloomreach. XApi uses a fixed version header from one shared map, while Bloomreach
 * builds an Authorization header from a token string.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.cdp.model

object NetworkConstants {

    object SearchApi {

        object APIs {
            object XApi {

                const val PRODUCTS_SEARCH_API = "ux/mobile/v1/products/search?"

                object Headers {
                    private const val X_API_BROWSE_VERSION = "x-category-search"
                    private const val X_API_BROWSE_VERSION_VALUE = "v2"

                    private val header: HashMap<String, String> = hashMapOf(
                        X_API_BROWSE_VERSION to X_API_BROWSE_VERSION_VALUE,
                    )

                    /**
                     * Returns the single shared map, not a copy, so entries a caller adds stay for
                     * every later call.
                     */
                    fun getHeader(): HashMap<String, String> {
                        return header
                    }

                    const val DEVICE_ID = "deviceId"
                }

                object Params {
                    const val PARAM_LIMIT = "limit"
                    const val PARAM_PAGE = "page"
                }
            }

            object Bloomreach {
                const val PRODUCTS_SEARCH_API = "commerce/search/products/v2/style?"

                object Headers {
                    /**
                     * Extension on a nullable string: a null, empty or whitespace-only token gives
                     * null instead of a map, and any other value becomes the Authorization value
                     * unchanged.
                     */
                    val String?.header: HashMap<String, String>?
                        get() = if (this.isNullOrBlank()) {
                            null
                        } else {
                            hashMapOf(
                                "Authorization" to this
                            )
                        }
                }

                object Params {
                    const val PARAM_PAGE_SIZE = "pageSize"
                    const val PARAM_PAGE_NUMBER = "pageNumber"
                }
            }

        }
    }
}
