// Stand-in for Google Pay's TapAndPayClient, which no registry serves: a device without a wallet, so reads fail as the API is not there.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public class TapAndPayClient {
    TapAndPayClient() {}

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Tap and pay is not available on this device")));
    }

    public Task<List<TokenInfo>> listTokens() {
        return unavailable();
    }

    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        return unavailable();
    }

    // No wallet to open: nothing is started, so no activity result comes back.
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {}

    public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider, String displayName, int network, int requestCode) {}
}
