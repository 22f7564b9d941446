/*
 * Callback for an item click, receiving the clicked view and its position.
 */
package com.quavodor.tools;

import android.view.View;

public interface ClickItem {
    public void click(View v, int position);
}
