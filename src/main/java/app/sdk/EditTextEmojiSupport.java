/*
 * Adds emoji handling to an EditText through an EmojiHelper: key listeners and input connections
 * are wrapped in emoji-aware versions, and a styled attribute turns the helper's text watcher on
 * or off. loadAttributes reads that flag from the view's attributes and hands it to
 * setEmojiEnabled, which updates the watcher owned by the helper.
 */
package app.sdk;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EditTextEmojiSupport {
    public final EditText editText;
    public final EmojiHelper emojiHelper;

    public EditTextEmojiSupport(EditText editText) {
        this.editText = editText;
        this.emojiHelper = new EmojiHelper(editText);
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners are returned as given, a listener that is already wrapped is not
        // wrapped a second time, and null stays null.
        if (!(keyListener instanceof NumberKeyListener)) {
            this.emojiHelper.impl.getClass();
            if (!(keyListener instanceof EmojiKeyListenerWrapper)) {
                if (keyListener == null) {
                    keyListener = null;
                } else {
                    keyListener = new EmojiKeyListenerWrapper(keyListener);
                }
            }
        }
        return keyListener;
    }

    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean enabled;
        TypedArray typedArray = this.editText.getContext().obtainStyledAttributes(attributeSet, Styleable.EMOJI_EDIT_TEXT, defStyleAttr, 0);
        try {
            // Attribute 14 switches emoji support; it defaults to on.
            enabled = typedArray.hasValue(14) ? typedArray.getBoolean(14, true) : true;
        }
        finally {
            // The typed array is recycled even if reading fails, and this happens before the flag
            // is applied.
            typedArray.recycle();
        }
        this.setEmojiEnabled(enabled);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiHelper emojiHelper = this.emojiHelper;
        if (inputConnection == null) {
            emojiHelper.getClass();
            inputConnection = null;
        } else {
            EmojiHelper.Impl impl = emojiHelper.impl;
            impl.getClass();
            // An already-wrapped connection is returned as is, so repeated calls do not nest
            // wrappers.
            if (!(inputConnection instanceof EmojiInputConnection)) {
                inputConnection = new EmojiInputConnection(impl.editText, inputConnection, editorInfo);
            }
        }
        return inputConnection;
    }

    public final void setEmojiEnabled(boolean enabled) {
        EmojiWatcher watcher = this.emojiHelper.impl.textWatcher;
        // Nothing happens when the state is unchanged; otherwise any registered init callback is
        // removed from EmojiCompat before the flag changes.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                androidx.emoji2.text.EmojiCompat.get().unregisterInitCallback(watcher.initCallback);
            }
            watcher.enabled = enabled;
            // On enabling, the field's text is reprocessed with EmojiCompat's current load state
            // so existing content gets emoji handling.
            if (enabled) {
                int loadState = androidx.emoji2.text.EmojiCompat.get().getLoadState();
                EmojiWatcher.reprocessText(watcher.editText, loadState);
            }
        }
    }
}
