/*
 * Builds the invite screen around the current user's uid and the config held by UserManager.
 * initView shows the uid as the invite code. When a config is present, it also loads home_link
 * into the image and shows invi_info as the rule text. initListener wires back navigation and
 * copies either the uid or home_link to the clipboard with a toast. It also makes a long press on
 * the image open home_link. Every config-dependent action silently does nothing while config()
 * returns null.
 */
package com.melvaro.module_green.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.databinding.ActivityShareBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.manager.UserManager

@Route(path = "/activity/ShareActivity")
class ShareActivity : BaseVMActivity<ActivityShareBinding, ShareViewModel>() {


    override fun initListener() {
        mBinding.flBack.setOnClickListener {
            this@ShareActivity.finish()
        }
        mBinding.imgCopyUserid.setOnClickListener {
            // The uid copied here is the same value initView shows as the invite code.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE)
            (clipboard as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    "text",
                    UserManager.instance.uid()
                )
            )
            Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_LONG).show()
        }
        mBinding.imgShareUrlCore.setOnLongClickListener {
            val config = UserManager.instance.config()
            if (config != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(config.home_link)
                startActivity(intent)
            }
            // Returning false leaves the long press unconsumed, so other handling of the event can
            // still run.
            false
        }

        mBinding.tvCopyUrl.setOnClickListener {
            val config = UserManager.instance.config()
            if (config != null) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE)
                (clipboard as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", config.home_link))
                Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Nothing to observe, because the paired ShareViewModel exposes no data.
     */
    override fun initObserver() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            titleBar(mBinding.titleBar)
            statusBarDarkFont(false)
        }.init()
    }

    override fun initView() {
        mBinding.tvShareUserid.text = "邀请码:" + "${UserManager.instance.uid()}"
        val config = UserManager.instance.config()
        if (config != null) {
            Glide.with(this).load(config.home_link).into(mBinding.imgShareUrlCore)
            mBinding.tvShareRule.text = config.invi_info
        }
    }

    override fun initData() {

    }
}
