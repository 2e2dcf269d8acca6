package bagmessages

/** Texts the bag shows about its lines. */
interface MyBagUiMapperMessageProvider {
    /** The header over the saved-for-later list, for count saved items. */
    fun getSavedItemsMessage(count: Int): String

    /** The banner text after the line named itemName was updated (no cart message came back). */
    fun getMessage(itemName: String): CharSequence

    /** The banner text after lines moved to another store (no cart message came back). */
    fun provide(): String
}
