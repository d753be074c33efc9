package app.sdk

import com.minolia.api.user.json.UpdateTaxRequirementRequestBody

// Body of the suspend lambda started by UserRepositoryImpl.updateTaxRequirement
internal suspend fun updateTaxRequirementCoroutine(
    repository: UserRepositoryImpl,
    taxYear: String,
    taxObligationId: String,
    obligation: String,
    amountDue: Boolean?,
    dueDate: String,
) = repository.userApiService.updateTaxRequirement(
    UpdateTaxRequirementRequestBody(
        UpdateTaxRequirementRequestBody.TaxObligation(
            taxYear = taxYear,
            taxObligationId = taxObligationId,
            obligation = obligation,
            amountDue = amountDue,
            dueDate = dueDate
        )
    )
)
