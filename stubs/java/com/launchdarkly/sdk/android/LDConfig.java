// Stand-in for the LaunchDarkly Android client's LDConfig, which no registry serves: holds the mobile key and private attributes.
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.AttributeRef;
import java.util.HashSet;
import java.util.Set;

public class LDConfig {
    final String mobileKey;
    final Set<AttributeRef> privateAttributes;

    LDConfig(String mobileKey, Set<AttributeRef> privateAttributes) {
        this.mobileKey = mobileKey;
        this.privateAttributes = privateAttributes;
    }

    public static class Builder {
        private String mobileKey;
        private final Set<AttributeRef> privateAttributes = new HashSet<>();

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public Builder privateAttributes(String... attributeNames) {
            for (String name : attributeNames) privateAttributes.add(AttributeRef.fromPath(name));
            return this;
        }

        public LDConfig build() {
            return new LDConfig(mobileKey, privateAttributes);
        }
    }
}
