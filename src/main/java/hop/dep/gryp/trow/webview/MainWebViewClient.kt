package hop.dep.gryp.trow.webview

import android.webkit.WebViewClient

/** WebViewClient's defaults keep links inside the WebView. */
class MainWebViewClient : WebViewClient()
