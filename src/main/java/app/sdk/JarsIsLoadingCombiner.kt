/*
 * Counts as loading only while no jars are present, and null jars count as empty.
 */
package app.sdk

internal fun isLoadingCombiner(isLoading: Boolean, jars: List<Jar>?): Boolean {
  return isLoading && jars.orEmpty().isEmpty()
}
