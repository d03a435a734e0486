/*
 * Builds MainViewModel by reflection around the injected Repo; as a singleton, one factory serves
 * every request.
 */
package hop.dep.gryp.trow.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import hop.dep.gryp.trow.repo.Repo

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainViewModelFactory @Inject constructor(private val repo: Repo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects a requested class that MainViewModel cannot be assigned to, such as an unrelated
        // ViewModel.
        if (!modelClass.isAssignableFrom(MainViewModel::class.java)) {
            throw IllegalArgumentException("Illegal class!")
        }

        // Uses the public constructor that takes exactly one Repo.
        return modelClass.getConstructor(Repo::class.java).newInstance(repo)
    }

}
