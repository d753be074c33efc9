/*
 * Wraps Retrofit calls so that a service method declared as Call<ApiResponse<T>> hands back every
 * HTTP answer as a successful Response carrying an ApiResponse. That ApiResponse holds the status
 * code, the message, the parsed body and the error body. The factory checks the declared type and
 * tells Retrofit to convert the body as T. It then adapts each call into ApiResponseCall, which
 * forwards everything else to the real call.
 */
package app.sdk

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Lets Retrofit interfaces return ApiResponse: every HTTP answer, success or not, becomes one. */
class AppCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories; for example, Call<User> is
        // passed over, while Call<ApiResponse<User>> is taken with body type User.
        if (getRawType(returnType) != Call::class.java) return null
        val apiType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(apiType) != ApiResponse::class.java) return null
        val bodyType = getParameterUpperBound(0, apiType as ParameterizedType)
        return object : CallAdapter<Any, Call<ApiResponse<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResponse<Any>> = ApiResponseCall(call)
        }
    }

    private class ApiResponseCall<T>(private val delegate: Call<T>) : Call<ApiResponse<T>> {
        override fun enqueue(callback: Callback<ApiResponse<T>>) = delegate.enqueue(object : Callback<T> {
            // Non-2xx answers also arrive here, so callers must check status.isSuccessful; only
            // transport or conversion errors reach onFailure.
            override fun onResponse(call: Call<T>, response: Response<T>) =
                callback.onResponse(this@ApiResponseCall, Response.success(response.toApiResponse()))

            override fun onFailure(call: Call<T>, t: Throwable) = callback.onFailure(this@ApiResponseCall, t)
        })

        override fun execute(): Response<ApiResponse<T>> = Response.success(delegate.execute().toApiResponse())
        override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()

        private fun Response<T>.toApiResponse() = ApiResponse<T>(ApiResponse.Status(code(), message()), body(), errorBody())
    }
}
