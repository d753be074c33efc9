/*
 * True only when loading has finished, GROW is selected and jars is non-null and non-empty.
 */
package app.sdk

internal fun resultSummaryPredicate(
  isLoading: Boolean,
  mode: JarsTabViewModel.JarsTabSegment,
  jars: List<Jar>?,
): Boolean {
  return !isLoading && mode == JarsTabViewModel.JarsTabSegment.GROW && jars?.isNotEmpty() == true
}
