/*
 * Builds the context for one environment. create makes a base context twice: first with no flag
 * evaluation, so the flag store can create one from it, then again with that evaluation in place.
 * Unless diagnostics are opted out, it also packs a description of the endpoints, component
 * settings, request headers and Android SDK level into an EvaluationRequest. The constructor takes
 * the base context's values and adds the request, event processor, client config and environment
 * context. wrap returns an existing instance unchanged, or wraps a plain base context with those
 * four left null.
 */
package app.sdk;

import android.os.Build;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClientEnvironmentContext extends ClientContextBase {
    /**
     * Null when diagnostics are opted out or when the context was made by wrap.
     */
    public final EvaluationRequest evaluationRequest;

    public final EnvironmentContext environmentContext;

    public final com.launchdarkly.sdk.android.i clientConfig;
    public final EventProcessor eventProcessor;

    public ClientEnvironmentContext(ClientContextBase baseContext,
             EvaluationRequest evaluationRequest,
             EventProcessor eventProcessor, com.launchdarkly.sdk.android.i clientConfig,
             EnvironmentContext environmentContext) {
        super(baseContext.mobileKey, baseContext.appInfo, baseContext.logger, baseContext.buildParams,
            baseContext.updateSink, baseContext.environmentName, baseContext.evaluationReasons,
            baseContext.context, baseContext.flagEvaluation, baseContext.offline, baseContext.previousOffline,
            baseContext.endpoints, baseContext.forcedOffline);
        this.evaluationRequest = evaluationRequest;
        this.eventProcessor = eventProcessor;
        this.clientConfig = clientConfig;
        this.environmentContext = environmentContext;
    }

    /**
     * Creates a context for one environment. Diagnostic parameters are built
     * unless the build params opt out of them.
     *
     * @return a new environment context
     */
    public static ClientEnvironmentContext create(ClientBuildParams clientBuildParams, String mobileKey, String envName,
            final com.launchdarkly.sdk.android.f newEventProcessor,
            final LDContext currentContext,
            Logger5 logger, final com.launchdarkly.sdk.android.i clientConfig,
            final EnvironmentContext environmentContext) {
        // True only when a config is given and its i1() returns false; a null config counts as
        // online.
        final boolean offline = clientConfig != null && !clientConfig.i1();

        // The flag store needs a context to create the evaluation from, so this first pass has a
        // null evaluation, and the second construction below carries the result.
        ClientContextBase baseContext = new ClientContextBase(mobileKey, clientBuildParams.appInfo, logger,
            clientBuildParams, null, envName, false, currentContext, null, offline, null, clientBuildParams.endpoints, false);
        FlagStore<FlagEvaluation> flagStore = clientBuildParams.flagStore;
        FlagEvaluation flagEvaluation = flagStore.create((ClientContextBase)baseContext);
        baseContext = new ClientContextBase(mobileKey, clientBuildParams.appInfo, logger, clientBuildParams, null, envName,
            false, currentContext, flagEvaluation, offline, null, clientBuildParams.endpoints, false);

        // Stays null when diagnosticOptOut is set, so the returned context then carries no
        // diagnostic request.
        EvaluationRequest evaluationRequest = null;
        if (!clientBuildParams.diagnosticOptOut) {
            EndpointSettings endpoints = clientBuildParams.endpoints;
            com.launchdarkly.sdk.f diagnosticConfig = LDValue.b();
            // Each custom flag is true only when the configured URI differs from its default; a
            // default base URI reports false.
            boolean customBaseUri = !DefaultEndpoints.BASE_URI.equals((URI) endpoints.baseUri);
            diagnosticConfig.f("customBaseURI", customBaseUri);

            boolean customEventsUri = !DefaultEndpoints.EVENTS_URI.equals((URI) endpoints.eventsUri);
            diagnosticConfig.f("customEventsURI", customEventsUri);

            boolean customStreamUri = !DefaultEndpoints.STREAM_URI.equals((URI) endpoints.streamUri);
            diagnosticConfig.f("customStreamURI", customStreamUri);

            // These two flags and maxCachedUsers are reported as fixed values, not read from any
            // setting.
            boolean backgroundPollingDisabled = false;
            diagnosticConfig.f("backgroundPollingDisabled", backgroundPollingDisabled);

            boolean evaluationReasonsRequested = false;
            diagnosticConfig.f("evaluationReasonsRequested", evaluationReasonsRequested);

            // Counts every configured mobile key, not only the one for this environment.
            int mobileKeyCount = clientBuildParams.mobileKeys.size();
            diagnosticConfig.b(mobileKeyCount, "mobileKeyCount");

            int maxCachedUsers = 5;
            diagnosticConfig.b(maxCachedUsers, "maxCachedUsers");

            ConfigAttributes.describe(diagnosticConfig, clientBuildParams.dataSource);
            ConfigAttributes.describe(diagnosticConfig, clientBuildParams.events);
            ConfigAttributes.describe(diagnosticConfig, flagStore);

            // Headers come from the final base context and are copied into a fresh map that is
            // handed to the request.
            HashMap<String, String> loggingHeaders = new HashMap<>();
            for (Map.Entry<String, String> entry : ContextEnvironment.headersFor(baseContext).headers.entrySet()) {
                loggingHeaders.put(entry.getKey(), entry.getValue());
            }

            com.launchdarkly.sdk.f androidInfo = LDValue.b();
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            androidInfo.b(sdkVersion, "androidSDKVersion");

            // a() finishes each builder into an LDValue; the diagnostic config goes into the
            // request as a one-element list.
            LDValue systemInfo = androidInfo.a();
            LDValue diagnosticConfig2 = diagnosticConfig.a();
            List<LDValue> diagnosticConfigList = Collections.singletonList(diagnosticConfig2);

            EvaluationRequest.Params evaluationRequestBuilder =
                new EvaluationRequest.Params(mobileKey, systemInfo, loggingHeaders, diagnosticConfigList);
            evaluationRequest = new EvaluationRequest(evaluationRequestBuilder);
        }
        return new ClientEnvironmentContext(baseContext, evaluationRequest, newEventProcessor,
            clientConfig, environmentContext);
    }

    /**
     * An existing environment context is returned as is, so wrapping twice never nests; any other
     * context gets null for the request, event processor, config and environment context.
     */
    public static ClientEnvironmentContext wrap(final ClientContextBase context) {
        if (context instanceof ClientEnvironmentContext) {
            return (ClientEnvironmentContext)context;
        }
        return new ClientEnvironmentContext(context, null, null, null, null);
    }
}
