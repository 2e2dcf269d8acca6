/*
 * Declares an empty final class with no fields or methods.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.model;

public final class ErrorMessageResponse {
}
