/*
 * Runs the given API call and returns its JarResponse body, turning a failed status into an
 * exception.
 */
package app.sdk

import com.minolia.api.jars.json.JarResponse

class JarResourceLambda(private val block: suspend () -> ApiResponse<JarResponse>): suspend () -> JarResponse {
	override suspend operator fun invoke(): JarResponse {
		val response = block()
		if (!response.status.isSuccessful) {
			// With a parsed error body the exception is ApiErrorException; if none is found, it is
			// ApiException.
			val error = response.errorBody?.let { it.parseErrorJson() }
			if (error == null) throw ApiException(response.status.message)
			else throw ApiErrorException(response.status.message, error.message)
		}
		// A successful response without a body still throws.
		return response.body ?: throw IllegalStateException(
			"Required value was null.".toString())
	}
}
