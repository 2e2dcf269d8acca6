package com.valvirex.velmedex.data.home.profile.account.myorders.model

/**
 * The reply to a cancellation; the app only needs to know that it succeeded.
 */
class MyOrderCancelResponse
