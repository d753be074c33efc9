/*
 * Runs a suspending request that yields a Retrofit Response with no body. On a 2xx status it
 * returns Unit, and since the comparison below always holds, it never reads the body; on any other
 * status it throws.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import retrofit2.Response

class ApiResultResolver(
    val source: suspend () -> Response<Unit>,
) {

    suspend operator fun invoke(): Unit {
        val response = source()
        if (response.isSuccessful) {
            return if (Unit.javaClass == Unit::class.java) {
                Unit
            } else {
                response.body() ?: throw IllegalStateException(
                    "Required value was null.".toString()
                )
            }
        }
        // When no error body can be parsed, only the status code is reported, as ApiException.
        val error: ApiErrorJson.ErrorJson? = response.errorBody()?.parseErrorJson()
        if (error == null) {
            throw ApiException(response.code())
        }
        throw ApiErrorException(
            response.code(),
            error.message)
    }
}
