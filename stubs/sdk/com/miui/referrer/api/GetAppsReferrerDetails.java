// Stand-in for Xiaomi GetApps' install referrer library (com.miui.referrer), which no registry here serves. The
// AppsFlyer SDK asks it where the app was installed from on Xiaomi devices: the referrer the store answers with, read from its bundle.
package com.miui.referrer.api;

import android.os.Bundle;

public final class GetAppsReferrerDetails {
    private final Bundle details;

    public GetAppsReferrerDetails(Bundle details) {
        this.details = details;
    }

    public String getInstallReferrer() {
        return details.getString("install_referrer");
    }

    public long getReferrerClickTimestampSeconds() {
        return details.getLong("referrer_click_timestamp_seconds");
    }

    public long getInstallBeginTimestampSeconds() {
        return details.getLong("install_begin_timestamp_seconds");
    }

    public long getReferrerClickTimestampServerSeconds() {
        return details.getLong("referrer_click_timestamp_server_seconds");
    }

    public long getInstallBeginTimestampServerSeconds() {
        return details.getLong("install_begin_timestamp_server_seconds");
    }

    public String getInstallVersion() {
        return details.getString("install_version");
    }
}
