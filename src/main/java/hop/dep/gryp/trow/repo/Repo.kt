/*
 * Single entry point over local storage, device parameters, remote config and the HTTP address
 * lookup. It forwards each call and adds no caching or threading of its own.
 */
package hop.dep.gryp.trow.repo

import hop.dep.gryp.trow.repo.local.parametersprovider.ParametersProviderImpl
import hop.dep.gryp.trow.repo.local.storage.StorageImpl
import hop.dep.gryp.trow.repo.remote.firebase.NetworkService
import hop.dep.gryp.trow.repo.remote.okhttp.UrlServiceImpl

import javax.inject.Inject

class Repo @Inject constructor(
    private val storage: StorageImpl,
    private val parametersProvider: ParametersProviderImpl,
    private val networkService: NetworkService,
    private val urlService: UrlServiceImpl
) {

    /**
     * An empty string when nothing has been saved yet.
     */
    val url: String
        get() = storage.url

    /**
     * Blocks until remote config is fetched, and Tasks.await throws on the main thread, so call
     * this from a worker thread.
     */
    fun provideHostUrl(): String = networkService.getHostUrl()

    fun getParametersProvider(): ParametersProviderImpl = parametersProvider

    fun provideUrl(
        host: String, device: String, country: String, bid: String, afId: String?, extra: String?
    ): String? = urlService.provideUrl(host, device, country, bid, afId, extra)

    fun saveUrl(url: String) {
        storage.url = url
    }

}
