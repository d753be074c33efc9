/*
 * Builds the HTTP settings for a LaunchDarkly client from the connect timeout and a header map.
 * The map holds an Authorization header from the mobile key, a fixed User-Agent, and an optional
 * X-LaunchDarkly-Tags header made from the application id and version. buildLDValue produces an
 * LDValue from the same timeout and a false "useReport" value.
 */
package app.sdk;

import com.launchdarkly.sdk.LDValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class LaunchDarklyRequestConfig implements Configurer, FlagStore {
    public int connectTimeoutMillis;

    @Override
    public final Object build(ClientContextBase context) {
        HashMap hashMap = new HashMap();
        // The header value is the literal "api_key " followed by the mobile key.
        hashMap.put("Authorization", "api_key " + context.mobileKey);
        hashMap.put("User-Agent", "AndroidClient/4.2.3");

        AppInfo applicationInfo = context.applicationInfo;
        if (applicationInfo != null) {
            Pattern pattern = TagValidator.VALID_VALUE;
            String[][] tags = {{"applicationId", "application-id", (String) applicationInfo.applicationId},
                    {"applicationVersion", "application-version", (String) applicationInfo.applicationVersion}};
            ArrayList arrayList = new ArrayList();

            // Each tag row holds a property name, a header tag name and a value; a null value is
            // skipped without logging.
            for (int i = 0; i < 2; i++) {
                String[] tag = tags[i];
                String propertyName = tag[0];
                String tagName = tag[1];
                String value = tag[2];
                if (value != null) {
                    boolean matches = TagValidator.VALID_VALUE.matcher(value).matches();
                    LogLevel level = LogLevel.WARN;
                    SdkLogger logger = context.logger;
                    // Values that fail the pattern or are longer than 64 characters are logged at
                    // WARN and dropped, never truncated.
                    if (!matches) {
                        logger.channel.log(level, "Value of ApplicationInfo.{} contained invalid characters and was discarded", propertyName);
                    } else if (value.length() > 64) {
                        logger.channel.log(level, "Value of ApplicationInfo.{} was longer than 64 characters and was discarded", propertyName);
                    } else {
                        arrayList.add(tagName + "/" + value);
                    }
                }
            }

            // Accepted pairs are joined with single spaces, for example "application-id/app
            // application-version/1.2"; a single pair gets no trailing space.
            StringBuilder sb = new StringBuilder();
            Iterator it = arrayList.iterator();
            if (it.hasNext()) {
                while (true) {
                    sb.append((CharSequence) it.next());
                    if (!it.hasNext()) {
                        break;
                    }
                    sb.append((CharSequence) " ");
                }
            }
            String string = sb.toString();

            // If both values were null or discarded, the tags header is left out entirely.
            if (!string.isEmpty()) {
                hashMap.put("X-LaunchDarkly-Tags", string);
            }

        }
        return new HttpSettings(connectTimeoutMillis, hashMap);
    }

    @Override
    public final LDValue buildLDValue() {
        com.launchdarkly.sdk.f fVar = LDValue.b();
        fVar.b(connectTimeoutMillis, "connectTimeoutMillis");
        fVar.f("useReport", false);
        return fVar.a();
    }

}
