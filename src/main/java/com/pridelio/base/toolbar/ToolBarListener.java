/*
 * Implementers must supply both methods, even when the toolbar has no right item.
 */
package com.pridelio.base.toolbar;

/**
 * Clicks on the toolbar's left (back) and right (image or text) items.
 */
public interface ToolBarListener {
    void onLeftClick();

    void onRightClick();
}
