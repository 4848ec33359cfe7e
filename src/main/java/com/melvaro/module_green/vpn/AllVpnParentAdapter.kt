/*
 * Renders the node picker as a two-level list. Each parent row is one tier wrapper with its own
 * label, badge and card color, and it holds a nested RecyclerView of that tier's nodes. The
 * listener given to the parent adapter is copied into every child adapter it creates, so a tap on
 * any node row reaches the same callback with that row's NodeInfo.
 */
package com.melvaro.module_green.vpn

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ItemAllVpnChildBinding
import com.melvaro.module_green.databinding.ItemAllVpnParentBinding
import com.melvaro.module_green.svg.SvgSoftwareLayerSetter
import com.melvaro.support.model.NodeInfo
import com.melvaro.support.model.NodeInfoWrapper
import com.melvaro.support.utils.ResourceUtil

/**
 * The listener may be null; node rows still bind, but taps then do nothing.
 */
class AllVpnParentAdapter(items : List<NodeInfoWrapper>,
                          private var onNodeSelectedListener: AllVpnChildAdapter.OnNodeSelectedListener? = null) : BaseQuickAdapter<NodeInfoWrapper, RecyclerView.ViewHolder>(items) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: NodeInfoWrapper?) {
        // The type check guards the cast, since the base adapter hands over a plain
        // RecyclerView.ViewHolder.
        if (holder is AllVpnParentViewHolder){
            holder.bindData(position,item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AllVpnParentViewHolder(ItemAllVpnParentBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    private inner class AllVpnParentViewHolder(val mBinding : ItemAllVpnParentBinding) : RecyclerView.ViewHolder(mBinding.root){

        fun bindData(position: Int, item : NodeInfoWrapper?){
            if (item == null){
                return
            }

            // ui
            when(item.type){
                // A type other than these three matches no branch, so the row keeps the label,
                // badge and color of whatever item this recycled holder showed before.
                NodeInfoWrapper.TYPE_FREE -> {
                    mBinding.tvNodeType.text = ResourceUtil.resourceString(R.string.free_line)
                    // Resource id 0 clears any VIP or super-VIP badge left over from an earlier
                    // row.
                    mBinding.ivNodeFlag.setImageResource(0)
                    mBinding.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                }
                NodeInfoWrapper.TYPE_VIP -> {
                    mBinding.tvNodeType.text = ResourceUtil.resourceString(R.string.vip_line)
                    mBinding.ivNodeFlag.setImageResource(R.drawable.ic_vip_lines)
                    mBinding.cardView.setCardBackgroundColor(Color.parseColor("#E4EDFB"))

                }
                NodeInfoWrapper.TYPE_S_VIP -> {
                    mBinding.tvNodeType.text = ResourceUtil.resourceString(R.string.sVip_line)
                    mBinding.ivNodeFlag.setImageResource(R.drawable.ic_svip_lines)
                    mBinding.cardView.setCardBackgroundColor(Color.parseColor("#FAE6BC"))

                }
            }

            // child
            val adapter = AllVpnChildAdapter(item.list)
            // A new child adapter is built on every bind, so the listener has to be copied here
            // each time. The child reads it only when a row is clicked, so setting it after
            // construction is enough.
            adapter.onNodeSelectedListener = this@AllVpnParentAdapter.onNodeSelectedListener
            mBinding.rvNode.layoutManager = LinearLayoutManager(mBinding.root.context)
            mBinding.rvNode.adapter = adapter

        }

    }


    class AllVpnChildAdapter(items : List<NodeInfo>) : BaseQuickAdapter<NodeInfo, RecyclerView.ViewHolder>(items){

        var onNodeSelectedListener: OnNodeSelectedListener? = null

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: NodeInfo?) {
            if (holder is AllVpnChildViewHolder){
                holder.bindData(position,item)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AllVpnChildViewHolder(ItemAllVpnChildBinding.inflate(LayoutInflater.from(context),parent,false))
        }

        interface OnNodeSelectedListener{
            fun onNodeSelected(nodeInfo : NodeInfo)
        }

        inner class AllVpnChildViewHolder(val mBinding : ItemAllVpnChildBinding) : RecyclerView.ViewHolder(mBinding.root){

            /**
             * Loads the logo into the flag view as a PictureDrawable through Glide, shows the
             * name, and picks the selected or unselected icon from isSelected.
             */
            fun bindData(position: Int, item : NodeInfo?){
                if (item == null){
                    return
                }

                // ui
                Glide
                    .with(mBinding.root.context)
                    .`as`(PictureDrawable::class.java)
                    .listener(SvgSoftwareLayerSetter())
                    .load(item.logo)
                    .into(mBinding.ivLineCountry)

                mBinding.tvLineName.text = item.name

                if (item.isSelected){
                    mBinding.ivLineSelect.setImageResource(R.drawable.ic_line_free_sel)
                }else{
                    mBinding.ivLineSelect.setImageResource(R.drawable.ic_line_unsel)
                }

                // The click listener is reassigned on every bind, so a recycled row always reports
                // the node it currently shows.
                itemView.setOnClickListener {
                    onNodeSelectedListener?.onNodeSelected(item)
                }

            }

        }


    }


}
