/*
 * Callbacks for a write-review tap and a submit, each given a WriteReviewEvent.
 */
package cyreno

import events.WriteReviewEvent

interface WriteReviewListener {
    fun onWriteReviewTapped(writeReviewTapped: WriteReviewEvent)
    fun onWriteReviewSubmitted(writeReviewSubmitted: WriteReviewEvent)
}
