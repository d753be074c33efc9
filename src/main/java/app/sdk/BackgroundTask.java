/*
 * Runs one of two background jobs, picked by type. Type 0 loads stored ad settings from the
 * "admob" SharedPreferences file into an AdSharedPreferences holder while holding its lock. Type 1
 * takes a measurement event and first renames some "_cmp" events to "_cmpx". If the app has an EES
 * config and a cached evaluator, it runs the event through that evaluator. It then hands the
 * original or edited event, plus any events the evaluator created, to
 * MeasurementService.processEvent. Each constructor fixes type and decides what primary, secondary
 * and tertiary hold.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    /**
     * Picks the job in run: 0 for the settings load, 1 for the event path. The meaning of primary,
     * secondary and tertiary depends on it.
     */
    public final int type;


    public final Object primary;

    public final Object secondary;

    public final Object tertiary;


    /**
     * Event path: primary is the event, secondary is the launch info, and tertiary is the service
     * that receives processed events.
     */
    public BackgroundTask(MeasurementService service, EventParcel event, LaunchInfo launchInfo) {
        this.type = 1;
        this.tertiary = service;
        this.primary = event;
        this.secondary = launchInfo;
    }

    private void filterAndLogEvent() {
        BaseBundle bundle;
        MeasurementService service = (MeasurementService) this.tertiary;
        EventParcel event = (EventParcel) this.primary;
        service.getClass();
        // Only a "_cmp" event with a non-empty bundle is checked. The params null check comes
        // first, so no bundle is read from missing params.
        if ("_cmp".equals(event.name) && event.params != null && (bundle = event.params.bundle).size() != 0) {
            String source = bundle.getString("_cis");
            // A "_cmp" event whose "_cis" source is "referrer broadcast" or "referrer API" is
            // logged and rebuilt as "_cmpx", keeping its params, origin and timestamp. Any other
            // source leaves the event as it is.
            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                final Logger2 logger = service.host.logger();
                LevelLogger levelLogger = logger.info;
                String str = event.toString();
                levelLogger.logWithArg(str, "Event has been filtered ");
                event = new EventParcel("_cmpx", event.params, event.origin, event.timestamp);
            }
        }
        // This is read after the rename, so the logs and evaluation below use "_cmpx" for a
        // filtered event.
        final String eventName = event.name;
        LaunchInfo launchInfo = (LaunchInfo) this.secondary;


        final AppMeasurementHost host = service.host;
        final RemoteConfigRuntime configRuntime = host.configRuntime;
        EventUtils eventUtils = host.eventUtils;

        AppMeasurementHost.checkInitialized(configRuntime);
        String appKey = launchInfo.appKey;


        // An empty app key, no config, or a config whose repeated count is 0 all fall through to
        // the plain processEvent call at the end.
        if (!TextUtils.isEmpty(appKey)) {

            LookupMap configs = configRuntime.configsByApp;
            AppConfig appConfig = (AppConfig) configs.getOrDefault(appKey, null);
            if (appConfig != null && appConfig.getRepeatedCount() != 0) {


                final LevelLogger debugLogger = host.logger().debug;
                String configKey = launchInfo.appKey;
                debugLogger.logWithArg(configKey, "EES config found for");

                final RemoteConfigRuntime configRuntime2 = host.configRuntime;
                AppMeasurementHost.checkInitialized(configRuntime2);
                EventEvaluator evaluator = null;
                if (!TextUtils.isEmpty(configKey)) {
                    // The evaluator is looked up with the same app key. A cache miss leaves it
                    // null, and the event is then processed without evaluation.
                    evaluator = (EventEvaluator) configRuntime2.evaluatorCache.lookup(configKey);
                }
                if (evaluator != null) {

                    EvaluationState state;
                    boolean applied;

                    try {
                        state = evaluator.state;
                        AppMeasurementHost.checkInitialized(eventUtils);
                        HashMap paramMap = EventUtils.toParamMap(event.params.toBundle(), true);
                        // The name is translated through the two EventNames tables. A null result
                        // means no mapping, so the original name is used.
                        String mappedName = Transformations.replaceName(eventName, EventNames.SOURCE_NAMES, EventNames.TARGET_NAMES);
                        if (mappedName == null) {
                            mappedName = eventName;
                        }
                        applied = evaluator.evaluate(new EesEvent(mappedName, event.timestamp, paramMap));
                    } catch (EvaluationException ignored) {
                        host.logger().error.logWithTwoArgs(launchInfo.appId, eventName, "EES error. appId, eventName");
                        LevelLogger notAppliedLogger = host.logger().debug;
                        notAppliedLogger.logWithArg(eventName, "EES was not applied to event");
                        service.processEvent(event, launchInfo);
                        return;
                    }
                    if (applied) {
                        EvaluationState currentState = evaluator.state;
                        // If evaluation changed the event, the edited version is converted and
                        // processed instead of the original. An unchanged event goes through as
                        // received.
                        if (!currentState.currentEvent.equals(currentState.originalEvent)) {
                            host.logger().debug.logWithArg(eventName, "EES edited event");
                            AppMeasurementHost.checkInitialized(eventUtils);
                            service.processEvent(EventUtils.toEventParcel(state.currentEvent), launchInfo);
                        } else {
                            service.processEvent(event, launchInfo);
                        }

                        // Events created by the evaluator are processed after the main event, with
                        // one processEvent call each, in list order.
                        if (!evaluator.state.createdEvents.isEmpty()) {
                            ArrayList<EesEvent> createdEvents = (ArrayList<EesEvent>) state.createdEvents;
                            for (final EesEvent next : createdEvents) {
                                Logger2 eventLogger = host.logger();
                                String name = next.name;
                                eventLogger.debug.logWithArg(name, "EES logging created event");

                                AppMeasurementHost.checkInitialized(eventUtils);
                                service.processEvent(EventUtils.toEventParcel(next), launchInfo);
                            }
                        }
                    } else {
                        host.logger().debug.logWithArg(eventName, "EES was not applied to event");
                        service.processEvent(event, launchInfo);
                    }
                } else {
                    host.logger().debug.logWithArg(configKey, "EES not loaded for");
                    service.processEvent(event, launchInfo);
                }
                // Returning here keeps the event from being processed a second time by the final
                // call.
                return;
            }

        }

        service.processEvent(event, launchInfo);
    }

    private void loadSettings() {
        // Settings path: primary is the preferences holder, and secondary is the context used to
        // open the "admob" file.
        AdSharedPreferences settings = (AdSharedPreferences) this.primary;
        Context context = (Context) this.secondary;
        settings.getClass();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // All fields are assigned under the holder's lock. Code that synchronizes on the same lock
        // sees either the old values or the fully loaded set.
        synchronized (settings.lock) {
            settings.preferences = sharedPreferences;
            settings.editor = edit;
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
            // Each read passes the field's current value as its default, so keys missing from the
            // file leave the in-memory value unchanged.
            settings.useHttps = settings.preferences.getBoolean("use_https", settings.useHttps);
            settings.contentUrlOptedOut = settings.preferences.getBoolean("content_url_opted_out", settings.contentUrlOptedOut);
            settings.contentUrlHashes = settings.preferences.getString("content_url_hashes", settings.contentUrlHashes);
            settings.gadIdless = settings.preferences.getBoolean("gad_idless", settings.gadIdless);
            settings.contentVerticalOptedOut = settings.preferences.getBoolean("content_vertical_opted_out", settings.contentVerticalOptedOut);
            settings.contentVerticalHashes = settings.preferences.getString("content_vertical_hashes", settings.contentVerticalHashes);
            settings.versionCode = settings.preferences.getInt("version_code", settings.versionCode);
            String appSettingsJson = settings.appSettings.json;
            // App settings are rebuilt as one object from the stored timestamp and JSON. Each part
            // falls back to the old object's value.
            settings.appSettings = new AppSettingsInfo(settings.preferences.getLong("app_settings_last_update_ms", settings.appSettings.lastUpdateMs), settings.preferences.getString("app_settings_json", appSettingsJson));
            settings.appLastBackgroundTimeMs = settings.preferences.getLong("app_last_background_time_ms", settings.appLastBackgroundTimeMs);
            settings.requestInSessionCount = settings.preferences.getInt("request_in_session_count", settings.requestInSessionCount);
            settings.firstAdReqTimeMs = settings.preferences.getLong("first_ad_req_time_ms", settings.firstAdReqTimeMs);
            settings.neverPoolSlots = settings.preferences.getStringSet("never_pool_slots", settings.neverPoolSlots);
            settings.displayCutout = settings.preferences.getString("display_cutout", settings.displayCutout);
            settings.appMeasurementNpa = settings.preferences.getInt("app_measurement_npa", settings.appMeasurementNpa);
            settings.sdAppMeasureNpa = settings.preferences.getInt("sd_app_measure_npa", settings.sdAppMeasureNpa);
            settings.sdAppMeasureNpaTs = settings.preferences.getLong("sd_app_measure_npa_ts", settings.sdAppMeasureNpaTs);
            settings.inspectorInfo = settings.preferences.getString("inspector_info", settings.inspectorInfo);
            settings.linkedDevice = settings.preferences.getBoolean("linked_device", settings.linkedDevice);
            settings.linkedAdUnit = settings.preferences.getString("linked_ad_unit", settings.linkedAdUnit);
            try {
                // A missing key parses "{}" into an empty object. Malformed stored JSON is logged,
                // and the previous object is kept.
                settings.nativeAdvancedSettings = new JSONObject(settings.preferences.getString("native_advanced_settings", "{}"));
            } catch (JSONException e) {
                AdLogger.logException("Could not convert native advanced settings to json object", e);
            }
            // This is called last, still under the lock, once every field has been set.
            settings.onSettingsLoaded();
        }
    }

    @Override
    public final void run() {
        // Any type other than 0 runs the event path. The constructors set only 0 or 1.
        switch (this.type) {
            case 0:
                loadSettings();
                return;
            default:
                filterAndLogEvent();
        }
    }

    public BackgroundTask(AdSharedPreferences preferences, Context context) {
        this.type = 0;
        this.primary = preferences;
        this.secondary = context;
        this.tertiary = "admob";
    }
}
