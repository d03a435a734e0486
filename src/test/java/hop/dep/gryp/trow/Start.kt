package hop.dep.gryp.trow

import android.os.Looper
import android.view.View
import android.webkit.WebView

import hop.dep.gryp.trow.ui.MainActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app in Robolectric as the phone does and prints what its screen shows (see README). */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        for (launch in 1..Integer.getInteger("launches", 1)) {
            val activity = start(Robolectric.buildActivity(MainActivity::class.java))
            println("launch $launch: WebView loaded ${shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl}")
            for (id in listOf(R.id.progressBar, R.id.internetConnectionState)) {
                val shown = activity.findViewById<View>(id).visibility == View.VISIBLE
                println("  ${activity.resources.getResourceEntryName(id)}: ${if (shown) "visible" else "hidden"}")
            }
        }
    }

    companion object {
        /** Creates and resumes the activity, then lets it run until its progress bar goes (10 s at most). */
        fun start(controller: ActivityController<MainActivity>): MainActivity {
            val progressBar = controller.setup().get().findViewById<View>(R.id.progressBar)
            for (i in 1..500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (progressBar.visibility != View.VISIBLE) break
                Thread.sleep(20)
            }
            return controller.get()
        }
    }

}
