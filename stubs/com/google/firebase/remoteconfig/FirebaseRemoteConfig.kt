/*
 * Stand-in for Firebase Remote Config, whose SDK no registry here serves. fetchAndActivate() reads the
 * values as one JSON object from the address in the system property firebase.config.url (a server on
 * this machine); getString gives a value, or "" for a key that it lacks, as Remote Config does.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.net.URL
import java.util.concurrent.Executors

import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {

    @Volatile private var values = JSONObject()

    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        values = JSONObject(URL(System.getProperty("firebase.config.url")).readText())
        true
    }

    fun getString(key: String): String = values.optString(key)

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val instance = FirebaseRemoteConfig()

        fun getInstance() = instance
    }

}
