/*
 * Hosts an AgentWeb page inside llWeb for a URL passed through the intent. Callers start it with
 * startWeb, which puts the URL under a private extra key that initView reads back.
 */
package com.melvaro.module_green.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityAgentWebBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.base.BaseViewModel

class AgentWebActivity : BaseVMActivity<ActivityAgentWebBinding ,BaseViewModel>() {
    override fun initView() {
        val url = intent.getStringExtra(EXTRA_URL)
        // The URL is null if the extra was never set. The chain builds the web view to fill llWeb,
        // starts loading with go(url), and only then reaches the underlying WebView to turn
        // JavaScript on.
        AgentWeb.with(this)
            .setAgentWebParent(
                mBinding.llWeb,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
            .webCreator
            .webView
            .settings
            .javaScriptEnabled = true
    }

    override fun initListener() {
        mBinding.llBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun initImmersionBar() {
        // keyboardEnable lets the bar helper adjust the layout when the soft keyboard opens over
        // the page.
        ImmersionBar.with(this, false)
            .statusBarView(mBinding.topView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initObserver() {

    }

    companion object {
        private const val EXTRA_URL = "extra_url"
        /**
         * The only way shown to put EXTRA_URL into the intent, so the key stays private to this
         * class.
         */
        fun startWeb(context: Context, url: String) {
            val intent = Intent(context, AgentWebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }

}
