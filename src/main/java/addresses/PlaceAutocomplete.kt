/*
 * Turns a text query into address predictions by wrapping the Places Task callbacks in a
 * cancellable coroutine. Each instance keeps one session token for all its queries and an inFlight
 * flag, so a call made while another is pending is cancelled rather than queued.
 */
package addresses

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper around the Places API. This class is used to query the Places API and return the result
 * as a list of predictions
 */
internal class PlaceAutocomplete(private val placesClient: PlacesClient) {

    private val sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * Set just before the request and cleared in every listener; while it is true, new calls are
     * rejected.
     */
    private var inFlight = false

    /**
     * Passed to getFullText so the matched parts of each address come back bold.
     */
    private val boldSpan = StyleSpan(Typeface.BOLD)

    /**
     * Looks up location prediction for provided location string
     */
    suspend fun findPredictions(query: String): List<PlaceSuggestion> {
        return suspendCancellableCoroutine { cont ->
            if (inFlight || query.isBlank() || cont.isCancelled) {
                cont.cancel(CancellationException(""))
                return@suspendCancellableCoroutine
            }

            inFlight = true
            placesClient.findAutocompletePredictions(
                FindAutocompletePredictionsRequest.builder()
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .setSessionToken(sessionToken)
                    .setQuery(query)
                    .build()
            )
                .addOnSuccessListener {
                    val predictions = it.autocompletePredictions.map { prediction ->
                        PlaceSuggestion(
                            prediction.placeId,
                            prediction.getFullText(boldSpan)
                        )
                    }

                    // Cleared before resuming so that a call made right after resumption is not
                    // rejected.
                    inFlight = false
                    cont.resume(predictions)
                }
                .addOnFailureListener {
                    // Failures surface as cancellation, so the error itself does not reach the
                    // caller.
                    inFlight = false
                    cont.cancel()
                }
                .addOnCanceledListener {
                    inFlight = false
                    cont.cancel()
                }
        }
    }
}
