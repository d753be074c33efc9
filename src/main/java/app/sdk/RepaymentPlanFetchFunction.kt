/*
 * Fetches the repayment plan for orderRole, unwrapping the response through resourceFromResponse.
 */
package app.sdk

suspend fun PnplRepositoryImpl.fetchRepaymentPlan(orderRole: String) = resourceFromResponse {
    pnplApiService.getRepaymentPlan(orderRole)
}
