/*
 * Marker interface that adds no members beyond AnnotatedDeclaration's own.
 */
package app.sdk;

public interface ChartStyle extends AnnotatedDeclaration {
}
