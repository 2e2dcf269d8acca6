package bagmessages

/** Texts the bag shows about its lines. */
interface MyBagUiMapperMessageProvider {
    /** The header over the saved-for-later list, for count saved items. */
    fun getSavedItemsMessage(count: Int): String
}
