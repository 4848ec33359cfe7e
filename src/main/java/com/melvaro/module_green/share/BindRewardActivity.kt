/*
 * Shows reward records in the same way as BindInviteActivity. initView binds RewardListAdapter to
 * rewardList, and initData calls BindRewardViewModel.rewardList. The observer then replaces the
 * list contents and redraws.
 */
package com.melvaro.module_green.share

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityBindRewardBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.model.RewardListModel
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle

/**
 * Registered under the BindAwardActivity path, which is the route BindCodeActivity's award button
 * opens, even though the class name differs.
 */
@Route(path = "/activity/BindAwardActivity")
class BindRewardActivity :
    BaseVMActivity<ActivityBindRewardBinding, BindRewardViewModel>() {

    /**
     * Held by the adapter, so it must be changed in place and followed by notifyDataSetChanged, as
     * the observer does.
     */
    private val rewardList: MutableList<RewardListModel> = ArrayList()
    private lateinit var mAdapter: RewardListAdapter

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
        mAdapter = RewardListAdapter(rewardList)
        mBinding.rvReward.layoutManager = LinearLayoutManager(this)
        mBinding.rvReward.adapter = mAdapter
    }

    override fun initObserver() {
        mViewModel.rewardListObserver().observe(this) {
            // As with invites, an empty list shows a warning without clearing earlier rows.
            if (it.isEmpty()) {
                showToast(MotionToastStyle.WARNING, message = "暂无奖励记录")
            } else {
                rewardList.clear()
                rewardList.addAll(it)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        mViewModel.rewardList()
    }


}
