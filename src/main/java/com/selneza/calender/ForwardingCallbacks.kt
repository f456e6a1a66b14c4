/*
 * Hands each callback method on to the one delegate object, cast to the type that method needs: a
 * RecyclerView layout manager for child offsets and padding, a buffer pool for stream-to-file
 * copies, a menu popup for delayed menu actions, a connection planner, a fragment manager, a
 * drawer layout or a compat delegate. The delegate is set through the secondary constructor or the
 * field, and a method whose cast does not match it throws ClassCastException. So an instance is
 * useful only for the interfaces whose casts fit its delegate.
 */
package com.selneza.calender

import android.content.ContentResolver
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.MenuBuilder
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.CoordinatorLayouts
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResults
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Forwards a number of unrelated callback interfaces to a single wrapped delegate.
 */
class ForwardingCallbacks() : ConnectionFinder, ResultCallback, LoaderFactory, UriFetcherFactory, MenuCallback, SuspendSource, ValueFactory, StreamFileEncoder, HoverListener, ChildBoundsCallback, InsetsListener, ViewCommand, DelegateCallback {
  var delegate: Any? = null

  constructor(delegate: Any?): this() {
    this.delegate = delegate
  }

  /**
   * The child's margin is taken off the decorated left edge. A decorated left of 40 with a
   * leftMargin of 8 gives 32.
   */
  override fun getDecoratedLeftOffset(child: View): Int {
    val lp = child.getLayoutParams() as LayoutParams
    return (delegate as RecyclerView.LayoutManager).getDecoratedLeft(child) - lp.leftMargin
  }

  /**
   * The right margin is added, so the result reaches past the margin. A decorated right of 500
   * with a rightMargin of 8 gives 508.
   */
  override fun getDecoratedRightOffset(child: View): Int {
    val lp = child.getLayoutParams() as LayoutParams
    return (delegate as RecyclerView.LayoutManager).getDecoratedRight(child) + lp.rightMargin
  }

  override fun createDrawableState(): Any {
	val source = delegate as ConnectionClientSource
	return ConnectionClientBundle(source.helper as ConnectionClientHelper, source.localClient as LocalConnectionClient)
  }

  /**
   * The parameter delegate is the source stream, and this.delegate is the pool that lends the 64
   * KiB buffer. Any IOException is swallowed, and the method returns false instead of throwing.
   */
  override fun downloadContent(delegate: Any, endpoint: File, options: EncodeOptions): Boolean {
	val input = delegate as InputStream
	var out: OutputStream? = null
	val pool = this.delegate as ArrayPool
	val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
	var success = false
	try {
	  out = FileOutputStream(endpoint)
	  while (true) {
		val bytesRead = input.read(buffer)
		if (bytesRead == -1) break
		out.write(buffer, 0, bytesRead)
	  }
	  // Closing inside the try means an error while closing counts as a failed copy. Success is
	  // set only after both the copy and the close finish.
	  out.close()
	  success = true
	} catch (e: IOException) {
	} finally {
	  if (out != null) {
		try {
		  out.close()
		} catch (e: IOException) { }
	  }
	  // The buffer goes back to the pool on every path, including a failed open or read.
	  pool.put(buffer)
	}
	return success
  }

  override val paddingStart: Int
	get() = (delegate as RecyclerView.LayoutManager).getPaddingLeft()

  /**
   * Only the right padding is subtracted. A width of 1080 with right padding 16 gives 1064.
   */
  override val visibleWidth: Int
	get() {
	  val layoutManager = delegate as RecyclerView.LayoutManager
	  return layoutManager.getWidth() - layoutManager.getPaddingRight()
	}

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
	return  CoordinatorLayouts.setWindowInsets(delegate as CoordinatorLayout, insets)
  }

  override fun findChildAt(index: Int): View? {
	return (delegate as RecyclerView.LayoutManager).getChildAt(index)
  }

  /**
   * Clears every pending callback, then finds the menu among the posted entries. It then schedules
   * a DeferredMenuAction with the entry that follows it, or null when the menu is the last entry.
   */
  override fun post(item: MenuBuilder, handlerData: MenuItem) {
	val act = delegate as NestedMenuPopup
	act.runtimeHandler.removeCallbacksAndMessages(null)
	val itemList = act.postedItems
	val itemCount = itemList.size
	var matchIndex = -1
	for (i in 0 until itemCount) {
	  if (item === (itemList.get(i) as PopupEntry).key) {
		matchIndex = i
		break
	  }
	}
	// Nothing to post when the menu is not among the posted entries
	if (matchIndex == -1) return

	val nextIndex = matchIndex + 1
	val doNext = if (nextIndex < itemList.size) itemList.get(nextIndex) as PopupEntry else null

	val r = DeferredMenuAction(this, doNext, handlerData, item, 0)
	//Wait some time before current one is send
	val timeToPost = SystemClock.uptimeMillis() + 200

	// Using the menu as the token lets cancelCallbacks remove just this menu's pending action.
	act.runtimeHandler.postAtTime(r, item, timeToPost)
  }

  override fun startExpensive(): ConnectionPlanner {
	return delegate as ConnectionPlanner
  }

  /**
   * Tries plans until one succeeds or none are left, checking for cancellation on each pass. A
   * follow-up connect runs only when connect returns neither a next plan nor an error. A next plan
   * goes to the front of deferredPlans and is tried next.
   */
  override fun execute(): ConnectionHandle {
	var failureCause: IOException? = null
	while (true) {
	  val client = delegate as ConnectionPlanner
	  if (client.call.isCanceled()) throw IOException("Canceled")
	  try {
		val plan: ConnectionPlan = client.plan()
		if (plan.isReady()) return plan.handleSuccess()
		var failure: RequestFailure = plan.connect()
		if (failure.nextPlan == null && failure.error == null) {
		  failure = plan.connectFollowUp()
		}
		val nextPlan = failure.nextPlan
		val throwable = failure.error
		if (throwable != null) throw throwable
		if (nextPlan != null) {
		  client.deferredPlans.addFirst(nextPlan)
		  continue
		}
		// If we made it this far, both fields were null, so return the original plan's result.
		return plan.handleSuccess()
	  } catch (caught: IOException) {
		// The first IOException is kept and later ones are suppressed into it. The combined
		// exception is thrown once hasNext reports no more routes.
		if (failureCause == null) {
		  failureCause = caught
		} else {
		  failureCause!!.addSuppressed(caught)
		}
		if (!client.hasNext(null)) throw failureCause!!
	  }
	}
  }

  /**
   * Matches the result to the oldest launched request and delivers it to that request's fragment.
   * When there is no launched request, or its fragment cannot be found, it logs a warning and
   * drops the result.
   */
  override fun onResult(result: Any) {
	val intent = result as ActivityResult
	val target = delegate as FragmentManager
	val requestInfo = FragmentResults.pollLaunched(target)
	if (requestInfo == null) {
	  Log.w("FragmentManager", "No Activities were started for result for $this")
	  return
	}

	val w = FragmentResults(target)
	val who = requestInfo.who
	val receiver = w.findFragmentByWho(who)
	if (receiver == null) {
	  Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
	  return
	}
	receiver.onActivityResult(requestInfo.requestCode, intent.resultCode, intent.data)
  }

  override suspend fun runSuspended(action: SuspendAction) {
	val wrapper = SuspendWrapper(action, 0)
	(delegate as KindedPair).runSuspending(wrapper)
  }

  override fun cancelCallbacks(item: MenuBuilder, handlerData: MenuItem) {
	val h = delegate as NestedMenuPopup
	h.runtimeHandler.removeCallbacksAndMessages(item)
  }

  override fun open(uriString: Uri): ContentFetcher {
	val resolver = delegate as ContentResolver
	return ResolverFetcher(resolver, uriString, 1)
  }

  /**
   * Closes the drawer with animation only if it is open and its lock mode is not STATE_SETTLING.
   * Returns true only when it closed the drawer.
   */
  override fun perform(view: View, arguments: CommandArguments): Boolean {
	val layer = delegate as DrawerLayout
	val dispatcher = layer.isDrawerOpen(view)
	if (
		dispatcher && layer.getDrawerLockMode(view) != DrawerLayout.STATE_SETTLING) {
	  layer.closeDrawer(view, true)
	  return true
	}
	return false
  }

  override fun getOnInfoOptionHandler(registry: LoaderRegistry): ContentLoader {
	return UriContentLoader(this)
  }

  /**
   * For a submenu, the panel that holds the root menu is reported closed and then closed. For a
   * root menu, the panel closes with the caller's allMenusAreClosing flag. A null panel list means
   * nothing is closed.
   */
  override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
	val parentMenu = menu.rootMenu
	val toggleMenuMode = parentMenu !== menu
	val searchMenu = if (toggleMenuMode) parentMenu else menu
	val instance = delegate as CompatDelegate
	val panels = instance.panels
	val panelCount = panels?.size ?: 0
	var panel: MenuPanel? = null
	for (i in 0 until panelCount) {
	  val candidate = panels!![i]
	  if (candidate != null && candidate.menu === searchMenu) {
		panel = candidate
		break
	  }
	}
	if (panel != null) {
	  if (toggleMenuMode) {
		instance.callOnPanelClosed(panel.featureId, panel, parentMenu)
		instance.closePanel(panel, true)
	  } else {
		instance.closePanel(panel, allMenusAreClosing)
	  }
	}
  }

  /**
   * Returns true either way. The window callback hears of the opening only for a root menu, only
   * when there is an action bar, and only while the delegate is not destroyed.
   */
  override fun onMenuOpened(menu: MenuBuilder): Boolean {
	if (menu === menu.rootMenu) {
	  val instance = delegate as CompatDelegate
	  if (instance.hasActionBar) {
		val callback = instance.window.callback
		// Only dispatch the event while the delegate has not been destroyed;
		// 108 is the support action bar feature id
		if (callback != null && !instance.isDestroyed) {
		  callback.onMenuOpened(108, menu)
		}
	  }
	  return true
	}
	return true
  }


  companion object {
	@JvmField var instance: AccountToggleHandler? = null
	@JvmField val arrayPool: IndexedAction = IndexedAction(27)
	@JvmField val singlePool: SinglePool = SinglePool(1)
  }
}
