/*
 * Screen that lists questions fetched through ProblemViewModel and opens the chosen one's page in
 * WebActivity. initView wires ProblemAdapter to problemList, initObserver copies each result the
 * view model posts into that same list and refreshes the adapter, and initData starts the request.
 * problemAdapter has to be assigned before a result reaches the observer, since reading an
 * unassigned lateinit property throws.
 */
package com.melvaro.module_green.problem

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.WebActivity
import com.melvaro.module_green.databinding.ActivityProblemListBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.model.ProblemInfoModel

@Route(path = "/activity/ProblemListActivity")
class ProblemListActivity : BaseVMActivity<ActivityProblemListBinding, ProblemViewModel>() {

    private lateinit var problemAdapter: ProblemAdapter
    /**
     * This one list object is shared with the adapter, so it is refilled in place rather than
     * replaced.
     */
    private val problemList = mutableListOf<ProblemInfoModel>()

    override fun initListener() {
        mBinding.llBack.setOnClickListener {
            finish()
        }
    }

    override fun initImmersionBar() {
        val statusBar = ImmersionBar.with(this, false)
        statusBar.statusBarView(mBinding.topView)
        statusBar.statusBarColor(R.color.white)
        statusBar.statusBarDarkFont(true)
        statusBar.init()
    }

    override fun initView() {
        problemAdapter = ProblemAdapter(problemList)

        // position indexes problemList directly, which works because the adapter displays that
        // same list; the page address is the client's domain followed by the item's tce value.
        problemAdapter.setOnItemClickListener { adapter, view, position ->
            WebActivity.startWeb(this,"Q&A",  RetrofitClient.instance.domain()+problemList[position].tce)
        }
        val linearLayoutManager = LinearLayoutManager(this)
        mBinding.rvProblem.layoutManager = linearLayoutManager
        mBinding.rvProblem.adapter = problemAdapter
    }

    override fun initObserver() {
        mViewModel.problemObserver().observe(this) {
            // Clearing then adding keeps the adapter's reference valid, and notifyDataSetChanged
            // redraws every row since the whole content may differ.
            problemList.clear()
            problemList.addAll(it)
            problemAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        mViewModel.problemList()
    }
}
