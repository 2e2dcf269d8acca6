/*
 * Shows Braze content cards limited to one feed. When the view is created, it subscribes to
 * content-card updates and then requests a refresh. For each update, its handler strips every card
 * whose extras lack a matching "feed_type". onDestroy drops the subscription.
 */
package com.velmedex.notifications.braze

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.ui.contentcards.ContentCardsFragment

class BrazeContentCard(): ContentCardsFragment() {

    // The feed type rides in the arguments, so a fragment the system recreates keeps it.
    constructor(feedType: String) : this() {
        arguments = Bundle().apply { putString("feed_type", feedType) }
    }

    /**
     * requireArguments throws when the fragment was built with the no-argument constructor and no
     * arguments were set afterwards.
     */
    private val feedType: String
        get() = requireArguments().getString("feed_type").orEmpty()

    private lateinit var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>

    private fun unsubscribeFromContentCards() {
        // Skips removal when no subscriber was ever created, since reading an unset lateinit would
        // throw.
        if(::contentCardsSubscriber.isInitialized) {
            val braze = Braze.getInstance(requireContext())
            braze.removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
        }
    }

    private fun subscribeToFeed(feedType: String) {
        val braze = Braze.getInstance(requireContext())
        // Removing any earlier subscriber first keeps a recreated view from leaving two handlers
        // registered.
        unsubscribeFromContentCards()
        createSubscriber(feedType)
        braze.subscribeToContentCardsUpdates(contentCardsSubscriber)
        braze.requestContentCardsRefresh(true)
    }
    private fun createSubscriber(feedType: String){
        contentCardsSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            filterCardsByFeed(feedType, event)
        }
    }

    /**
     * Removes cards in place through the iterator from the list the event holds. With feedType
     * "a", a card tagged "a" stays, while one tagged "b" or one with no tag is removed.
     */
    private fun filterCardsByFeed (feedType: String, event: ContentCardsUpdatedEvent){
        val contentCards = event.allCards.iterator()
        while (contentCards.hasNext()) {
            val contentCard = contentCards.next()
            if (contentCard.extras.containsKey("feed_type")) {
                if (feedType != contentCard.extras["feed_type"]) {
                    contentCards.remove()
                }
            } else {
                contentCards.remove()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The subscription and refresh are set up before the base class builds its view.
        subscribeToFeed(feedType)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops updates from reaching this handler once the fragment is destroyed.
        unsubscribeFromContentCards()
    }

}
