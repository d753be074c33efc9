/*
 * Returns the first non-null error, checked in the order first, second, third, or null when all
 * three are null.
 */
package app.sdk

class ErrorMessageCombiner(
    private val firstError: Exception?,
    private val secondError: Exception?,
    private val thirdError: Exception?
) {
    fun combine(): Exception? =
        listOfNotNull(firstError, secondError, thirdError).firstOrNull()
}
