package app.sdk;

public final class JarIdSelector extends rg6 implements a54 {

    /**
     * A shared stateless instance. invoke returns the request's jarId and throws
     * ClassCastException for any other type.
     */
    public static final JarIdSelector INSTANCE = new JarIdSelector(1);

    public JarIdSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        PreferenceRequest it = (PreferenceRequest) obj;
        rf5.f(it, "it");
        return it.jarId;
    }
}
