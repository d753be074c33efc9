/*
 * Ten-parameter function type returning R, declaring no members of its own.
 */
package app.sdk;

public interface ComposableFunction10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends ReturningFunction<R> {
}
