/*
 * Builds the Dagger component once per process and hands it to screens that inject from it.
 */
package hop.dep.gryp.trow

import android.app.Application

import hop.dep.gryp.trow.di.DaggerMainComponent
import hop.dep.gryp.trow.di.MainComponent

class App : Application() {

    private lateinit var mainComponent: MainComponent

    override fun onCreate() {
        super.onCreate()
        mainComponent = DaggerMainComponent.factory().create(this)
    }

    /**
     * Fails before onCreate has run, because the lateinit field is still unset.
     */
    fun getMainComponent(): MainComponent = mainComponent

}
