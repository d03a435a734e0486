/*
 * Runs a full-screen WebView whose start address comes from MainViewModel. onCreate injects the
 * factory, builds the view model and configures the WebView. It then observes provideUrl and
 * either loads the returned address, loads a fixed page, or shows the connection-state view. Web
 * page file inputs go through MainWebChromeClient, which stores the page's callback and opens a
 * chooser. onActivityResult or onResume then answers that callback with a Uri or null and clears
 * it, so each request is answered once. Immersive mode is reapplied when focus returns or the
 * keyboard closes.
 */
package hop.dep.gryp.trow.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import hop.dep.gryp.trow.App
import hop.dep.gryp.trow.R
import hop.dep.gryp.trow.databinding.ActivityMainBinding
import hop.dep.gryp.trow.model.UrlState
import hop.dep.gryp.trow.webview.MainWebViewClient

import javax.inject.Inject

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class MainActivity : AppCompatActivity() {

    private lateinit var viewModel: MainViewModel
    private lateinit var binding: ActivityMainBinding
    @Inject lateinit var viewModelFactory: MainViewModelFactory
    /**
     * Holds the pending file-chooser callback from onShowFileChooser until a result arrives; it is
     * set to null after each delivery.
     */
    @Volatile private var callback: ValueCallback<Array<Uri?>?>? = null

    companion object {
        /**
         * Ties onActivityResult back to the chooser started by MainWebChromeClient.
         */
        const val REQUEST_CODE = 1234
        const val LOG_TAG = "logTAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).getMainComponent().inject(this)
        viewModel =
            ViewModelProvider(viewModelStore, viewModelFactory).get(MainViewModel::class.java)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setUpWebView(binding.webView)
        // Each provideUrl call returns a new LiveData, and this activity as owner stops updates
        // once it is destroyed.
        viewModel.provideUrl().observe(this, Observer { result: UrlState? ->
            val webView: WebView = binding.webView
            Log.d(LOG_TAG, "when: ")
            when (result) {
                is UrlState.Success -> {
                    webView.loadUrl(result.url!!)
                    // For a freshly fetched address the repo already saved it inside provideUrl,
                    // so this saves it a second time.
                    viewModel.saveUrl(result.url)
                    Log.d(LOG_TAG, "success: " + result.url)
                }
                is UrlState.Plug -> {
                    Log.d(LOG_TAG, "plug: ")
                    webView.loadUrl("https://placeholder.example/index.html")
                }
                is UrlState.Exception -> {
                    Log.d(LOG_TAG, "exception: ")
                    // No page is loaded in this case; only the connection-state view becomes
                    // visible.
                    binding.internetConnectionState.visibility = View.VISIBLE
                }
                null -> {}
            }
            // Runs after every emission, including null, so the progress bar is hidden whichever
            // branch ran.
            binding.progressBar.visibility = View.GONE
        })
        setUpDecorView()
        // The soft keyboard can bring the system bars back, so immersive flags are set again when
        // it closes.
        KeyboardVisibilityEvent.setEventListener(
            this, this,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (!isOpen) setUpDecorView()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes go to the default handling unchanged.
        if (requestCode != REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // A cancelled picker and a missing intent both give null; for example, RESULT_CANCELED
        // yields null even if data carries a Uri.
        val result = if (data == null || resultCode != RESULT_OK) null else data.data
        if (result == null) {
            // Tells the page nothing was chosen, and clearing the field makes later deliveries
            // no-ops.
            callback?.onReceiveValue(null)
            callback = null
            return
        }
        if (callback == null) {
            return
        }
        // Wraps the single chosen Uri in a one-element array to fit the ValueCallback type.
        callback!!.onReceiveValue(arrayOf(result))
        callback = null
    }

    override fun onBackPressed() {
        // Back first walks the WebView history, and the activity handles back only when there is
        // none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // On return from the chooser, onActivityResult runs before onResume, so a callback still
        // set here got no result; answering null lets the page ask again.
        if (callback != null) {
            callback!!.onReceiveValue(null)
            callback = null
        }
    }

    /**
     * Called once from onCreate, before any address is loaded, so the clients and settings apply
     * to the first page.
     */
    private fun setUpWebView(webView: WebView) {
        webView.setBackgroundColor(Color.BLACK)
        webView.webViewClient = MainWebViewClient()
        webView.webChromeClient = MainWebChromeClient()
        val cookieManager = CookieManager.getInstance()
        // Per-WebView third-party cookie control exists only from Lollipop; older versions use the
        // global accept flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        setUpDecorView()
    }

    private fun setUpDecorView() {
        // With sticky immersive mode, a swipe shows the bars briefly and then hides them again.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Hide the nav bar and status bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }

    /**
     * Declared inner so it can write the activity's callback field and call
     * startActivityForResult.
     */
    inner class MainWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>?>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // From Lollipop the intent comes from the page's own chooser parameters; below that, a
            // generic picker for openable content of any MIME type is built.
            val intent: Intent?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = fileChooserParams!!.createIntent()
            } else {
                intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
            }
            // Stored before launching so onActivityResult can find it.
            callback = filePathCallback
            Log.d(LOG_TAG, "onActivityResult: mark1")
            startActivityForResult(
                Intent.createChooser(intent, ""),
                REQUEST_CODE
            )
            // Returning true tells the WebView this request was taken and the callback will be
            // invoked later.
            return true
        }
    }

}
