/*
 * Holds the latest bag interaction in a mutable property, starting at Other.
 */
package bag.state

import bag.BagInteractionListener
import bag.BagInteractionListener.BagInteraction

class BagInteractionStore : BagInteractionListener {
    override var bagInteraction: BagInteraction = BagInteraction.Other
}
