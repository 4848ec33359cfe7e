/*
 * Binds membership purchase options to list rows: each row shows a name, a discounted price with
 * trailing decimal zeros dropped, the struck-through original price and a per-day figure. The
 * vipType given at construction picks one of two visual themes for the whole list, and each item's
 * isSelected flag picks the highlighted or plain look within that theme. onCreateViewHolder builds
 * the inner holder and onBindViewHolder hands it the item, so a change of selection shows only
 * after isSelected is updated and the row is bound again.
 */
package com.melvaro.module_green.main.product

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.LayoutVipPurchaseItemBinding
import com.melvaro.support.model.VipInfoModel

/**
 * vipType is compared against the two type constants of AllVipProductFragment; items goes to the
 * base adapter, which holds the data list.
 */
class VipProductAdapter(private val vipType: Int, items: MutableList<VipInfoModel>) : BaseQuickAdapter<VipInfoModel, RecyclerView.ViewHolder>(items) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: VipInfoModel?) {
        // onCreateViewHolder only returns VipProductViewHolder, so this check passes for every row
        // this adapter creates.
        if (holder is VipProductViewHolder) {
            holder.bindData(position, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: LayoutVipPurchaseItemBinding = LayoutVipPurchaseItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return VipProductViewHolder(binding)
    }

    private inner class VipProductViewHolder(private val mBinding: LayoutVipPurchaseItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(position: Int, item: VipInfoModel?) {

            // A null item returns before any view is written.
            if (item == null) {
                return
            }

            mBinding.tvTitle.text = item.vipName
            // 只去掉小数部分末尾的0和小数点
             val trimmedStr = if (item.pris.contains('.')) item.pris.trimEnd('0').trimEnd('.') else item.pris
            mBinding.tvPrice.text = "¥"+trimmedStr
            mBinding.tvOrgprice.text = "¥"+item.price
            // 设置删除线
            mBinding.tvOrgprice.paintFlags = mBinding.tvOrgprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            mBinding.tvMeanPrice.text = "平均"+item.des+"元/天"
             // Each of the four branches sets the same six properties (border background, four
             // text colors and the per-day background), so a recycled row that was in one state
             // fully takes on the look of the other.
             if(vipType==AllVipProductFragment.TYPE_VIP){
                 if(item.isSelected){
                     mBinding.llBorder.setBackgroundResource(R.drawable.buy_vip_item_sel_box)
                     mBinding.tvTitle.setTextColor(Color.parseColor("#000000"))
                     mBinding.tvPrice.setTextColor(Color.parseColor("#4168FC"))
                     mBinding.tvOrgprice.setTextColor(Color.parseColor("#BDBCBE"))
                     mBinding.tvMeanPrice.setTextColor(Color.parseColor("#FFFFFF"))
                     mBinding.tvMeanPrice.setBackgroundResource(R.drawable.buy_vip_item_price_sel_box)
                 }else{
                     mBinding.llBorder.setBackgroundResource(R.drawable.buy_vip_item_unsel_box)
                     mBinding.tvTitle.setTextColor(Color.parseColor("#000000"))
                     mBinding.tvPrice.setTextColor(Color.parseColor("#000000"))
                     mBinding.tvOrgprice.setTextColor(Color.parseColor("#BDBCBE"))
                     mBinding.tvMeanPrice.setTextColor(Color.parseColor("#878B8E"))
                     mBinding.tvMeanPrice.setBackgroundResource(R.drawable.buy_vip_item_price_unsel_box)
                 }
             }else if(vipType==AllVipProductFragment.TYPE_S_VIP){
                 if(item.isSelected){
                     mBinding.llBorder.setBackgroundResource(R.drawable.buy_svip_item_sel_box)
                     mBinding.tvTitle.setTextColor(Color.parseColor("#975306"))
                     mBinding.tvPrice.setTextColor(Color.parseColor("#814F15"))
                     mBinding.tvOrgprice.setTextColor(Color.parseColor("#C8A36E"))
                     mBinding.tvMeanPrice.setTextColor(Color.parseColor("#8F5905"))
                     mBinding.tvMeanPrice.setBackgroundResource(R.drawable.buy_svip_item_price_sel_box)
                 }else{
                     mBinding.llBorder.setBackgroundResource(R.drawable.buy_svip_item_unsel_box)
                     mBinding.tvTitle.setTextColor(Color.parseColor("#000000"))
                     mBinding.tvPrice.setTextColor(Color.parseColor("#000000"))
                     mBinding.tvOrgprice.setTextColor(Color.parseColor("#686868"))
                     mBinding.tvMeanPrice.setTextColor(Color.parseColor("#8F5905"))
                     mBinding.tvMeanPrice.setBackgroundResource(R.drawable.buy_svip_item_price_unsel_box)
                 }
             }
        }
    }
}
