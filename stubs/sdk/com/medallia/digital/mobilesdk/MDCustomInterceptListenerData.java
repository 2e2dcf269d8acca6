// Stand-in for the engagement Medallia hands to a custom intercept listener.
package com.medallia.digital.mobilesdk;

public class MDCustomInterceptListenerData {
    private final String engagementId;
    private final CustomInterceptPayload customInterceptPayload;

    public MDCustomInterceptListenerData(String engagementId, CustomInterceptPayload customInterceptPayload) {
        this.engagementId = engagementId;
        this.customInterceptPayload = customInterceptPayload;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public CustomInterceptPayload getCustomInterceptPayload() {
        return customInterceptPayload;
    }

    public static class CustomInterceptPayload {
        private final String titleText;
        private final String subtitleText;
        private final String provideFeedbackText;
        private final String declineText;

        public CustomInterceptPayload(String titleText, String subtitleText, String provideFeedbackText, String declineText) {
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.provideFeedbackText = provideFeedbackText;
            this.declineText = declineText;
        }

        public String getTitleText() {
            return titleText;
        }

        public String getSubtitleText() {
            return subtitleText;
        }

        public String getProvideFeedbackText() {
            return provideFeedbackText;
        }

        public String getDeclineText() {
            return declineText;
        }
    }
}
