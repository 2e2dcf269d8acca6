package com.valvirex.velmedex.presentation.home.buy.common.helper

/**
 * The bag analytics' helper for where a product was added from. The locator builds one per
 * process; no caller reads a member of it yet.
 */
class BagAnalyticsProductSourceHelper
