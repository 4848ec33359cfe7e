/*
 * Shows a list of question entries, one title per row, drawn from the list passed at construction.
 * onCreateViewHolder inflates the row layout into the inner holder, and onBindViewHolder passes
 * that holder the item whose title it writes.
 */
package com.melvaro.module_green.problem

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvaro.module_green.databinding.LayoutProblemItemBinding
import com.melvaro.support.model.ProblemInfoModel

class ProblemAdapter(items: MutableList<ProblemInfoModel>) : BaseQuickAdapter<ProblemInfoModel, RecyclerView.ViewHolder>(items) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: ProblemInfoModel?) {
        // Every holder comes from onCreateViewHolder, so the type check always matches here.
        if (holder is ProblemViewHolder) {
            holder.bindData(position, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: LayoutProblemItemBinding = LayoutProblemItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ProblemViewHolder(binding)
    }

    private inner class ProblemViewHolder(private val mBinding: LayoutProblemItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(position: Int, item: ProblemInfoModel?) {

            // A null item returns before the title is set.
            if (item == null) {
                return
            }

            // Only the tie field is shown; clicks are handled by the screen that owns this
            // adapter.
            mBinding.tvTitle.text = item.tie
        }
    }
}
