/*
 * Declares a final class with no fields or methods, so it carries no state or behaviour.
 */
package com.valvirex.velmedex.domain.home.account.address.model;

public final class AddressResponseModelsKt {
}
