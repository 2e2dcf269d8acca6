/*
 * Lists the three environments the code can target: stage, test and production.
 */
package com.valvirex.velmedex.barclays.domain.utils.model;

import androidx.annotation.Keep;

@Keep
public enum BarclaysEnvironment {
    STAGE,
    TEST,
    PRODUCTION;

    private BarclaysEnvironment() {
    }
}
