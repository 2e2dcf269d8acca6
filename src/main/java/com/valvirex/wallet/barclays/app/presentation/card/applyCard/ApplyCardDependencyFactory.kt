/*
 * Creates a fresh AppDependencies object each time it is invoked.
 */
package com.valvirex.wallet.barclays.app.presentation.card.applyCard

import common.AppDependencies

internal object ApplyCardDependencyFactory : () -> AppDependencies {
    override fun invoke() = AppDependencies()
}
