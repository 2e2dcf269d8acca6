// Stand-in for the feature-flag service's datafile host (the app's VelmedexConfig.featureFlagService loads it at
// API host + "flags/datafile.json"): GET answers an Optimizely project datafile (version 4) built from data.json
// "flags" and "experiments". A flag is true or false, or {enabled, variables: {name: value}}; each becomes a feature
// with one rollout rule for everyone. An experiment is "key": "variation key", every user in that variation.
// POST stub/flags merges {flag: value} into the flags (and {experiments: {key: variation}} into the experiments), so a
// run can turn one on or off before the app loads them.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static stubs.backend.StubServer.obj;

final class Flags {

    private final JsonObject flags;
    private final JsonObject experiments;

    Flags(StubServer s) {
        flags = s.data.has("flags") ? s.data.getAsJsonObject("flags") : new JsonObject();
        experiments = s.data.has("experiments") ? s.data.getAsJsonObject("experiments") : new JsonObject();
        s.route("GET", "flags/datafile.json", r -> datafile());
        s.route("POST", "stub/flags", r -> merge(r.body));
    }

    private synchronized JsonObject merge(JsonObject changes) {
        changes.entrySet().forEach(e -> {
            if (e.getKey().equals("experiments")) e.getValue().getAsJsonObject().entrySet().forEach(x -> experiments.add(x.getKey(), x.getValue()));
            else flags.add(e.getKey(), e.getValue());
        });
        return flags;
    }

    private synchronized JsonObject datafile() {
        JsonArray features = new JsonArray();
        JsonArray rollouts = new JsonArray();
        JsonArray experimentList = new JsonArray();
        int n = 0;
        for (Map.Entry<String, JsonElement> f : flags.entrySet()) {
            n++;
            JsonElement v = f.getValue();
            boolean enabled = v.isJsonPrimitive() ? v.getAsBoolean()
                    : !v.getAsJsonObject().has("enabled") || v.getAsJsonObject().get("enabled").getAsBoolean();
            JsonArray variables = new JsonArray();
            JsonArray values = new JsonArray();
            if (v.isJsonObject() && v.getAsJsonObject().has("variables")) {
                int m = 0;
                for (Map.Entry<String, JsonElement> var : v.getAsJsonObject().getAsJsonObject("variables").entrySet()) {
                    String id = "var" + n + "_" + (++m);
                    JsonElement value = var.getValue();
                    String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
                    variables.add(obj("id", id, "key", var.getKey(), "type", type(value), "defaultValue", text));
                    values.add(obj("id", id, "value", text));
                }
            }
            String rollout = "rollout" + n;
            features.add(obj("id", "feature" + n, "key", f.getKey(), "rolloutId", rollout,
                    "experimentIds", new JsonArray(), "variables", variables));
            rollouts.add(obj("id", rollout, "experiments", List.of(rule(rollout, "rule" + n, "on" + n, enabled, values))));
        }
        for (Map.Entry<String, JsonElement> e : experiments.entrySet()) {
            n++;
            JsonObject experiment = rule("layer" + n, e.getKey(), "variation" + n, true, new JsonArray());
            experiment.getAsJsonArray("variations").get(0).getAsJsonObject().addProperty("key", e.getValue().getAsString());
            experimentList.add(experiment);
        }
        return obj("version", "4", "projectId", "1", "accountId", "1", "revision", "1", "anonymizeIP", true,
                "botFiltering", false, "attributes", new JsonArray(), "audiences", new JsonArray(),
                "typedAudiences", new JsonArray(), "events", new JsonArray(), "groups", new JsonArray(),
                "experiments", experimentList, "featureFlags", features, "rollouts", rollouts);
    }

    /** A running rule (rollout rule or experiment) that puts all traffic into its one variation. */
    private static JsonObject rule(String layerId, String key, String variationId, boolean enabled, JsonArray values) {
        return obj("id", key + "_id", "key", key, "status", "Running", "layerId", layerId, "audienceIds", new JsonArray(),
                "forcedVariations", new JsonObject(),
                "trafficAllocation", List.of(obj("entityId", variationId, "endOfRange", 10000)),
                "variations", List.of(obj("id", variationId, "key", variationId, "featureEnabled", enabled, "variables", values)));
    }

    private static String type(JsonElement value) {
        if (!value.isJsonPrimitive()) return "json";
        if (value.getAsJsonPrimitive().isBoolean()) return "boolean";
        if (value.getAsJsonPrimitive().isNumber()) return value.getAsString().contains(".") ? "double" : "integer";
        return "string";
    }
}
