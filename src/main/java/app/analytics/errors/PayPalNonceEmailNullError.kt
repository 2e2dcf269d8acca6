/*
 * Records a breadcrumb with no details when a PayPal nonce has a null email.
 */
package app.analytics.errors

import app.analytics.BreadcrumbEvent

class PayPalNonceEmailNullError : BreadcrumbEvent("PayPal - Nonce Email Null Error")
