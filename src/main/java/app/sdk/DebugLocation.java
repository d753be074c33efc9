/*
 * Builds short readable strings for log output. One set of helpers describes the calling source
 * location; the other turns resource ids into entry names, each with its own fallback when the id
 * can't be resolved.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

@SuppressLint({"LogConditional"})
public final class DebugLocation {
    public static String callerMethodLocation() {
        // Frame 0 is this helper itself, so frame 1 is the method that called it. A result looks
        // like ".(Foo.java:42) bar()".
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")" + " " + stackTraceElement.getMethodName() + "()";
    }

    public static String callerLocation() {
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")";
    }

    public static String getLayoutStateName(MotionLayout motionLayout, int id) {
        // Only -1 is handled without a lookup. Any other unknown id makes getResourceEntryName
        // throw, because nothing here catches it.
        if (id == -1) {
            return "UNDEFINED";
        }
        return motionLayout.getContext().getResources().getResourceEntryName(id);
    }

    public static String getResourceName(int id, Context context) {
        try {
            // Unlike getLayoutStateName, a failed lookup here is caught and yields
            // StringFormatter.concat of "?" and the id.
            if (id != -1) {
                return context.getResources().getResourceEntryName(id);
            }
            return "UNKNOWN";
        } catch (Exception e) {
            return StringFormatter.concat("?", id);
        }
    }

    public static String getViewIdName(View view) {
        try {
            // A view without an id (-1) or a failing lookup gives "UNKNOWN".
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }
}
