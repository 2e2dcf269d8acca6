/*
 * Supplies a new AppDependencies on every call; the shared instance field reuses one factory
 * object, not one dependencies object.
 */
package com.valvirex.wallet.barclays.app.presentation.main

import dependencies.AppDependencies

internal class MainActivityDefaultFactory : Function0<AppDependencies> {
        override fun invoke(): AppDependencies = AppDependencies()

        companion object {
            @JvmField
            val instance: MainActivityDefaultFactory = MainActivityDefaultFactory()
        }
    }
