/*
 * Shows reward records in a RecyclerView, following the same flow as the invite list. Each created
 * row gets its own inflated binding inside a RewardListViewHolder, and binding copies the reward's
 * type, desc, invi_tel and time into four text views.
 */
package com.melvaro.module_green.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvaro.module_green.databinding.LayoutRewardItemBinding
import com.melvaro.support.model.RewardListModel

class RewardListAdapter(rewardList: MutableList<RewardListModel>) :
    BaseQuickAdapter<RewardListModel, RecyclerView.ViewHolder>(rewardList) {

    /**
     * Holders that are not a RewardListViewHolder are skipped by the safe cast rather than causing
     * a failure.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: RewardListModel?
    ) {
        (holder as? RewardListViewHolder)?.bindData(position, item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemBinding =
            LayoutRewardItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RewardListViewHolder(itemBinding)
    }

    private inner class RewardListViewHolder(private val mBinding: LayoutRewardItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(position: Int, item: RewardListModel?) {
            // For a null item the method returns early, so a recycled row keeps its earlier texts.
            val reward = item ?: return
            mBinding.apply {
                tvRewardType.text = reward.type
                tvRewardContent.text = reward.desc
                tvRewardUser.text = reward.invi_tel
                tvRewardDate.text = reward.time
            }
        }
    }
}
