// Stand-in for the Sardine device-intelligence SDK's UpdateOptions, which no registry serves.
package com.sardine.ai.mdisdk;

public final class UpdateOptions {
    final String flow;
    final String userId;
    final String sessionKey;

    UpdateOptions(String flow, String userId, String sessionKey) {
        this.flow = flow;
        this.userId = userId;
        this.sessionKey = sessionKey;
    }

    public static final class Builder {
        private String flow;
        private String userId;
        private String sessionKey;

        public Builder setFlow(String flow) {
            this.flow = flow;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public UpdateOptions build() {
            return new UpdateOptions(flow, userId, sessionKey);
        }
    }
}
