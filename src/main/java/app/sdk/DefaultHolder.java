/*
 * Exposes one shared LazyKt instance, created when the interface initializes.
 */
package app.sdk;

import kotlin.LazyKt;

public interface DefaultHolder {

    LazyKt defaultInstance = new LazyKt();
}
