/*
 * Gathers the values sent in the address query: device model, locale country, package name and the
 * AppsFlyer ID, which may be null.
 */
package hop.dep.gryp.trow.repo.local.parametersprovider

import android.content.Context
import android.os.Build

import com.appsflyer.AppsFlyerLib

import java.util.Locale

import javax.inject.Inject

class ParametersProviderImpl @Inject constructor(private val context: Context) {

    fun provideDevice(): String = Build.MODEL

    /**
     * Empty when the default locale carries no country.
     */
    fun provideCountry(): String = Locale.getDefault().country

    fun provideBid(): String = context.packageName

    fun provideAfId(): String? = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

}
