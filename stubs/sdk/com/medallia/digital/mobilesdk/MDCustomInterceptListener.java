// Stand-in for Medallia's custom intercept listener.
package com.medallia.digital.mobilesdk;

public abstract class MDCustomInterceptListener {
    public abstract void onTargetEvaluationSuccess(MDCustomInterceptListenerData listenerData);
}
