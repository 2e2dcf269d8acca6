/*
 * An eligibility outcome: one of two providers, both of them, or none.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.model;

import androidx.annotation.Keep;

@Keep
public enum EligibilityResult {
    GOOGLE,
    SAMSUNG,
    BOTH,
    NONE
}
