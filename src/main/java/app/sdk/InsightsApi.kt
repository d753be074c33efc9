package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.userreports.json.GetInsightsReportsResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The user's weekly and monthly spending reports (UserReportRepository). */
internal interface InsightsApi {

    /** Reports whose report time lies in [from, to), newest first. */
    @GET("v1/insights/user_reports/")
    suspend fun getInsights(
        @Query("report_time__gte") from: String,
        @Query("report_time__lt") to: String,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<PaginatedResponse<GetInsightsReportsResponseBody>>

    @GET("v1/insights/user_reports/{report_id}/")
    suspend fun getInsightReport(@Path("report_id") reportId: String): ApiResponse<GetInsightsReportsResponseBody>
}
