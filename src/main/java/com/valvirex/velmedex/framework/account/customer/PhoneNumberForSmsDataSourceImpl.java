/*
 * Picks the SMS phone number from the environment name at construction. An exact, case-sensitive
 * match of "Production" gives the dashed 1-800 number. Any other name, including null, gives the
 * plain ten-digit number.
 */
package com.valvirex.velmedex.framework.account.customer;

import kotlinjvm.Intrinsics;

import common.EnvironmentManager;

import phone.PhoneNumberForSmsDataSource;

public final class PhoneNumberForSmsDataSourceImpl implements PhoneNumberForSmsDataSource {
    private final String phoneNumber;

    public PhoneNumberForSmsDataSourceImpl(EnvironmentManager environmentManager) {
        String number;
        Intrinsics.checkNotNullParameter(environmentManager, "environmentManager");
        if (Intrinsics.areEqual(environmentManager.getEnvironmentName(), "Production")) {
            number = "1-800-555-0105";
        } else {
            number = "2025550106";
        }
        this.phoneNumber = number;
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }
}
