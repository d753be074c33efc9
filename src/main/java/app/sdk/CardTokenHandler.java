package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.cards.json.CardTokenResponse;

public final class CardTokenHandler extends Lambda implements Function1 {
    public final AccountsRepositoryImpl cardTokenRepository;
    public final Card onSuccess;

    public CardTokenHandler(AccountsRepositoryImpl cardTokenRepository, Card onSuccess) {
        super(1);
        this.cardTokenRepository = cardTokenRepository;
        this.onSuccess = onSuccess;
    }

    /**
     * A null response throws before any flow is built. The exchange runs against the repository,
     * and its CardPanResponse is handed on unmapped (the caller maps it to CardDetails).
     */
    @Override
    public final Object invoke(Object obj) {
        CardTokenResponse response = (CardTokenResponse) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        return ApiUtilsKt.asFlow(new CardTokenExchange(this.cardTokenRepository, response));
    }
}
