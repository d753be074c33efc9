/*
 * Supplies a new VersionInfo built from the fixed numbers 13, 14 and 31 on every create call.
 */
package app.sdk;

public final class VersionInfoProvider implements Provider2 {
    @Override
    public final Object create() {
        return new VersionInfo(13, 14, 31);
    }
}
