/*
 * Maps each brand to a fixed OneTrust app id string, and the debug flag switches it to the test
 * variant. Each brand has its own private helper.
 */
package onetrust.data

import app.core.Brand

/**
 * Resolves the OneTrust app id for the brand, using the test id when debug is set.
 */
class OneTrustAppIdResolver(private val brand: Brand,private val debug:Boolean) {

    /**
     * This when expression has no else branch, so it compiles only while every Brand value has a
     * branch of its own.
     */
    fun getAppId(): String = when (brand) {
        Brand.GAP -> gapAppId()
        Brand.OldNavy -> oldNavyAppId()
        Brand.BananaRepublic -> bananaRepublicAppId()
        Brand.Athleta -> athletaAppId()

    }

    /**
     * In debug the id is the release id with "-test" appended.
     */
    private fun gapAppId() = if (debug) {
        "ONETRUST_APP_ID_3-test"
    } else {
        "ONETRUST_APP_ID_3"
    }


    private fun oldNavyAppId() = if (debug) {
        "ONETRUST_APP_ID_4-test"
    } else {
        "ONETRUST_APP_ID_4"
    }


    private fun bananaRepublicAppId() = if (debug) {
        "ONETRUST_APP_ID_2-test"
    } else {
        "ONETRUST_APP_ID_2"
    }


    private fun athletaAppId() = if (debug) {
        "ONETRUST_APP_ID_1-test"
    } else {
        "ONETRUST_APP_ID_1"
    }
}
