package com.valvirex.velmedex.domain.onetrust.model

/**
 * The privacy-consent token of commerce/customer_privacy_preferences/v1/{CUSTOMER_ID}/jwt.
 */
data class OneTrustJwtTokenModel(
    val jwt_token: String
)
