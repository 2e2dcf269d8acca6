/*
 * Supplies the brand-specific URLs, app version data and menu labels for customer service. The
 * constructor resolves every URL once from the brand through the ordinal table in WhenMappings and
 * stores it, along with the brand's version name and code. The getters just return those stored
 * values. Labels work differently: getStringFromResource looks up the string on every call through
 * a weakly held Resources, so it returns an empty string once that Resources has been collected.
 */
package com.valvirex.velmedex.framework.account.customer;

import android.content.res.Resources;

import com.valvirex.velmedex.domain.home.account.customer.model.CustomerServiceCells;
import com.valvirex.velmedex.framework.utils.Brand;

import kotlinjvm.Intrinsics;

import common.StringResources;

import java.lang.ref.WeakReference;

import kotlinbase.NoWhenBranchMatchedException;

import customerservice.CustomerServiceDataSource;

public final class CustomerServiceDataSourceImpl implements CustomerServiceDataSource {
    private final int appVersionCode;
    private final String appVersionName;
    private final String buyOnlineDisclosureUrl;
    private final String doNotSellMyInfoUrl;
    private final String faqUrl;
    private final String privacyPolicyUrl;
    private final WeakReference<Resources> resourcesRef;
    private final String termsAndConditionsUrl;

    /**
     * Translates enum ordinals into 1-based branch numbers for the brand and cell switches. A
     * constant that is absent at runtime leaves its slot at 0, which every switch treats as the
     * throwing else branch, instead of failing class initialisation with NoSuchFieldError.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;

        static {
            int[] brandMapping = new int[Brand.values().length];
            try {
                brandMapping[Brand.OldNavy.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                brandMapping[Brand.GAP.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                brandMapping[Brand.BananaRepublic.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                brandMapping[Brand.Athleta.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            $EnumSwitchMapping$0 = brandMapping;
            int[] cellMapping = new int[CustomerServiceCells.values().length];
            try {
                cellMapping[CustomerServiceCells.ContactUs.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                cellMapping[CustomerServiceCells.GiveUsACall.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                cellMapping[CustomerServiceCells.TextCustomerService.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                cellMapping[CustomerServiceCells.About.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                cellMapping[CustomerServiceCells.FAQ.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                cellMapping[CustomerServiceCells.BuyOnline.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                cellMapping[CustomerServiceCells.PrivacyPolicy.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                cellMapping[CustomerServiceCells.DoNotSellMyInfo.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                cellMapping[CustomerServiceCells.TermsAndConditions.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {
            }
            $EnumSwitchMapping$1 = cellMapping;
        }
    }

    public CustomerServiceDataSourceImpl(Brand brand, Resources resources) {
        String faq;
        String disclosure;
        String terms;
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Held weakly, so this object does not keep the Resources alive; only
        // getStringFromResource reads it.
        this.resourcesRef = new WeakReference<>(resources);
        // The brand lookup yields 1 for OldNavy, 2 for GAP, 3 for BananaRepublic and 4 for
        // Athleta. A brand with no entry reads 0, and construction throws
        // NoWhenBranchMatchedException.
        int faqIndex = WhenMappings.$EnumSwitchMapping$0[brand.ordinal()];
        if (faqIndex == 1) {
            faq = "https://shop-one.example/customerService/info.do?cid=3171";
        } else if (faqIndex == 2) {
            faq = "https://www.shop-two.example/customerService/info.do?cid=2136";
        } else if (faqIndex == 3) {
            faq = "https://shop-three.example/customerService/info.do?cid=6740";
        } else if (faqIndex == 4) {
            faq = "https://shop-four.example/customerService/info.do?cid=44959";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.faqUrl = faq;
        int disclosureIndex = WhenMappings.$EnumSwitchMapping$0[brand.ordinal()];
        // OldNavy (1) and GAP (2) share the same disclosure URL; only BananaRepublic and Athleta
        // get their own.
        if (disclosureIndex == 1 || disclosureIndex == 2) {
            disclosure = "https://shop-one.example/browse/info.do?cid=1106993";
        } else if (disclosureIndex == 3) {
            disclosure = "https://shop-three.example/customerService/info.do?cid=1139886";
        } else if (disclosureIndex == 4) {
            disclosure = "https://shop-four.example/browse/info.do?cid=1139680";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.buyOnlineDisclosureUrl = disclosure;
        // The privacy policy URL and the do-not-sell URL are the same for every brand.
        this.privacyPolicyUrl = "https://corporate.retailer.example/en-us/consumer-privacy-policy";
        // The do-not-sell link is the privacy policy URL with "?#Residents-of-California"
        // appended, which adds an empty query and that fragment.
        this.doNotSellMyInfoUrl = "https://corporate.retailer.example/en-us/consumer-privacy-policy?" + "#Residents-of-California";
        int termsIndex = WhenMappings.$EnumSwitchMapping$0[brand.ordinal()];
        if (termsIndex == 1) {
            terms = "https://shop-one.example/customerService/info.do?cid=3319&mlink=5151,5217033,13&clink=5217033";
        } else if (termsIndex == 2) {
            terms = "https://www.shop-two.example/customerService/info.do?cid=6754";
        } else if (termsIndex == 3) {
            terms = "https://shop-three.example/customerService/info.do?cid=1317";
        } else if (termsIndex == 4) {
            terms = "https://shop-four.example/customerService/info.do?cid=44990";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.termsAndConditionsUrl = terms;
        // Version name and code are copied from the brand at construction and are not read again
        // later.
        this.appVersionName = brand.getAppVersionName();
        this.appVersionCode = brand.getAppVersionCode();
    }

    @Override
    public int getAppVersionCode() {
        return this.appVersionCode;
    }

    @Override
    public String getAppVersionName() {
        return this.appVersionName;
    }

    @Override
    public String getBuyOnlineDisclosureUrl() {
        return this.buyOnlineDisclosureUrl;
    }

    @Override
    public String getDoNotSellMyInfoUrl() {
        return this.doNotSellMyInfoUrl;
    }

    @Override
    public String getFaqUrl() {
        return this.faqUrl;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }

    @Override
    public String getStringFromResource(CustomerServiceCells customerServiceCells) {
        int stringId;
        String string;
        Intrinsics.checkNotNullParameter(customerServiceCells, "option");
        String text = null;
        // Maps the cell to a string resource id through the cell table; e.g. FAQ reads slot 5 and
        // resolves StringResources.faq. An unmapped cell reads 0 and throws
        // NoWhenBranchMatchedException.
        switch (WhenMappings.$EnumSwitchMapping$1[customerServiceCells.ordinal()]) {
            case 1:
                stringId = StringResources.contact_us;
                break;
            case 2:
                stringId = StringResources.give_us_a_call;
                break;
            case 3:
                stringId = StringResources.text_customer_service;
                break;
            case 4:
                stringId = StringResources.about;
                break;
            case 5:
                stringId = StringResources.faq;
                break;
            case 6:
                stringId = StringResources.buy_online;
                break;
            case 7:
                stringId = StringResources.privacy_policy;
                break;
            case 8:
                stringId = StringResources.do_not_sell_my_info;
                break;
            case 9:
                stringId = StringResources.terms_and_conditions;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Falls back to an empty string when the weak reference has been cleared or getString
        // yields null, so callers never receive null.
        Resources resources = this.resourcesRef.get();
        if (!(resources == null || (string = resources.getString(stringId)) == null)) {
            text = string;
        }
        return text == null ? "" : text;
    }

    @Override
    public String getTermsAndConditionsUrl() {
        return this.termsAndConditionsUrl;
    }
}
