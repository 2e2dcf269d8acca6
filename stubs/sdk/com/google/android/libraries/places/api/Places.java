// Stand-in for the Google Places SDK entry point: no place service is reachable, so clients find no predictions.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.util.Collections;

public final class Places {
    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return request -> Tasks.forResult(new FindAutocompletePredictionsResponse(Collections.emptyList()));
    }
}
