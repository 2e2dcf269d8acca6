// Stand-in for the Medallia Digital feedback SDK: no survey service is reachable, so calls report an error.
package com.medallia.digital.mobilesdk;

import android.app.Application;
import java.util.function.Consumer;

public final class MedalliaDigital {
    private MedalliaDigital() {
    }

    public static void init(Application application, String apiToken, MDResultCallback callback) {
        callback.onError(new MDExternalError("Medallia feedback is not available"));
    }

    public static void setCustomParameter(String name, Object value) {
    }

    public static void setCustomInterceptListener(MDCustomInterceptListener listener) {
    }

    public static void customInterceptTrigger(
            String engagementId, MDInterceptActionType actionType, Consumer<MDExternalError> onError) {
        onError.accept(new MDExternalError("Medallia feedback is not available"));
    }
}
