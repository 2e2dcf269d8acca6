package bag

/**
 * The last thing the user did with the bag (it holds items, or checkout was tapped), read after
 * sign-in to decide whether the guest bag is merged.
 */
interface BagInteractionListener {
    var bagInteraction: BagInteraction

    fun getInteraction(): BagInteraction = bagInteraction

    fun send(interaction: BagInteraction) {
        bagInteraction = interaction
    }

    enum class BagInteraction {
        BagHasItems,
        CheckoutButtonTapped,
        Other
    }
}
