/*
 * Three outcomes: an address that may be null, Plug with no data, or a caught exception.
 */
package hop.dep.gryp.trow.model

sealed class UrlState {
    data class Success(val url: String?) : UrlState()
    object Plug : UrlState()
    data class Exception(val e: kotlin.Exception) : UrlState()
}
