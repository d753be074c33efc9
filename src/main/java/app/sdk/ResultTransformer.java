package app.sdk;

/**
 * A listener that maps an object to a result within a scope.
 */
public interface ResultTransformer extends Listener {
    Object transform(TransformScope scope, Object obj);
}
