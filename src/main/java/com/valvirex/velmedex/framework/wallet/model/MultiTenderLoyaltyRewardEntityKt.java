/*
 * Holds one private empty-string constant for the loyalty reward entity.
 */
package com.valvirex.velmedex.framework.wallet.model;

public final class MultiTenderLoyaltyRewardEntityKt
{
    private static final String EMPTY_STRING = "";
}
