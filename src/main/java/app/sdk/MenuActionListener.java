/*
 * Callback pair for menu events, each taking the menu plus an item.
 */
package app.sdk;

import android.view.MenuItem;

public interface MenuActionListener {
    void d(androidx.appcompat.view.menu.f menu, androidx.appcompat.view.menu.h item);
    void n(androidx.appcompat.view.menu.f menu, MenuItem item);
}
