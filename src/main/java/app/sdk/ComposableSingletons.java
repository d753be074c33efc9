/*
 * Holds one shared ce1, built once at class load from ComposableLambdaHolder.instance.
 */
package app.sdk;

public final class ComposableSingletons {

    public static final ce1 sharedLambda = o8e.d(1699492330, ComposableLambdaHolder.instance, false);
}
