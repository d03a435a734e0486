/*
 * Asks the host for an address with one blocking GET that carries device, country, bid and afId,
 * plus extra when it is given, and returns the trimmed response body.
 */
package hop.dep.gryp.trow.repo.remote.okhttp

import java.io.IOException

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class UrlServiceImpl @Inject constructor() {

    private val client = OkHttpClient()

    fun provideUrl(
        host: String, device: String, country: String, bid: String, afId: String?, extra: String?
    ): String? {
        // toHttpUrl throws IllegalArgumentException when host is not an http or https URL, for
        // example an empty string.
        val url = host.toHttpUrl().newBuilder()
            .addQueryParameter("device", device)
            .addQueryParameter("country", country)
            .addQueryParameter("bid", bid)
            .addQueryParameter("afId", afId)
        extra?.let { url.addQueryParameter("extra", it) }
        client.newCall(Request.Builder().url(url.build()).build()).execute().use {
            // Any status outside 2xx throws, for example a 404 becomes IOException("HTTP 404").
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            // Null only when there is no body; a body of only spaces and newlines comes back as an
            // empty string.
            return it.body?.string()?.trim()
        }
    }

}
