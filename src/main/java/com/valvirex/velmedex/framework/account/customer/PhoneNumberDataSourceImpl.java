/*
 * Holds the customer-service phone number for a brand. The number is chosen once in the
 * constructor by switching on the brand, and getPhoneNumber returns it unchanged. Each of the four
 * listed brands has its own dashed 1-800 number; any other brand value makes construction throw
 * NoWhenBranchMatchedException.
 */
package com.valvirex.velmedex.framework.account.customer;

import com.valvirex.velmedex.framework.utils.Brand;

import kotlinjvm.Intrinsics;

import kotlinbase.NoWhenBranchMatchedException;

import phone.PhoneNumberDataSource;

public final class PhoneNumberDataSourceImpl implements PhoneNumberDataSource {
    private final String phoneNumber;

    public PhoneNumberDataSourceImpl(Brand brand) {
        String number;
        Intrinsics.checkNotNullParameter(brand, "brand");
        switch (brand) {
            case OldNavy:
                number = "1-800-555-0101";
                break;
            case GAP:
                number = "1-800-555-0102";
                break;
            case BananaRepublic:
                number = "1-800-555-0103";
                break;
            case Athleta:
                number = "1-800-555-0104";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.phoneNumber = number;
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }
}
