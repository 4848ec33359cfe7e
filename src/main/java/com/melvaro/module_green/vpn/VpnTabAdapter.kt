/*
 * Renders a strip of tabs from VpnTabModel items, each showing the tab text and an indicator that
 * is visible only while the tab is selected. BaseQuickAdapter calls onCreateViewHolder, which
 * inflates ItemVpnTabBinding into a VpnTabViewHolder, and then onBindViewHolder, which passes each
 * item to bindData. Colors depend on the tab type together with selection. Every unselected tab
 * uses one shared color. Selected TYPE_ALL and TYPE_FREE tabs share a color, while TYPE_VIP and
 * TYPE_S_VIP each have their own. Selection is read from each model's isSelected, so changing the
 * highlighted tab means updating the models and rebinding.
 */
package com.melvaro.module_green.vpn

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvaro.module_green.databinding.ItemVpnTabBinding
import com.melvaro.support.model.TYPE_ALL
import com.melvaro.support.model.TYPE_FREE
import com.melvaro.support.model.TYPE_S_VIP
import com.melvaro.support.model.TYPE_VIP
import com.melvaro.support.model.VpnTabModel

class VpnTabAdapter(items: List<VpnTabModel>) : BaseQuickAdapter<VpnTabModel, RecyclerView.ViewHolder>(items) {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: VpnTabModel?
    ) {
        // onCreateViewHolder only ever creates VpnTabViewHolder, so in this adapter the check
        // always passes.
        if (holder is VpnTabViewHolder) {
            holder.bindData(position, item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemVpnTabBinding.inflate(LayoutInflater.from(context), parent, false)
        return VpnTabViewHolder(binding)
    }

    private class VpnTabViewHolder(
        private val mBinding: ItemVpnTabBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(position: Int, item: VpnTabModel?) {
            // A null item is skipped, so a recycled holder keeps showing whatever it displayed
            // last.
            if (item == null) {
                return
            }
            mBinding.tvTab.text = item.tab
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so rows do not
            // shift when the selection moves.
            if (item.isSelected) {
                mBinding.viewIndicator.visibility = View.VISIBLE
            } else {
                mBinding.viewIndicator.visibility = View.INVISIBLE
            }

            // In each branch the text and the indicator get the same color. A type outside these
            // four constants leaves both colors as they were from the view's previous binding.
            when(item.type) {
                TYPE_ALL -> {
                    if (item.isSelected) {
                        mBinding.tvTab.setTextColor(Color.parseColor("#000000"))
                        mBinding.viewIndicator.setBackgroundColor(Color.parseColor("#000000"))
                    } else {
                        mBinding.tvTab.setTextColor(Color.parseColor("#ABABAB"))
                        mBinding.viewIndicator.setBackgroundColor(Color.parseColor("#ABABAB"))
                    }
                }
                TYPE_FREE -> {
                    if (item.isSelected) {
                        mBinding.tvTab.setTextColor(Color.parseColor("#000000"))
                        mBinding.viewIndicator.setBackgroundColor(Color.parseColor("#000000"))
                    } else {
                        mBinding.tvTab.setTextColor(Color.parseColor("#ABABAB"))
                        mBinding.viewIndicator.setBackgroundColor(Color.parseColor("#ABABAB"))
                    }
                }
                TYPE_VIP -> {
                    if (item.isSelected) {
                        mBinding.tvTab.setTextColor(Color.parseColor("#738CED"))
                        mBinding.viewIndicator.setBackgroundColor(Color.parseColor("#738CED"))
                    } else {
                        mBinding.tvTab.setTextColor(Color.parseColor("#ABABAB"))
                        mBinding.viewIndicator.setBackgroundColor(Color.parseColor("#ABABAB"))
                    }
                }
                TYPE_S_VIP -> {
                    if (item.isSelected) {
                        mBinding.tvTab.setTextColor(Color.parseColor("#DAAE68"))
                        mBinding.viewIndicator.setBackgroundColor(Color.parseColor("#DAAE68"))
                    } else {
                        mBinding.tvTab.setTextColor(Color.parseColor("#ABABAB"))
                        mBinding.viewIndicator.setBackgroundColor(Color.parseColor("#ABABAB"))
                    }
                }
            }
        }
    }
}
