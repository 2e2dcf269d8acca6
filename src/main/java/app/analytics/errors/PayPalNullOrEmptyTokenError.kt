/*
 * Records a breadcrumb with no details when a PayPal token arrives null or empty.
 */
package app.analytics.errors

import app.analytics.BreadcrumbEvent

class PayPalNullOrEmptyTokenError : BreadcrumbEvent("PayPal - Received Null Or Empty Token Error")
