/*
 * Robolectric tests that run MainActivity against one MockWebServer, which serves both the
 * remote-config JSON and the host's address answer. Each test launches activities through
 * Start.start, which idles the main looper until the progress bar hides. The tests then check the
 * loaded URL, which views are visible, the requests made, back handling, the file chooser and
 * immersive mode. The fields hostUrl and answer are read on every request, so a test changes them
 * to steer what later launches see.
 */
package hop.dep.gryp.trow

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView

import hop.dep.gryp.trow.ui.MainActivity
import hop.dep.gryp.trow.webview.MainWebViewClient

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own server and fresh
     * field values.
     */
    private val server = MockWebServer()
    private var hostUrl = server.url("/host").toString()
    private var answer = "https://address.example/"

    init {
        // Every path other than /config gets the current answer, so the address query needs no
        // exact path.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path == "/config") """{"host_url": "$hostUrl"}""" else answer
            )
        }
        System.setProperty("firebase.config.url", server.url("/config").toString())
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Kept as a field so the file chooser test can later pause and resume this same activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun launch() = Start.start(Robolectric.buildActivity(MainActivity::class.java))

    private val MainActivity.webView get() = findViewById<WebView>(R.id.webView)

    private fun MainActivity.loaded() = shadowOf(webView).lastLoadedUrl

    private fun MainActivity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun startInjectsOneFactoryAndSetsUpTheWebView() {
        val activity = launch()
        // A second launch gets the very same factory, because the Application keeps the component
        // and the component caches the factory.
        assertSame(activity.viewModelFactory, launch().viewModelFactory)
        assertTrue(shadowOf(activity.webView).webViewClient is MainWebViewClient)
        assertTrue(shadowOf(activity.webView).webChromeClient is MainActivity.MainWebChromeClient)
        assertTrue(activity.webView.settings.javaScriptEnabled && activity.webView.settings.domStorageEnabled)
    }

    @Test
    fun firstStartLoadsAndSavesTheHostsAddressLaterStartsLoadItWithoutNetwork() {
        val first = launch()
        assertEquals(answer, first.loaded())
        assertFalse(first.shows(R.id.progressBar) || first.shows(R.id.internetConnectionState))
        // The config fetch comes first, then the address query built from host_url.
        assertEquals("/config", server.takeRequest().path)
        val query = server.takeRequest().requestUrl!!
        // No extra parameter is sent on this path.
        assertEquals(setOf("device", "country", "bid", "afId"), query.queryParameterNames)
        assertEquals("hop.dep.gryp.trow", query.queryParameter("bid"))
        // afId must carry a value, not just the bare name.
        assertFalse(query.queryParameter("afId").isNullOrEmpty())

        // The second launch must ignore the new answer: it loads the saved address, and the
        // request count stays at the first launch's two.
        answer = "https://other.example/"
        assertEquals("https://address.example/", launch().loaded())
        assertEquals(2, server.requestCount)
    }

    @Test
    fun blankOrNullAnswerLoadsThePlaceholder() {
        // An empty body, whitespace that trims to empty, and the literal text null each count as
        // no address.
        for (blank in listOf("", " \n", "null")) {
            answer = blank
            val activity = launch()
            assertEquals("https://placeholder.example/index.html", activity.loaded())
            assertFalse(activity.shows(R.id.progressBar) || activity.shows(R.id.internetConnectionState))
        }
    }

    @Test
    fun unreachableSourceOrHostShowsTheConnectionProblem() {
        // Starting and then stopping a throwaway server yields an address nobody listens on, and
        // the config now points the address query there.
        hostUrl = MockWebServer().apply { start(); shutdown() }.url("/").toString()
        val hostDown = launch()
        // Second case: the config fetch itself now fails, because its property points at the dead
        // address.
        System.setProperty("firebase.config.url", hostUrl)
        for (activity in listOf(hostDown, launch())) {
            assertTrue(activity.shows(R.id.internetConnectionState))
            assertFalse(activity.shows(R.id.progressBar))
        }
    }

    @Test
    fun linksStayInTheWebViewAndBackGoesBackThenLeaves() {
        val activity = launch()
        // false lets the WebView load the link itself.
        assertFalse(activity.webView.webViewClient.shouldOverrideUrlLoading(activity.webView, "https://link.example/"))
        // Two history entries let the first back press go back. That leaves one entry, so the
        // second press finishes the activity.
        listOf(answer, "https://link.example/").forEach(shadowOf(activity.webView)::pushEntryToHistory)
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fileChooserAnswersThePageWithThePickedFileOrNothing() {
        // Uses the shared controller so the pause and resume below act on this activity.
        val activity = Start.start(controller)
        val answers = mutableListOf<Array<Uri?>?>()
        val params = object : FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // Opens the chooser with a callback that records each answer, checks the request code, and
        // returns the intent to answer.
        fun choose(): Intent {
            shadowOf(activity.webView).webChromeClient.onShowFileChooser(activity.webView, { answers += it }, params)
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MainActivity.REQUEST_CODE, started.requestCode)
            return started.intent
        }
        val file = Uri.parse("content://files/picked")
        // RESULT_OK with data answers with a one-element array holding the picked Uri.
        shadowOf(activity).receiveResult(choose(), RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), answers.single()!!.toList())

        // Cancelling answers null once, and the pause and resume after it must not answer again.
        shadowOf(activity).receiveResult(choose(), RESULT_CANCELED, null)
        controller.pause().resume()
        assertEquals(listOf(null), answers.drop(1))

        // A chooser left without any result has been answered with null by the time the activity
        // resumes.
        choose()
        controller.pause().resume()
        assertNull(answers[2])
    }

    @Test
    fun immersiveModeIsSetAtStartOnFocusAndWhenTheKeyboardCloses() {
        val activity = launch()
        val decor = activity.window.decorView
        val immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        assertEquals(immersive, decor.systemUiVisibility)
        // Cleared so the assertion below can pass only if gaining focus sets the flags again.
        decor.systemUiVisibility = 0
        activity.onWindowFocusChanged(true)
        assertEquals(immersive, decor.systemUiVisibility)

        val height = decor.height
        decor.layout(0, 0, decor.width, height * 2) // the keyboard takes half the window
        decor.viewTreeObserver.dispatchOnGlobalLayout()
        // Cleared after the tall layout, so only the layout back at the original height, when the
        // keyboard closes, can restore the flags.
        decor.systemUiVisibility = 0
        decor.layout(0, 0, decor.width, height)
        decor.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(immersive, decor.systemUiVisibility)
    }

}
