/*
 * Dialog click handler that confirms a web page's JavaScript prompt with whatever text the
 * EditText holds at click time. The clicked button index is ignored, and an empty field confirms
 * an empty string.
 */
package app.sdk;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;
    public final EditText input;

    public PromptConfirmListener(JsPromptResult jsPromptResult, EditText editText) {
        this.promptResult = jsPromptResult;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String obj = this.input.getText().toString();
        this.promptResult.confirm(obj);
    }
}
