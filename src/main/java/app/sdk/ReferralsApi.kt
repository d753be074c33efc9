package app.sdk

import com.minolia.api.referrals.json.ReferralCodeResponseBody
import com.minolia.api.referrals.json.RegisterReferralCodeRequestBody
import com.minolia.api.referrals.json.RegisterReferralCodeResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The referral program: the user's own code and the code a new user was referred with. */
interface ReferralsApi {
    @GET("/v1/referrals/code/")
    suspend fun fetchReferralCode(): Response<ReferralCodeResponseBody>

    @POST("/v1/referrals/register/")
    suspend fun registerReferralCode(@Body body: RegisterReferralCodeRequestBody): Response<RegisterReferralCodeResponseBody>
}
