// Stand-in for the Google Places SDK entry point: its client asks the Places web service on the app's API host
// (VelmedexConfig's base URL, the stand-in backend: maps/api/place/autocomplete/json) for the query's predictions.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvirex.velmedex.config.VelmedexConfig;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Places {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private Places() {
    }

    /**
     * Ignores the key and keeps no state, so createClient works without it; Google's SDK throws
     * from createClient until initialize has run.
     */
    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        String baseUrl = VelmedexConfig.Companion.getInstance(context).getApiBaseUrl();
        return request -> Tasks.call(EXECUTOR, () -> {
            URL url = new URL(baseUrl + "maps/api/place/autocomplete/json?types=address&input="
                    + URLEncoder.encode(request.getQuery(), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            List<AutocompletePrediction> predictions = new ArrayList<>();
            // An HTTP error status makes getInputStream throw an IOException, and the task fails
            // with that, not with Google's ApiException.
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                for (JsonElement p : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("predictions")) {
                    JsonObject o = p.getAsJsonObject();
                    predictions.add(new AutocompletePrediction(o.get("place_id").getAsString(), o.get("description").getAsString()));
                }
            } finally {
                connection.disconnect();
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }
}
