/*
 * Builds its oyg base either from msf.v() or from a supplied zyg.
 */
package app.sdk;

public final class ResourceTimeline extends oyg implements d2h {
    public ResourceTimeline() {
        super(msf.v());
    }

    public ResourceTimeline(zyg instance) {
        super(instance);
    }
}
