/*
 * Shows the url from the "url" argument in a WebView that is kept in the service locator's state
 * under "PORTAL_WV". A recreated view reuses the stored WebView and its loaded page. Back removes
 * the stored entry and removes the fragment with a slide animation. Links that are not http(s) are
 * handed to an external activity, and the portal session is closed. PortalWebViewClient intercepts
 * links that start with the activity's portalUrl and forwards them to the current PortalFragment's
 * session after a short delay.
 */
package app.screen

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.core.MainActivity as CoreMainActivity
import app.locator.getServiceLocator
import app.portal.PortalFragment
import com.gardeza.zalnovio.net.R

class PortalWebFragment : BaseScreenFragment(R.layout.activity_web, true) {

    private lateinit var wView: WebView

    override fun onBackPressed2() {
        // Dropping the stored WebView means the next instance creates a fresh one and loads its
        // url again.
        context?.getServiceLocator()?.state?.data?.remove("PORTAL_WV")
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_from_down, R.anim.slide_down)
            .remove(this)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (wView.parent as ViewGroup).removeView(wView)
        wView.setOnTouchListener(null)
    }

    override fun onResume() {
        super.onResume()
        wView.requestFocus()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wv = view.context.getServiceLocator().state.getValue("PORTAL_WV") as WebView?
        wView = (wv ?: WebView(view.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isFocusable = true
            isFocusableInTouchMode = true
        })
        // Stored on every creation, so a later instance of this fragment finds the same WebView.
        view.context.getServiceLocator().state.putValue("PORTAL_WV", wView)
        (view as ViewGroup).addView(wView)
        wView.settings.domStorageEnabled = true
        wView.settings.javaScriptEnabled = true
        wView.webViewClient = PortalWebViewClient()

        // A reused WebView keeps its page; only a newly created one opens the url
        if (wv == null) {
            // Only http and https urls load inside the WebView; other schemes are opened
            // externally and then the portal session is closed.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                wView.loadUrl(url)
            } else {
                runCatching {
                    wView.context
                            .startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                }.onFailure {
                    // Failure here means no activity could be started for the url, so the user
                    // gets a toast instead.
                    Toast.makeText(wView.context, "no handler for: $url", Toast.LENGTH_SHORT).show()
                }
                wView.context.getServiceLocator().getPortalSession().close()
            }
        }
    }

    companion object {
        /**
         * Throws if the fragment has no arguments or no "url" string.
         */
        private val PortalWebFragment.url: String
            get() = arguments!!.getString("url")!!
    }

    private class PortalWebViewClient : WebViewClient() {

        /**
         * Returning true cancels loading in the WebView; returning false lets the WebView load the
         * url itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val activity = view.context.getServiceLocator().activity as CoreMainActivity
            return if (url.startsWith(activity.portalUrl)) {
                view.context.getServiceLocator().state.data.remove("PORTAL_WV")
                // Deferred by 100 ms, so navigation runs after this callback has returned.
                view.postDelayed(PortalCallbackRunnable(view, url), 100)
                true
            } else {
                return if (url.startsWith("http://") || url.startsWith("https://")) {
                    false
                } else {
                    runCatching {
                        view.context
                                .startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                )
                    }
                    // Runs whether or not the external launch succeeded, because runCatching
                    // swallows the failure.
                    view.context.getServiceLocator().getPortalSession().close()
                    true
                }
            }
        }

        private class PortalCallbackRunnable(private val view: WebView, private val callbackUrl: String) : Runnable {
            override fun run() {
                with(view.context.getServiceLocator().getPortalSession().getScreenSwitcher().getCurrentFragment() as PortalFragment) {
                    val deepUrl = callbackUrl.substring(8)
                    portalSession.navigate(deepUrl)
                    (childFragmentManager.findFragmentByTag("WV"))?.let { childFragmentManager.beginTransaction().remove(it).commit() }
                }
            }
        }
    }
}
