/*
 * Picks the grown jar list for the GROW segment and the other list for OTHER.
 */
package app.sdk

internal fun jarsToDisplayCombiner(
  mode: JarsTabViewModel.JarsTabSegment,
  grownJars: List<Jar>,
  otherJars: List<Jar>,
): List<Jar> {
  return when (mode) {
    JarsTabViewModel.JarsTabSegment.GROW -> grownJars
    JarsTabViewModel.JarsTabSegment.OTHER -> otherJars
  }
}
