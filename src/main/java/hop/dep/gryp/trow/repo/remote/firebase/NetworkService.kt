/*
 * Fetches and activates remote config, then reads host_url, blocking the calling thread the whole
 * time.
 */
package hop.dep.gryp.trow.repo.remote.firebase

import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Inject

class NetworkService @Inject constructor() {

    fun getHostUrl(): String {
        val config = FirebaseRemoteConfig.getInstance()
        // A failed fetch comes out of Tasks.await as an ExecutionException.
        Tasks.await(config.fetchAndActivate())
        // A key missing from the config reads as an empty string.
        return config.getString(KEY_HOST_URL)
    }

    companion object {
        const val KEY_HOST_URL = "host_url"
    }

}
