// Stand-in for Google Pay's TapAndPayClient, which no registry serves: the device's wallet, not rebuilt. It keeps in
// memory the cards pushed to it (one wallet per application); a push or a resume opens the wallet's screen for the
// caller's result, and that screen's answer comes back as the caller's activity result.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TapAndPayClient {
    /** The wallet's screen that confirms a card pushed to it or resumed in it. */
    public static final String ACTION_TOKENIZE = "com.google.android.gms.tapandpay.TOKENIZE";
    /** A card the wallet holds ready to pay (not 3, the state of a card the app resumes). */
    static final int STATE_ACTIVE = 5;
    private static final Map<Context, List<TokenInfo>> WALLETS = new WeakHashMap<>();
    private final List<TokenInfo> tokens;

    TapAndPayClient(Context context) {
        synchronized (WALLETS) {
            tokens = WALLETS.computeIfAbsent(context.getApplicationContext(), c -> new ArrayList<>());
        }
    }

    public Task<List<TokenInfo>> listTokens() {
        synchronized (tokens) {
            return Tasks.forResult(new ArrayList<>(tokens));
        }
    }

    /** Whether the wallet holds the card with these last digits on this network and token service provider. */
    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        synchronized (tokens) {
            for (TokenInfo token : tokens) {
                if (token.getFpanLastFour().equals(request.identifier) && token.getNetwork() == request.network
                        && token.getTokenServiceProvider() == request.tokenServiceProvider) {
                    return Tasks.forResult(true);
                }
            }
            return Tasks.forResult(false);
        }
    }

    /** The wallet takes the card of the push data and opens its screen. */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        synchronized (tokens) {
            tokens.add(new TokenInfo("token-" + request.opaquePaymentCard, request.lastDigits, request.network, request.tokenServiceProvider, STATE_ACTIVE));
        }
        activity.startActivityForResult(new Intent(ACTION_TOKENIZE).putExtra("display_name", request.displayName), requestCode);
    }

    /** A card waiting in the wallet becomes ready to pay; the wallet opens its screen. */
    public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider, String displayName, int network, int requestCode) {
        synchronized (tokens) {
            for (int i = 0; i < tokens.size(); i++) {
                TokenInfo token = tokens.get(i);
                if (token.getIssuerTokenId().equals(issuerTokenId)) {
                    tokens.set(i, new TokenInfo(issuerTokenId, token.getFpanLastFour(), network, tokenServiceProvider, STATE_ACTIVE));
                }
            }
        }
        activity.startActivityForResult(new Intent(ACTION_TOKENIZE).putExtra("display_name", displayName), requestCode);
    }
}
