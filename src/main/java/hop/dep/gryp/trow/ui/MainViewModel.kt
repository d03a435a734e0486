/*
 * Supplies the WebView start address as a UrlState inside LiveData. A stored repo address is
 * posted straight away as Success. When none is stored, an IO coroutine fetches a host address and
 * builds the final address from it and the parameter values. It then posts Plug or Success, saving
 * the address on Success, or Exception on any thrown Exception.
 */
package hop.dep.gryp.trow.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import hop.dep.gryp.trow.model.UrlState
import hop.dep.gryp.trow.repo.Repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(private val repo: Repo) : ViewModel() {

    /**
     * Both branches use postValue, since the fetch branch posts from an IO thread.
     */
    fun provideUrl(): LiveData<UrlState> {
        val data = MutableLiveData<UrlState>()
        val url = repo.url
        if (url.isEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val hostUrl = repo.provideHostUrl()
                    with(repo.getParametersProvider()) {
                        val newUrl = repo.provideUrl(
                            hostUrl,
                            provideDevice(),
                            provideCountry(),
                            provideBid(),
                            provideAfId(),
                            null
                        )
                        // Treats the text "null" as no address, as well as a real null and blank
                        // strings such as "  ".
                        if (newUrl == null || newUrl == "null" || newUrl.isBlank()) {
                            data.postValue(UrlState.Plug)
                        } else {
                            data.postValue(UrlState.Success(newUrl))
                            // Saving makes repo.url non-empty, so the next call skips the fetch.
                            repo.saveUrl(newUrl)
                        }
                    }
                } catch (e: Exception) {
                    data.postValue(UrlState.Exception(e))
                }
            }
        } else {
            data.postValue(UrlState.Success(url))
        }

        return data
    }

    fun saveUrl(url: String) {
        repo.saveUrl(url)
    }

}
