/*
 * Shows invite records in a RecyclerView. onCreateViewHolder inflates a fresh item binding for
 * each row and wraps it in an InviteListViewHolder, and onBindViewHolder passes each row's item to
 * that holder, which writes the invitee uid and time into two text views.
 */
package com.melvaro.module_green.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvaro.module_green.databinding.LayoutInviteItemBinding
import com.melvaro.support.model.InviteListModel

class InviteListAdapter(inviteList: MutableList<InviteListModel>) :
    BaseQuickAdapter<InviteListModel, RecyclerView.ViewHolder>(inviteList) {

    /**
     * The safe cast skips binding when a holder of another type arrives, rather than throwing.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: InviteListModel?
    ) {
        (holder as? InviteListViewHolder)?.bindData(position, item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemBinding =
            LayoutInviteItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return InviteListViewHolder(itemBinding)
    }

    private inner class InviteListViewHolder(private val mBinding: LayoutInviteItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(position: Int, item: InviteListModel?) {
            // A null item returns early and clears nothing, so a recycled row keeps the text it
            // showed before.
            val invite = item ?: return
            mBinding.apply {
                tvInviteUser.text = invite.uid
                tvInviteDate.text = invite.time
            }
        }
    }
}
