/*
 * Lists nine customer-service constants that carry no data; their declaration order fixes each
 * constant's ordinal() value.
 */
package com.valvirex.velmedex.domain.home.account.customer.model;

public enum CustomerServiceCells {
    ContactUs,
    GiveUsACall,
    TextCustomerService,
    About,
    FAQ,
    BuyOnline,
    PrivacyPolicy,
    DoNotSellMyInfo,
    TermsAndConditions;

    private CustomerServiceCells() {
    }
}
