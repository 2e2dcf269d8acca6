// Stand-in for Medallia's intercept answer types.
package com.medallia.digital.mobilesdk;

public enum MDInterceptActionType {
    accepted,
    declined
}
