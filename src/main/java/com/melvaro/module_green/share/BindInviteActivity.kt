/*
 * Shows the list of invite bindings. initView creates the adapter over inviteList, and initData
 * asks BindInviteViewModel to load. The observer copies each non-empty result into inviteList
 * before redrawing.
 */
package com.melvaro.module_green.share

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityBindInviteBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.model.InviteListModel
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle

@Route(path = "/activity/BindInviteActivity")
class BindInviteActivity :
    BaseVMActivity<ActivityBindInviteBinding, BindInviteViewModel>() {

    /**
     * Shared by reference with InviteListAdapter, so the adapter shows changes only after the
     * notify call in the observer.
     */
    private val inviteList: MutableList<InviteListModel> = ArrayList()
    private lateinit var mAdapter: InviteListAdapter

    override fun initListener() {
        mBinding.llBack.setOnClickListener {
            finish()
        }
    }

    override fun initImmersionBar() {
        val immersionBar: ImmersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarView(mBinding.topView)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
    }

    override fun initView() {
        // mAdapter is lateinit, so a result reaching the observer before this runs would throw
        // UninitializedPropertyAccessException.
        mAdapter = InviteListAdapter(inviteList)
        mBinding.rvInvite.layoutManager = LinearLayoutManager(this)
        mBinding.rvInvite.adapter = mAdapter
    }

    override fun initObserver() {
        mViewModel.inviteListObserver().observe(this) {
            // An empty result only shows a warning; rows already in inviteList stay in place
            // rather than being cleared.
            if (it.isEmpty()) {
                showToast(MotionToastStyle.WARNING, message = "暂无邀请绑定记录")
            } else {
                inviteList.clear()
                inviteList.addAll(it)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        mViewModel.inviteList()
    }


}
