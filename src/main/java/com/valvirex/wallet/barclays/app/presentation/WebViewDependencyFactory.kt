/*
 * Factory function that builds a new AppDependencies instance on every call.
 */
package com.valvirex.wallet.barclays.app.presentation

import common.AppDependencies

internal object WebViewDependencyFactory : () -> AppDependencies {
    override fun invoke() = AppDependencies()
}
