/*
 * Returns a fixed consumer privacy policy URL, set in the constructor; it matches the
 * privacyPolicyUrl that CustomerServiceDataSourceImpl stores for every brand.
 */
package com.valvirex.velmedex.framework.account.customer;

import privacy.PrivacyPolicyDataSource;

public final class PrivacyPolicyDataSourceImpl implements PrivacyPolicyDataSource {
    private final String privacyPolicyUrl;

    public PrivacyPolicyDataSourceImpl() {
        this.privacyPolicyUrl = "https://corporate.retailer.example/en-us/consumer-privacy-policy";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }
}
