/*
 * Stand-in for the androidx.databinding runtime, which no registry here serves. setContentView sets
 * the layout and binds it through the app's generated <package>.databinding.<Layout>Binding.bind(View).
 */
package androidx.databinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {

    @Suppress("UNCHECKED_CAST")
    fun <T> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val layout = activity.resources.getResourceEntryName(layoutId)
            .split("_").joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        return Class.forName("${activity.packageName}.databinding.${layout}Binding")
            .getMethod("bind", View::class.java).invoke(null, root) as T
    }

}
