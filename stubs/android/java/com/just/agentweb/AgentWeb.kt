// Stand-in for the AgentWeb library (com.just.agentweb), which is not served on Maven Central
// here: the builder chain adds a plain android.webkit.WebView to the given parent, and go(url)
// loads the page in it. No progress indicator is drawn.
package com.just.agentweb

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

class AgentWeb private constructor(val webCreator: WebCreator) {

    fun ready(): AgentWeb = this

    fun go(url: String?): AgentWeb {
        if (!url.isNullOrEmpty()) webCreator.webView.loadUrl(url)
        return this
    }

    class WebCreator(val webView: WebView)

    class Builder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null

        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.params = params
        }

        fun useDefaultIndicator() = this

        fun createAgentWeb(): AgentWeb {
            val webView = WebView(activity)
            // Links open inside this WebView rather than handing off to a browser.
            webView.webViewClient = WebViewClient()
            parent?.addView(webView, params)
            return AgentWeb(WebCreator(webView))
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }
}
