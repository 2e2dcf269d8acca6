package com.valvirex.velmedex.domain.home.profile.account.customer.model

/**
 * The rows of the customer service screen.
 */
enum class CustomerServiceCells {
    ContactUs,
    GiveUsACall,
    About,
    FAQ,
    BuyOnline,
    PrivacyPolicy,
    TermsAndConditions,
    DoNotSellMyInfo,
    CaliforniaPrivacyRights,
    DeleteAccount
}
