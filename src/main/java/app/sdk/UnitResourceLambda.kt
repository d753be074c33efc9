/*
 * Runs an API call with no body and only checks its status: it returns normally on success and
 * throws on failure.
 */
package app.sdk

class UnitResourceLambda(
	private val block: suspend () -> ApiResponse<Unit>,
): suspend () -> Unit {
	override suspend operator fun invoke() {
		val response = block()
		if (!response.status.isSuccessful) {
			// If parsing yields an error, ApiErrorException is thrown; a null result falls back to
			// ApiException.
			val error = response.errorBody?.let { it.parseErrorJson() }
			if (error == null) {
				throw ApiException(response.status.message)
			} else {
				throw ApiErrorException(response.status.message, error.message)
			}
		}
	}
}
