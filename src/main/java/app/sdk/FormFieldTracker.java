/*
 * Tracks form input in two static maps and reports changes to FormEventLogger. recordValues
 * compares each key's value length with the first value stored for that key. recordFieldState
 * compares focus and content length with the first state stored for that field name. Neither map
 * entry is ever replaced, so every comparison is made against that first baseline, not against the
 * previous call.
 */
package app.sdk;

import com.sardine.ai.mdisdk.MobileIntelligence;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FormFieldTracker {
    public static final HashMap fieldStates = new HashMap();
    public static final HashMap fieldValues = new HashMap();

    public static void recordValues(JSONObject json) {
        Iterator<String> itKeys = json.keys();
        try {
            // A JSONException on any key ends the loop and is reported, so later keys in the same
            // object are skipped.
            while (itKeys.hasNext()) {
                String key = itKeys.next();
                String value = json.getString(key);
                HashMap map = fieldValues;
                if (map.containsKey(key)) {
                    String previous = (String) map.get(key);
                    // Values "true" and "false" (any case) are never compared. Example: if "abc"
                    // is stored first, "abcde" reports +2; a later "a" reports -2, because "abc"
                    // is still the stored value.
                    if (value != null && !value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false") && previous != null && previous.length() != value.length()) {
                        FormEventLogger logger;
                        synchronized (FormEventLogger.class) {
                            logger = FormEventLogger.instance;
                        }
                        logger.onLengthChanged(value.length() - previous.length(), key);
                    }
                } else {
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
            MobileIntelligence.reportError(e);
        }
    }

    public static void recordFieldState(JSONObject json) {
        try {
            FieldState fieldState = new FieldState();
            fieldState.fieldName = json.getString("fieldName");
            // fieldType, isRequired, isEmpty and isValid are read only so that a missing or
            // mistyped key throws; their values are discarded.
            json.getString("fieldType");
            fieldState.contentLength = json.getInt("contentLength");
            json.getBoolean("isRequired");
            json.getBoolean("isEmpty");
            json.getBoolean("isValid");
            fieldState.hasFocus = json.getBoolean("hasFocus");
            HashMap map = fieldStates;
            // The first state seen for a field name becomes the baseline for every later call.
            if (!map.containsKey(fieldState.fieldName)) {
                map.put(fieldState.fieldName, fieldState);
            } else {
                FieldState previousState = (FieldState) map.get(fieldState.fieldName);
                if (previousState.hasFocus != fieldState.hasFocus) {
                    FormEventLogger logger;
                    synchronized (FormEventLogger.class) {
                        logger = FormEventLogger.instance;
                    }
                    // Passes the baseline's focus flag, which is the value before the change.
                    logger.onFocusChanged(fieldState.fieldName, previousState.hasFocus);
                }
                int previousLength = previousState.contentLength;
                int currentLength = fieldState.contentLength;
                if (previousLength != currentLength) {
                    // Example: a baseline length of 4 and a current length of 7 report +3 for this
                    // field.
                    FormEventLogger.getInstance().onLengthChanged(currentLength - previousLength, fieldState.fieldName);
                }
            }
        } catch (JSONException e) {
            MobileIntelligence.reportError(e);
        }
    }
}
