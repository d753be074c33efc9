package app.sdk

import com.minolia.api.transfer.json.ExternalTransferRequestBody
import com.minolia.api.transfer.json.ExternalTransferResponseBody
import kotlinx.coroutines.flow.Flow

/** Sends an external transfer from the given account to the contact's details. */
internal suspend fun TransfersRepositoryImpl.externalTransfer(
    source: AccountId,
    destination: BankContact,
    amount: CurrencyAmount,
    reference: String,
): ApiResponse<ExternalTransferResponseBody> = externalTransferApiService.createExternalTransfer(
    ExternalTransferRequestBody(
        source = ExternalTransferRequestBody.TransferTarget(
            id = source.value,
            type = "account",
        ),
        destination = ExternalTransferRequestBody.TransferTarget(
            id = destination.detailsId,
            type = "contact_details",
        ),
        amount = amount.amount.toPlainString(),
        description = reference,
    )
)

/** The external transfer as a load: loading, then the server's receipt, or its error. */
fun TransfersRepositoryImpl.externalTransferFlow(
    source: AccountId,
    destination: BankContact,
    amount: CurrencyAmount,
    reference: String,
): Flow<Resource<ExternalTransferResponseBody>> = asFlow { resourceFromResponse { externalTransfer(source, destination, amount, reference) } }
