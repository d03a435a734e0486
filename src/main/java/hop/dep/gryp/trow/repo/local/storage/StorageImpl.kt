/*
 * Keeps the last resolved address in private preferences named storage, under the key url.
 */
package hop.dep.gryp.trow.repo.local.storage

import android.content.Context

import javax.inject.Inject

class StorageImpl @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE)

    var url: String
        get() = preferences.getString(KEY_URL, "")!!
        set(value) = preferences.edit().putString(KEY_URL, value).apply()

    companion object {
        const val KEY_URL = "url"
    }

}
