/*
 * Lazy-delegate initializer that returns the shared NetworkComponent from getInstance.
 */
package app.barclays.card

import app.barclays.network.NetworkComponent

internal object NetworkComponentFactory : () -> NetworkComponent {
    public override fun invoke(): NetworkComponent {
        return NetworkComponent.getInstance()
    }
}
