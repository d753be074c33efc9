package app.sdk

import com.minolia.api.categoryspendingtargets.json.CreateSpendingTargetRequestBody
import com.minolia.api.categoryspendingtargets.json.UpdateSpendingTargetRequestBody
import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse

interface SpendingTargetApi {
    /**
     * month and year filter by target_date; pageSize sets the page size of the paginated response.
     */
    @h94("v1/spending_targets/")
    suspend fun getSpendingTargets(
        @ir8("page_size") pageSize: Int,
        @ir8("target_date__month") month: Int,
        @ir8("target_date__year") year: Int
    ): s59<PaginatedResponse<GlobalSpendingTargetResponse>>

    /**
     * Creates and updates take lists, so several targets change in one request.
     */
    @bv7("v1/spending_targets/")
    suspend fun createSpendingTargets(@bo0 body: List<CreateSpendingTargetRequestBody>): s59<List<GlobalSpendingTargetResponse>>

    @st7("v1/spending_targets/")
    suspend fun updateSpendingTargets(@bo0 body: List<UpdateSpendingTargetRequestBody>): s59<List<GlobalSpendingTargetResponse>>

    /**
     * The id fills the {spending_target_id} path segment.
     */
    @y72("v1/spending_targets/{spending_target_id}/")
    suspend fun deleteSpendingTarget(@jy7("spending_target_id") id: String): s59<Unit>
}
