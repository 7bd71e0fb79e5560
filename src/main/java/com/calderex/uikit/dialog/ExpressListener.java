/*
 * Callbacks for a tip dialog: confirm with its list type, or cancel.
 */
package com.calderex.uikit.dialog;

public interface ExpressListener {
    public void confirm(int listType);
    public void cancel();
}
