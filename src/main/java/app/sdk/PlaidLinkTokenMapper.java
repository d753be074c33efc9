package app.sdk;

import com.minolia.api.userinstitutions.json.PlaidLinkTokenResponse;

public final class PlaidLinkTokenMapper extends LambdaBase implements UnaryFunction {
    /**
     * Shared instance; the mapper holds no state.
     */
    public static final PlaidLinkTokenMapper INSTANCE = new PlaidLinkTokenMapper(1);

    public PlaidLinkTokenMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        PlaidLinkTokenResponse response = (PlaidLinkTokenResponse)value;
        Checks.checkParameterNotNull(response, "it");
        // A null response fails the parameter check above, before the token is read.
        return response.linkToken;
    }
}
