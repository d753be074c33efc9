/*
 * Stateless singleton whose zza ignores its input and always returns wnd.j(new u6f(5)).
 */
package app.sdk;

public final class TimeoutMapper implements k6g {
    public static final TimeoutMapper INSTANCE = new TimeoutMapper();
    @Override
    public d7g zza(Object t) {
        return wnd.j(new u6f(5));
    }
}
