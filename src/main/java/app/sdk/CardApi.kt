/*
 * Declares the card endpoints as Retrofit suspend calls, each returning its body wrapped in
 * ApiResponse. Most routes sit under the v1 cards path, but token creation and the PIN update sit
 * under a provider prefix. Frozen status, expiry date and status updates all PATCH one shared card
 * URL.
 */
package app.sdk

import com.minolia.api.cards.json.AddToWalletResponseBody
import com.minolia.api.cards.json.CardPanRequest
import com.minolia.api.cards.json.CardPanResponse
import com.minolia.api.cards.json.CardResponse
import com.minolia.api.cards.json.CardTokenRequest
import com.minolia.api.cards.json.CardTokenResponse
import com.minolia.api.cards.json.PinSetupUrlResponse
import com.minolia.api.cards.json.UpdateCardExpiryDateRequestBody
import com.minolia.api.cards.json.UpdateCardFrozenStatusRequestBody
import com.minolia.api.cards.json.UpdateCardPinRequest
import com.minolia.api.cards.json.UpdateCardStatusRequestBody
import com.minolia.api.common.json.PaginatedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CardApi {
    /**
     * This relative path resolves against the same base URL as the v1 routes, only under the
     * provider prefix.
     */
    @POST("providers/onederful/card/{card_id}/token/")
    suspend fun createCardToken(
        @Path("card_id") cardId: String,
        @Body body: CardTokenRequest,
    ): ApiResponse<CardTokenResponse>

    @GET("v1/cards/{card_id}/get_pin_setup_url/")
    suspend fun getPinSetupUrl(
        @Path("card_id") cardId: String
    ): ApiResponse<PinSetupUrlResponse>

    @POST("v1/cards/{card_id}/add-to-wallet/google-wallet/")
    suspend fun addToGoogleWallet(
        @Path("card_id") cardId: String
    ): ApiResponse<AddToWalletResponseBody>

    /**
     * This URL is the same one used by updateCardExpiryDate and updateCardStatus, so only the body
     * type decides which card field the server changes.
     */
    @PATCH("v1/cards/{card_id}/")
    suspend fun updateCardFrozenStatus(
        @Path("card_id") cardId: String,
        @Body body: UpdateCardFrozenStatusRequestBody,
    ): ApiResponse<CardResponse>

    /**
     * With a Unit response, the result is judged from ApiResponse alone and no body is parsed.
     */
    @POST("v1/cards/{card_id}/commit_pin_change/")
    suspend fun commitPinChange(
        @Path("card_id") cardId: String
    ): ApiResponse<Unit>

    /**
     * The account id is the only query sent, so no page cursor is passed and the result is one
     * PaginatedResponse.
     */
    @GET("v1/cards/")
    suspend fun listCards(
        @Query("account_id") accountId: String,
    ): ApiResponse<PaginatedResponse<CardResponse>>

    @POST
    suspend fun getCardPan(
        @Url url: String,
        @Body body: CardPanRequest,
    ): ApiResponse<CardPanResponse>

    @PATCH("v1/cards/{card_id}/")
    suspend fun updateCardExpiryDate(
        @Path("card_id") cardId: String,
        @Body body: UpdateCardExpiryDateRequestBody,
    ): ApiResponse<CardResponse>

    @PATCH("v1/cards/{card_id}/")
    suspend fun updateCardStatus(
        @Path("card_id") cardId: String,
        @Body body: UpdateCardStatusRequestBody,
    ): ApiResponse<CardResponse>

    @PATCH("providers/onederful/card/{card_id}/pin/")
    suspend fun updateCardPin(
        @Path("card_id") cardId: String,
        @Body body: UpdateCardPinRequest,
    ): ApiResponse<Unit>
}
