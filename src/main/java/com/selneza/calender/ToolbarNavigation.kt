package com.selneza.calender

import android.content.Context
import android.view.Window
import androidx.appcompat.view.menu.ActionMenuItem
import androidx.appcompat.widget.Toolbar

/*
 * What EventItemClickListener's toolbar mode works with: AppCompat's toolbar wrapper as its
 * navigation click sees it, and the menu item that click is reported as.
 */

/** A toolbar with its title, window callback and whether its menu is prepared. */
interface ToolbarWrapper {
    val toolbar: Toolbar
    val title: CharSequence?
    val windowCallback: Window.Callback?
    val menuPrepared: Boolean
}

/** The home (navigation) item of a toolbar, as AppCompat's ActionMenuItem. */
class NavMenuItem : ActionMenuItem(null, 0, android.R.id.home, 0, 0, null) {
    @JvmField
    var numericModifiers = 0

    @JvmField
    var alphabeticModifiers = 0

    @JvmField
    var hasIconTint = false

    @JvmField
    var hasIconTintMode = false

    @JvmField
    var flags = 0

    @JvmField
    var context: Context? = null
}
