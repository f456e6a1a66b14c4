package com.selneza.calender

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import java.io.File

/*
 * The library-only parts ForwardingCallbacks works with: the callback roles it plays and what
 * each one touches. Where AppCompat, RecyclerView, Glide, core, activity or OkHttp has the part,
 * it is used.
 */

// ---- the roles ----

/** Finds a connection for a call (OkHttp's route planning). */
interface ConnectionFinder {
    fun startExpensive(): ConnectionPlanner

    fun execute(): ConnectionHandle
}

interface LoaderFactory {
    fun getOnInfoOptionHandler(registry: LoaderRegistry): ContentLoader
}

interface UriFetcherFactory {
    fun open(uriString: Uri): ContentFetcher
}

interface MenuCallback {
    fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean)

    fun onMenuOpened(menu: MenuBuilder): Boolean
}

interface SuspendSource {
    suspend fun runSuspended(action: SuspendAction)
}

interface ValueFactory {
    fun createDrawableState(): Any
}

/** Writes a stream to a file (Glide's StreamEncoder). */
interface StreamFileEncoder {
    fun downloadContent(delegate: Any, endpoint: File, options: EncodeOptions): Boolean
}

/** A menu item hover: posts or cancels the submenu action. */
interface HoverListener {
    fun post(item: MenuBuilder, handlerData: MenuItem)

    fun cancelCallbacks(item: MenuBuilder, handlerData: MenuItem)
}

/** A layout's child bounds as RecyclerView's ViewBoundsCheck reads them. */
interface ChildBoundsCallback {
    fun getDecoratedLeftOffset(child: View): Int

    fun getDecoratedRightOffset(child: View): Int

    val paddingStart: Int
    val visibleWidth: Int

    fun findChildAt(index: Int): View?
}

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}

interface ViewCommand {
    fun perform(view: View, arguments: CommandArguments): Boolean
}

interface DelegateCallback

// ---- connections ----

interface ConnectionClientHelper

interface LocalConnectionClient

interface ConnectionClientSource {
    val helper: Any
    val localClient: Any
}

class ConnectionClientBundle(@JvmField val helper: ConnectionClientHelper, @JvmField val localClient: LocalConnectionClient)

interface ConnectionHandle

/** What a connect attempt left: the plan to try next or the error, or neither. */
interface RequestFailure {
    val nextPlan: ConnectionPlan?
    val error: Throwable?
}

interface ConnectionPlan {
    fun isReady(): Boolean

    fun handleSuccess(): ConnectionHandle

    fun connect(): RequestFailure

    fun connectFollowUp(): RequestFailure
}

interface ConnectionPlanner {
    val call: okhttp3.Call
    val deferredPlans: ArrayDeque<ConnectionPlan>

    fun plan(): ConnectionPlan

    /** Whether another plan can be tried after the failed connection (null: none given). */
    fun hasNext(failedConnection: Any?): Boolean
}

// ---- menus ----

/** A menu shown in a popup. */
class PopupEntry(@JvmField val key: MenuBuilder)

/** A cascading menu popup: its handler and the menus it shows. */
interface NestedMenuPopup {
    val runtimeHandler: Handler
    val postedItems: List<Any>
}

/** Closes the next menu and opens the hovered item's submenu. */
class DeferredMenuAction(
    @JvmField val callback: Any,
    @JvmField val nextEntry: PopupEntry?,
    @JvmField val menuItem: MenuItem,
    @JvmField val menu: MenuBuilder,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        nextEntry?.key?.close(false)
        if (menuItem.isEnabled && menuItem.hasSubMenu()) {
            menu.performItemAction(menuItem, Menu.FLAG_PERFORM_NO_CLOSE)
        }
    }
}

/** A panel of the delegate's window: its feature id and menu. */
interface MenuPanel {
    val featureId: Int
    val menu: MenuBuilder?
}

/** The delegate's panels (AppCompatDelegateImpl's panel handling). */
interface PanelHost {
    val panels: Array<MenuPanel?>?
    val hasActionBar: Boolean
    val isDestroyed: Boolean

    fun callOnPanelClosed(featureId: Int, panel: MenuPanel, menu: Menu)

    fun closePanel(panel: MenuPanel, doCallback: Boolean)
}

val CompatDelegate.panels: Array<MenuPanel?>?
    get() = (this as PanelHost).panels
val CompatDelegate.hasActionBar: Boolean
    get() = (this as PanelHost).hasActionBar
val CompatDelegate.isDestroyed: Boolean
    get() = (this as PanelHost).isDestroyed

fun CompatDelegate.callOnPanelClosed(featureId: Int, panel: MenuPanel, menu: Menu) =
    (this as PanelHost).callOnPanelClosed(featureId, panel, menu)

fun CompatDelegate.closePanel(panel: MenuPanel, doCallback: Boolean) =
    (this as PanelHost).closePanel(panel, doCallback)

// ---- loaders ----

interface LoaderRegistry

interface ContentLoader

interface ContentFetcher

/** Loads a uri's content through the factory. */
class UriContentLoader(@JvmField val factory: UriFetcherFactory) : ContentLoader

/** Fetches a uri's content from the resolver. */
class ResolverFetcher(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri, @JvmField val kind: Int) : ContentFetcher

// ---- suspending ----

/** Takes each value a flow emits. */
interface SuspendAction {
    suspend fun onValue(value: Any?)
}

/** Hands each collected value to the action. */
class SuspendWrapper(@JvmField val action: SuspendAction, @JvmField val kind: Int) : ValueCollector {
    override suspend fun emit(value: Any?) {
        action.onValue(value)
    }
}

// ---- pools ----

/** An action by index. */
class IndexedAction(@JvmField val index: Int)

/** A pool that keeps at most size items. */
class SinglePool(@JvmField val size: Int)
