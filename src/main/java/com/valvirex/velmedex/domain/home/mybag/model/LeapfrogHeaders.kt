package com.valvirex.velmedex.domain.home.mybag.model

/**
 * The headers a checkout call sends when an associate places the order for a customer.
 */
data class LeapfrogHeaders(val xemp: String?, val accessToken: String?)
