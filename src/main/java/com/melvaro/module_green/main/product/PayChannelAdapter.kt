/*
 * Binds payment channel rows in a list: each row shows an icon chosen from the item's icon key,
 * the channel name, and a selection mark whose selected look depends on the VIP tier the adapter
 * was built for. onCreateViewHolder only ever creates PayChannelViewHolder, so the type check in
 * onBindViewHolder passes for every holder this adapter makes.
 */
package com.melvaro.module_green.main.product

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.LayoutPayChannelItemBinding
import com.melvaro.support.model.PyKeyModel

class PayChannelAdapter(private val vipType: Int, items: MutableList<PyKeyModel>) :
    BaseQuickAdapter<PyKeyModel, RecyclerView.ViewHolder>(items) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: PyKeyModel?) {
        if (holder is PayChannelViewHolder) {
            holder.bindData(position, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutPayChannelItemBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return PayChannelViewHolder(binding)
    }

    private inner class PayChannelViewHolder(private val mBinding: LayoutPayChannelItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(position: Int, item: PyKeyModel?) {
            // A null item leaves the row's views exactly as they were from their last binding.
            if (item == null) {
                return
            }

            if (item.icon == "alipay") {
                mBinding.imgPayType.setImageResource(R.drawable.ic_alipay)
            } else if (item.icon == "vx") {
                mBinding.imgPayType.setImageResource(R.drawable.ic_vxpay)
            } else {
                // Resource 0 clears the image, so a recycled row that showed a known icon does not
                // keep it for an unknown key.
                mBinding.imgPayType.setImageResource(0)
            }

            mBinding.tvPayChannelName.text = item.name

            // Both tiers share the unselected drawable and differ only in the selected one; a
            // vipType matching neither constant leaves the mark untouched.
            when (vipType) {
                AllVipProductFragment.TYPE_VIP -> {
                    if (item.isSelected) {
                        mBinding.imgPaySel.setImageResource(R.drawable.ic_buy_vip_pay_sel)
                    } else {
                        mBinding.imgPaySel.setImageResource(R.drawable.ic_line_unsel)
                    }
                }
                AllVipProductFragment.TYPE_S_VIP -> {
                    if (item.isSelected) {
                        mBinding.imgPaySel.setImageResource(R.drawable.ic_buy_svip_pay_sel)
                    } else {
                        mBinding.imgPaySel.setImageResource(R.drawable.ic_line_unsel)
                    }
                }
            }

        }
    }
}
