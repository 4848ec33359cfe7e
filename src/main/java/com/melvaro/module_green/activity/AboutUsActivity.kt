/*
 * About screen that shows the app version and a site link, and wires taps to copy a contact email
 * to the clipboard, open the site in an external browser, or open the agreement and policy pages
 * in the in-app WebActivity. There is no view-model logic: initData and initObserver are empty.
 */
package com.melvaro.module_green.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityAboutUsBinding
import com.melvaro.support.base.BaseApplication
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.base.BaseViewModel

@Route(path = "/activity/AboutUsActivity")
class AboutUsActivity : BaseVMActivity<ActivityAboutUsBinding, BaseViewModel>() {
    /**
     * Used both as the label text in initView and as the target of the external browser intent, so
     * the two always match.
     */
    private val url = "https://app.example"

    override fun initListener() {
        mBinding.llBack.setOnClickListener {
            finish()
        }
        // Both email labels copy the same address as plain text, then show a long toast confirming
        // the copy.
        mBinding.tvEmail1.setOnClickListener {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("text", "support@example.com")
            cm.setPrimaryClip(mClipData)
            Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_LONG).show()
        }
        mBinding.tvEmail2.setOnClickListener {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("text", "support@example.com")
            cm.setPrimaryClip(mClipData)
            Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_LONG).show()
        }
        // Implicit ACTION_VIEW lets the system pick a browser for the link rather than loading it
        // in-app.
        mBinding.tvUrl.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
        mBinding.tvAgreement.setOnClickListener {
            WebActivity.startWeb(this, "服务协议","https://docs.example/static/agreement.html")
        }
        mBinding.tvPolicy.setOnClickListener {
            WebActivity.startWeb(this, "隐私条款","https://docs.example/static/policy.html")
        }
    }

    /**
     * Status bar is white with dark icons, and topView is used as the status-bar spacer.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .statusBarView(mBinding.topView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initData() {

    }

    override fun initObserver() {
    }

    override fun initView() {
        // Reads versionName from this app's own package info; if the application context or any
        // step returns null, the null propagates and orEmpty leaves the version label blank.
        val version = BaseApplication
            .context
            ?.packageManager
            ?.getPackageInfo(BaseApplication
                .context
                ?.packageName
                .orEmpty(), 0)
            ?.versionName
            .orEmpty()
        mBinding.tvVersion.text = version
        mBinding.tvUrl.text = url
    }
}
