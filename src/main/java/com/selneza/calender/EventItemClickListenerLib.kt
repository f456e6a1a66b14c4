package com.selneza.calender

import android.content.Context
import android.view.View
import android.view.Window

/**
 * The library-only part EventItemClickListener.kt carried (moved here verbatim; held back): the
 * toolbar navigation item click, mode 1.
 */
class EventItemClickListenerLib : View.OnClickListener {
    val mode: Int
    val clickTarget: Any
    val clickSource: Any

    // Click on the toolbar navigation item, reported as a menu item selection
    constructor(toolbarWrapper: ToolbarWrapper) {
        mode = 1
        clickSource = toolbarWrapper
        val context: Context = toolbarWrapper.toolbar.context
        val title: CharSequence? = toolbarWrapper.title
        val navItem = NavMenuItem()
        navItem.numericModifiers = 4096
        navItem.alphabeticModifiers = 4096
        navItem.iconTintList = null
        navItem.iconTintMode = null
        navItem.hasIconTint = false
        navItem.hasIconTintMode = false
        navItem.flags = 16
        navItem.context = context
        navItem.title = title
        clickTarget = navItem
    }

    public override fun onClick(view: View?) {
        when (mode) {
            else -> {
                val toolbarWrapper = clickSource as ToolbarWrapper
                val clientCallback: Window.Callback? = toolbarWrapper.windowCallback
                // The selection is reported only when a window callback exists and the menu is
                // prepared; otherwise the click does nothing.
                if (clientCallback != null && toolbarWrapper.menuPrepared) {
                    clientCallback.onMenuItemSelected(0, clickTarget as NavMenuItem)
                }
            }
        }
    }
}
