/*
 * Declares Retrofit suspend endpoints for bill groups: a date-ranged paginated list, a
 * single-group fetch, and three PATCH calls that share one URL and differ only in their request
 * body type. Every call returns its result wrapped in ApiResponse.
 */
package app.sdk

import com.minolia.api.bills.json.BillGroupResponse
import com.minolia.api.bills.json.RetrackBillRequestBody
import com.minolia.api.bills.json.UpdateBillFrequencyRequestBody
import com.minolia.api.bills.json.UpdateBillStatusRequestBody
import com.minolia.api.common.json.PaginatedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface BillGroupsApi {

    /**
     * fromDate maps to date__gte (inclusive) and toDate to date__lt (exclusive), so back-to-back
     * ranges never overlap; dates are passed as already-formatted strings.
     */
    @GET("v1/bill_groups/")
    suspend fun getBillGroups(
        @Query("date__gte") fromDate: String,
        @Query("date__lt") toDate: String,
        @Query("page_size") pageSize: Int
    ): ApiResponse<PaginatedResponse<BillGroupResponse>>

    /**
     * This call, retrackBill and updateBillStatus hit the same PATCH path and differ only in which
     * body they serialize.
     */
    @PATCH("v1/bill_groups/{bill_group_id}/")
    suspend fun updateBillFrequency(
        @Path("bill_group_id") billGroupId: String,
        @Body body: UpdateBillFrequencyRequestBody,
    ): ApiResponse<Unit>

    @PATCH("v1/bill_groups/{bill_group_id}/")
    suspend fun retrackBill(
        @Path("bill_group_id") billGroupId: String,
        @Body body: RetrackBillRequestBody,
    ): ApiResponse<Unit>

    @PATCH("v1/bill_groups/{bill_group_id}/")
    suspend fun updateBillStatus(
        @Path("bill_group_id") billGroupId: String,
        @Body body: UpdateBillStatusRequestBody
    ): ApiResponse<Unit>

    @GET("v1/bill_groups/{bill_group_id}/")
    suspend fun getBillGroup(
        @Path("bill_group_id") billGroupId: String
    ): ApiResponse<BillGroupResponse>
}
