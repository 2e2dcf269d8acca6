/*
 * Supplies the customer-service email address, subject and body for a brand. The address is chosen
 * from the brand through the WhenMappings ordinal table. Subject and body are read from string
 * resources once, in the constructor, and kept, so later getters never touch Resources. The
 * Resources object is referenced only weakly.
 */
package com.valvirex.velmedex.framework.account.customer;

import android.content.res.Resources;

import com.valvirex.velmedex.framework.utils.Brand;

import kotlinjvm.Intrinsics;

import common.StringResources;

import java.lang.ref.WeakReference;

import kotlinbase.NoWhenBranchMatchedException;

import email.EmailDataSource;

public final class EmailDataSourceImpl implements EmailDataSource {
    private final String body;
    private final String email;
    private final WeakReference<Resources> resourcesRef;
    private final String subject;

    /**
     * Maps brand ordinals to 1..4. The try blocks let the table build even when a constant is
     * missing, leaving that slot at 0.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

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
        }
    }

    public EmailDataSourceImpl(Brand brand, Resources resources) {
        String address;
        String subjectText;
        String bodyText;
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resourcesRef = new WeakReference<>(resources);
        // Slot 0, a brand not in the table, throws NoWhenBranchMatchedException, so no instance
        // exists without an address.
        int brandIndex = WhenMappings.$EnumSwitchMapping$0[brand.ordinal()];
        if (brandIndex == 1) {
            address = "custserv@shop-one.example";
        } else if (brandIndex == 2) {
            address = "custserv@shop-two.example";
        } else if (brandIndex == 3) {
            address = "custserv@shop-three.example";
        } else if (brandIndex == 4) {
            address = "custserv@shop-four.example";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.email = address;
        // Subject and body each fall back to an empty string when the weak reference yields null
        // or getString returns null; the two reads are independent of each other.
        Resources subjectResources = this.resourcesRef.get();
        if (subjectResources != null) {
            subjectText = subjectResources.getString(StringResources.email_subject);
        } else {
            subjectText = null;
        }
        this.subject = subjectText == null ? "" : subjectText;
        Resources bodyResources = this.resourcesRef.get();
        if (bodyResources != null) {
            bodyText = bodyResources.getString(StringResources.email_body);
        } else {
            bodyText = null;
        }
        this.body = bodyText == null ? "" : bodyText;
    }

    @Override
    public String getBody() {
        return this.body;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public String getSubject() {
        return this.subject;
    }
}
