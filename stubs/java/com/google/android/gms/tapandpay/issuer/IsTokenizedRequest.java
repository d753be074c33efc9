// Stand-in for Google Pay's IsTokenizedRequest, which no registry serves: which card to look for in the wallet.
package com.google.android.gms.tapandpay.issuer;

public final class IsTokenizedRequest {
    public final String identifier;
    public final int network;
    public final int tokenServiceProvider;

    IsTokenizedRequest(String identifier, int network, int tokenServiceProvider) {
        this.identifier = identifier;
        this.network = network;
        this.tokenServiceProvider = tokenServiceProvider;
    }

    public static final class Builder {
        private String identifier;
        private int network;
        private int tokenServiceProvider;

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setNetwork(int network) {
            this.network = network;
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            this.tokenServiceProvider = tokenServiceProvider;
            return this;
        }

        public IsTokenizedRequest build() {
            return new IsTokenizedRequest(identifier, network, tokenServiceProvider);
        }
    }
}
