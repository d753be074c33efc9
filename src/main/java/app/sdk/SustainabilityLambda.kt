/*
 * True only once loading has ended and a sustainability text exists, and an empty string still
 * counts.
 */
package app.sdk

class SustainabilityLambda {
    operator fun invoke(isLoading: Boolean, sustainabilityText: String?): Boolean {
        return !isLoading && sustainabilityText != null
    }
}
