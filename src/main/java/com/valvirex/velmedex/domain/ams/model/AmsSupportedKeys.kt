/*
 * Lists the AMS keys the UI reads, pairing each constant with its key string exactly as written.
 * The values mix naming styles: lower snake_case, capitalised words joined by underscores, and
 * plain PascalCase. Constant names and values are not derived from each other, so any comparison
 * against the data has to use the stored string verbatim.
 */
package com.valvirex.velmedex.domain.ams.model

/**
 * [AmsSupportedKeys] represents a list of keys that UI supports in data received from AMS
 */
enum class AmsSupportedKeys(val key: String) {
    /**
     * Its value, url_, is the common prefix of the other URL_ key values.
     */
    URL_MODULE("url_"),
    URL_WALLET_DONATIONS_LEARN_MORE("url_wallet_donations_learn_more"),
    URL_WALLET_MEMBERSHIP_BENEFITS_KEY("url_wallet_membership_benefits_learn_more"),
    URL_LOYALTY_ADD_UPDATE_BIRTHDAY("url_loyalty_add_update_birthday"),
    URL_WALLET_LOYALTY_DISCLAIMER_DETAILS("url_wallet_loyalty_disclaimer_details"),
    URL_WALLET_LOYALTY_DISCLAIMER_TERMS_CONDITIONS("url_wallet_loyalty_disclaimer_terms_conditions"),
    URL_WALLET_SHOP_EARN_LEARN_MORE("url_wallet_shop_earn_learn_more"),
    /**
     * Unlike its neighbours, this key starts with value_ rather than url_, so the URL_MODULE
     * prefix does not cover it.
     */
    VALUE_LOYALTY_SHIPPING_THRESHOLD("value_loyalty_shipping_threshold"),
    /**
     * Most of the banner keys below begin with this value.
     */
    BANNER_MODULE("banner_"),
    BANNER_SHOW_NO_BANNER("<TBD>"),
    /**
     * Although it is grouped with the banner constants, its value starts with url_, so it falls
     * under the URL_MODULE prefix rather than BANNER_MODULE.
     */
    BANNER_LEARN_MORE_URL("url_shipping_banner_learn_more"),
    BANNER_UNDER_THRESHOLD_ANONYMOUS("banner_under_threshold_anonymous_title"),
    BANNER_OVER_THRESHOLD_ANONYMOUS("banner_over_threshold_anonymous_title"),
    BANNER_UNDER_THRESHOLD_SIGNED_IN("banner_under_threshold_signed_in_loyalty_member_title"),
    BANNER_OVER_THRESHOLD_SIGNED_IN("banner_over_threshold_signed_in_loyalty_member_title"),
    BANNER_UNDER_THRESHOLD_RECOGNIZED("banner_under_threshold_recognized_title"),
    BANNER_OVER_THRESHOLD_RECOGNIZED("banner_over_threshold_recognized_title"),
    /**
     * A single key serves the dropship-only case whether the bag is over or under the threshold.
     */
    BANNER_OVER_AND_UNDER_THRESHOLD_DROPSHIP_ONLY("banner_threshold_only_dropship_title"),
    BANNER_UNDER_THRESHOLD_SIGNED_IN_NON_ILP("banner_under_threshold_signed_in_non_loyalty_member_title"),
    BANNER_OVER_THRESHOLD_SIGNED_IN_NON_ILP("banner_over_threshold_signed_in_non_loyalty_member_title"),
    BANNER_SHIPPING_EMPTY_BAG("banner_empty_bag_title"),
    BANNER_SCARCITY_MESSAGE("banner_scarcity_message"),
    CERTONA_SPECIAL_PRODUCTS_SUBTEXT("certona_special_products_subtext"),
    /**
     * The Header_Shipping keys use capitalised words joined by underscores, unlike the lower-case
     * banner keys, so they must be copied exactly.
     */
    HEADER_SHIPPING_DROPSHIP_ONLY("Header_Shipping_DropshipOnly"),
    HEADER_SHIPPING_UNDER_THRESHOLD_SIGNED_IN_MIXED_BAG("Header_Shipping_UnderThreshold_SignedIn_Mixed_Bag"),
    HEADER_SHIPPING_UNDER_THRESHOLD_SIGNED_IN_NO_DROPSHIP("Header_Shipping_UnderThreshold_SignedIn_NoDropship"),
    HEADER_SHIPPING_OVER_THRESHOLD_SIGNED_IN_MIXED_BAG("Header_Shipping_OverThreshold_SignedIn_Mixed_Bag"),
    HEADER_SHIPPING_OVER_THRESHOLD_SIGNED_IN_NO_DROPSHIP("Header_Shipping_OverThreshold_SignedIn_NoDropship"),
    HEADER_SHIPPING_UNDER_THRESHOLD_ANONYMOUS_RECOGNIZED_MIXED_BAG("Header_Shipping_UnderThreshold_Anonymous_Recognized_Mixed_Bag"),
    HEADER_SHIPPING_UNDER_THRESHOLD_ANONYMOUS_RECOGNIZED_NO_DROPSHIP("Header_Shipping_UnderThreshold_Anonymous_Recognized_NoDropship"),
    HEADER_SHIPPING_OVER_THRESHOLD_ANONYMOUS_RECOGNIZED_MIXED_BAG("Header_Shipping_OverThreshold_Anonymous_Recognized_Mixed_Bag"),
    HEADER_SHIPPING_OVER_THRESHOLD_ANONYMOUS_RECOGNIZED_NO_DROPSHIP("Header_Shipping_OverThreshold_Anonymous_Recognized_NoDropship"),
    /**
     * The size-inclusivity keys use PascalCase values with no module prefix.
     */
    SIZE_INCLUSIVITY_MODEL_TOGGLE("ModelToggleKey"),
    SIZE_INCLUSIVITY_MODEL_TOGGLE_FALLBACK_VALUES("ModelToggleFallbackValues"),
    SIZE_INCLUSIVITY_EBB_KEY("EBBKey"),
    SCROLL_SEARCH_TERMS("scrolling_search_terms"),
    SAVINGS_CALCULATOR_LEGAL_DETAILS("calculatorLegalDetails"),
    /**
     * The value names the savings calculator rather than a tender shift, so search by value, not
     * by constant name, when tracing where this text comes from.
     */
    TENDER_SHIFT_MESSAGE("Savings_Calculator_Offer_Message"),
    BAG_MERGED_MESSAGE("bag_merge_combine_bag_toast_msg"),
    /**
     * The value contains a hyphen in Pre-Approved, so case conversion of the constant name cannot
     * rebuild it.
     */
    BAG_CARD_ACQUISITION_OFFER_MESSAGE_BAG_PRE_APPROVED("Barclays_Card_Acquisition_Offer_Message_Bag_Pre-Approved"),
    BAG_CARD_ACQUISITION_OFFER_MESSAGE_BAG_GENERIC("Barclays_Card_Acquisition_Offer_Message_Bag_Generic")
}
