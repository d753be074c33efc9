/*
 * Asynchronous fetch of a request, plus a transform of layout bounds.
 */
package app.sdk;

public interface DataSource {
  Object fetch(SourceRequest request, Continuation2 continuation);

  LayoutBounds transform(LayoutBounds layoutBounds);
}
