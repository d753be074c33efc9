package app.sdk;

public final class DefaultKeyResolver extends TypeSubstitutionRefiner {
    @Override
    public final ValidatedOptions refineType(TypeKey key) {
        CapturedTypeKey other;
        ParamChecks.checkNotNull(key, "key");
        if (key instanceof CapturedTypeKey) {
            other = (CapturedTypeKey) key;
        } else {
            other = null;
        }
        if (other == null) {
            return null;
        }
        if (other.projection().isStarProjection()) {
            return new ProjectionValue(other.projection().getType(), 3);
        }
        return other.projection();
    }
}
