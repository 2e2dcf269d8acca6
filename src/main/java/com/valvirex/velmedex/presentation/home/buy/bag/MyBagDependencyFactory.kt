/*
 * Singleton factory that builds a new MyBagDependencies instance on every call.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import dependencies.MyBagDependencies

object MyBagDependencyFactory : () -> MyBagDependencies {
    override fun invoke(): MyBagDependencies = MyBagDependencies()
}
