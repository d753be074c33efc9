/*
 * Abstract source of child views by position, plus a recycling flag.
 */
package app.sdk;

import android.view.View;

public abstract class ChildViewProvider {
    public abstract View getChildViewAt(int index);

    public abstract boolean canRecycle();
}
