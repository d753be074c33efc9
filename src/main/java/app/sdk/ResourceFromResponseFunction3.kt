/*
 * Wraps a suspend request so that calling it returns the response body on success and throws
 * otherwise. A null body on success gives IllegalStateException. A failed response whose error
 * body parses gives ApiErrorException with the code and display message. A failed response without
 * a parsed error body gives ApiException with just the code.
 */
package app.sdk

import com.minolia.api.cards.json.CardResponse
import com.minolia.api.error.json.ApiErrorJson

class ResourceFromResponseFunction3 {
    val request: suspend () -> ApiResponse
    constructor(request: suspend () -> ApiResponse) {
        this.request = request
    }

    public suspend operator fun invoke(): Any {
        val s: ApiResponse = this.request.invoke()
        if (s.raw.isSuccessful()) {
            if (Unit.javaClass == CardResponse::class.java) {
                return Unit as CardResponse
            }
            return s.body ?: throw IllegalStateException("Required value was null.")
        }
        val c = s.errorBody
        val jsonStr2: ApiErrorJson.ErrorJson? = if (c != null) parseErrorJson(c) else null
        val raw = s.raw;
        if (jsonStr2 == null)
          throw app.sdk.ApiException(raw.code)
        throw app.sdk.ApiErrorException(raw.code, jsonStr2.displayMessage)
    }
}
