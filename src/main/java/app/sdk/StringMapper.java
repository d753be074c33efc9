/*
 * Wraps each input string in a StringValue and returns it as a future that is already complete.
 */
package app.sdk;

public final class StringMapper implements AsyncMapper {
    public static final StringMapper instance = new StringMapper();

    @Override
    public final FutureResult apply(Object input) {
        String str = (String) input;
        return FutureUtils.immediateFuture(new StringValue(str));
    }
}
