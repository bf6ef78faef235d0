/*
 * Extension helpers that the screen tests share. toastOf and opens wrap an action and capture the
 * toast or intent it produces, row brings a RecyclerView row into being, and shownText flattens a
 * view tree into newline-joined text for assertions to search.
 */
package jd.online

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Steps a person takes on a screen, shared by the screen tests. */

/** Runs [action] and returns the text of the toast it leads to. */
fun AppTestBase.toastOf(action: () -> Any?): String {
    // Reset first so that a toast left by an earlier step is not taken as this action's toast.
    ShadowToast.reset()
    action()
    waitFor { ShadowToast.getLatestToast() != null }
    return ShadowToast.getTextOfLatestToast()
}

/** Taps [view] and returns the intent of the screen or outside app it opens. */
fun AppTestBase.opens(view: View): Intent {
    // Clearing first makes nextStarted() return the activity this tap starts, not one started
    // earlier.
    shadowOf(app).clearNextStartedActivities()
    view.performClick()
    return nextStarted()
}

fun Intent.screen(): String? = component?.className

fun AppTestBase.str(id: Int, vararg args: Any): String = app.getString(id, *args)

/** Row [i] of a list, scrolled to and laid out. */
fun AppTestBase.row(list: RecyclerView, i: Int): View {
    list.scrollToPosition(i)
    waitFor { list.findViewHolderForAdapterPosition(i) != null }
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

/** Every text a view shows, its children's included. */
fun View.shownText(): String = when (this) {
    is TextView -> text.toString()
    is ViewGroup -> (0 until childCount).joinToString("\n") { getChildAt(it).shownText() }
    else -> ""
}
