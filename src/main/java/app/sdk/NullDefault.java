package app.sdk;

public final class NullDefault extends Lambda implements Function0 {
    public static final NullDefault INSTANCE = new NullDefault(0);

    public NullDefault(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
