/*
 * Builds a click URL as a future. The URL is parsed, given extra parameters when the view's
 * appender accepts it, and then given a click token if one exists. The token either replaces a
 * configured placeholder or is appended as a query parameter, and the token is recorded. Depending
 * on a feature flag, the final string is returned at once or resolved after the view's loaded
 * future completes.
 */
package app.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public final class UrlBuilder
{
    public static final AlphaHandler alphaHandler = new AlphaHandler();
    public static final BetaHandler betaHandler = new BetaHandler();
    public static final GammaHandler gammaHandler = new GammaHandler();
    public static final DeltaHandler deltaHandler = new DeltaHandler();
    public static final EpsilonHandler epsilonHandler = new EpsilonHandler(0);
    public static final ZetaHandler zetaHandler = new ZetaHandler();
    public static final EtaHandler etaHandler = new EtaHandler();
    public static final ThetaHandler thetaHandler = new ThetaHandler();
    public static final IotaHandler iotaHandler = new IotaHandler();
    public static final KappaHandler kappaHandler = new KappaHandler();
    public static final MuHandler muHandler = new MuHandler();
    public static final NuHandler nuHandler = new NuHandler();
    public static final XiHandler xiHandler = new XiHandler();
    public static final OmicronHandler omicronHandler = new OmicronHandler();


    public static AsyncResult<String> buildUrl(DestroyableView destroyableView, String url)
    {
        // rawUri changes only when appending succeeds. If appendParameters throws
        // UrlAppendException, the original parse is kept and only a warning is logged.
        Uri rawUri = Uri.parse(url);

        try
        {
            UrlParameterAppender appender = destroyableView.getParameterAppender();

            if (appender != null && appender.canAppend(rawUri))
            {
                rawUri = appender.appendParameters(rawUri, destroyableView.getContext(), destroyableView.getTargetView(), destroyableView.getHostActivity());
            }
        }
        catch (UrlAppendException e)
        {
            AdLogger.warn(url.length() != 0 ? "Unable to append parameter to URL: ".concat(url) : new String("Unable to append parameter to URL: "));
        }

        // Authentication stays on only when click tokens are enabled for this context and a
        // non-null token is returned. Otherwise the URL is passed on without a token.
        boolean isAuthEnabled = true;
        Context context = destroyableView.getContext();
        AppContainer container = AppContainer.instance;
        String token;
        if (container.clickTokens.isEnabled(context))
        {
            ClickTokenProvider tokens = container.clickTokens;
            token = tokens.getToken(context);

            if (token == null)
            {
                isAuthEnabled = false;
            }
        }
        else
        {
            isAuthEnabled = false;
            token = null;
        }

        if (!isAuthEnabled)
        {
            url = rawUri.toString();
        }
        else
        {
            String param = "";
            StringFlag tertiaryKey = Flags.URL_TOKEN_PLACEHOLDER;
            ServiceHolder holder = ServiceHolder.INSTANCE;
            String tertiaryValue = holder.tertiaryStore.get(tertiaryKey);

            String updated = rawUri.toString();
            BooleanFlag enableKey = Flags.REPLACE_URL_TOKEN;

            // The placeholder path needs the REPLACE_URL_TOKEN flag and the placeholder text
            // inside the URL. The context parameters are added first, and then each occurrence of
            // the placeholder is replaced with the token.
            if (holder.tertiaryStore.get(enableKey).booleanValue() && updated.contains(tertiaryValue))
            {
                ClickTokenProvider tokens = container.clickTokens;
                tokens.recordToken(context, param, token, null);
                updated = UrlTools.addContextParameters(context, updated).replace(tertiaryValue, token);
            }
            else
            {
                String existing = rawUri.getQueryParameter(param);

                // The token is appended and recorded only when the parameter is missing or empty
                // in the parsed URL. If the parameter is already set, the URL keeps its value,
                // gets no context parameters, and no token is recorded.
                if (TextUtils.isEmpty(existing))
                {
                    String base = UrlTools.addContextParameters(context, updated);
                    updated = UrlTools.appendQueryParameter(base, param, token).toString();
                    ClickTokenProvider tokens = container.clickTokens;
                    tokens.recordToken(context, param, token, null);
                }
            }

            url = updated;
        }

        // Resolve the URL asynchronously once the view's future completes, falling back on errors
        return FeatureFlags.ASYNC_URL_BUILDING.get().booleanValue()
                ? FutureUtils.catching(
                        FutureUtils.transform(
                                FutureUtils.catching(ChainableFuture.from(destroyableView.getLoadedFuture()), Throwable.class, ErrorFallbackFunction.INSTANCE, SdkExecutors.DEFAULT),
                                new UrlTransformFunction(url), SdkExecutors.DEFAULT),
                        Throwable.class, new UrlErrorFunction(url), SdkExecutors.DEFAULT)
                : FutureUtils.immediateFuture(url);

    }

}
