/*
 * Forwards a no-argument call to onAfterpayCopyClick on the MyBagFragment receiver.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

private class AfterpayCopyClickRef(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (receiver as MyBagFragment).onAfterpayCopyClick()
    }
}
