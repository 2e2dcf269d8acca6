package barclays.events

/** A result the card module hands back to the app (MessageViewModel.sendResult), kept as a breadcrumb. */
data class ResultEvent(val result: String, val resultCode: Int, val extras: Map<String, Any>)
