/*
 * Answers getClientId with a constant privacy-policy URL string.
 */
package app.support

import app.clientid.ClientIdProvider

class PrivacyPolicyUrlProvider : ClientIdProvider{
    override fun getClientId(): String =
        "https://www.company.example/en-us/consumer-privacy-policy"
}
