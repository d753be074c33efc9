/*
 * Dialog button listener that resolves an action from its stored JSON object and performs it,
 * whichever button index was pressed.
 */
package app.sdk;

import android.content.DialogInterface;

import org.json.JSONObject;

public final class JsonDialogClickListener implements DialogInterface.OnClickListener {
    public final JSONObject json;

    public JsonDialogClickListener(JSONObject json) {
        this.json = json;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        JsonActionHandler.perform(JsonActionHandler.resolve(json, ""));
    }
}
