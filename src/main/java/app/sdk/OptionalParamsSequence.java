package app.sdk;

/**
 * An algorithm and its optional parameters.
 */
public final class OptionalParamsSequence extends AbstractEncodable {

    public t0 algorithm;
    /**
     * optional parameters
     */
    public uu0 parameters;

    /**
     * Converts the input to an instance of this class.
     *
     * @param o input
     * @return the input itself if it already is an instance, a parsed instance otherwise, or null for null input
     */
    public static OptionalParamsSequence getInstance(AbstractEncodable o) {
        if (o instanceof OptionalParamsSequence) {
            return (OptionalParamsSequence) o;
        }

        // Element 0 always holds the algorithm; element 1 is optional and holds the parameters
        // inside an m1 wrapper, which is unwrapped before parsing.
        if (o != null) {
            RequestPayload seq = RequestPayload.D(o);

            OptionalParamsSequence result = new OptionalParamsSequence();
            result.algorithm = t0.G(seq.F(0));
            if (seq.size() > 1) {
                result.parameters = uu0.p(q0.D((((m1) seq.F(1)).c).g()));
            }

            return result;
        }

        return null;
    }

    @Override
    public Spec g() {

        ListBuilder2 v = new ListBuilder2(2);

        v.a(algorithm);

        // The parameters are written only when set, wrapped with tag 0, matching the optional
        // second element read by getInstance.
        if (parameters != null) {
            v.a(new q82(true, 0, parameters));
        }

        return new CompositeSpec(v);
    }
}
