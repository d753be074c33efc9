/*
 * Loads jars through the repository's jar API service, making the page call with Int.MAX_VALUE.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.jars.json.JarResponse

class JarsFetcher(private val cache: JarRepositoryImpl) : suspend () -> ApiResponse<PaginatedResponse<JarResponse>> {
    override suspend operator fun invoke(): ApiResponse<PaginatedResponse<JarResponse>> = cache.jarsApiService.getJarsPage(Int.MAX_VALUE)
}
