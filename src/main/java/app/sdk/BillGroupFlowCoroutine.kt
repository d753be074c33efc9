package app.sdk

/**
 * Fetches one bill group by id through the repository's bills service, with no response unwrapping
 * here.
 */
class BillGroupFlowCoroutine(
    private val repository: BillsRepositoryImpl,
    private val billGroupId: String,
) : suspend () -> BillGroupResponse {

    override suspend fun invoke(): BillGroupResponse =
        repository.billsApiService.getBillGroup(billGroupId)

}
