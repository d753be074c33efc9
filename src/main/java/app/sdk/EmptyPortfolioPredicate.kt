/*
 * True only when loading has finished, GROW is selected and jars is null or empty.
 */
package app.sdk

internal fun emptyPortfolioPredicate(
  isLoading: Boolean,
  mode: JarsTabViewModel.JarsTabSegment,
  jars: List<Jar>?,
): Boolean {
  return !isLoading &&
      mode == JarsTabViewModel.JarsTabSegment.GROW &&
      jars.orEmpty().isEmpty()
}
