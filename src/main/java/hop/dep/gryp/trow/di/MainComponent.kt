/*
 * Dagger component that takes a Context when it is created, through @BindsInstance, and injects
 * MainActivity; DaggerMainComponent implements it.
 */
package hop.dep.gryp.trow.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import hop.dep.gryp.trow.ui.MainActivity

import javax.inject.Singleton

@Singleton
@Component
interface MainComponent {

    fun inject(activity: MainActivity)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): MainComponent
    }

}
