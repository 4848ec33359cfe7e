/*
 * Shows every node grouped into free, VIP and super-VIP sections in a nested list, and hands the
 * chosen node back to the host activity. onViewCreate builds the parent adapter over allNodesList
 * and then fills that list from NodeManager. The adapter's listener stores the tapped node in
 * NodeManager and finishes the activity with RESULT_OK.
 */
package com.melvaro.module_green.vpn

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.FragmentAllVpnBinding
import com.melvaro.support.base.BaseVMFragment
import com.melvaro.support.manager.ConnectionManager
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.model.NodeInfo
import com.melvaro.support.model.NodeInfoWrapper
import com.melvaro.support.utils.ResourceUtil
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle

class AllVpnFragment(): BaseVMFragment<FragmentAllVpnBinding, SelectVpnViewModel>() {

    override fun getViewBinding(container: ViewGroup?): FragmentAllVpnBinding {
        return FragmentAllVpnBinding.inflate(layoutInflater, container, false)
    }

    private val allNodesList = mutableListOf<NodeInfoWrapper>()
    private lateinit var allVpnParentAdapter : AllVpnParentAdapter


    /**
     * initView must run before initData, because initData calls notifyDataSetChanged on the
     * lateinit adapter, which throws UninitializedPropertyAccessException while it is still unset.
     */
    override fun onViewCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData(){
        // Clearing first stops repeated calls from appending a second set of sections, so the list
        // ends with exactly the FREE, VIP and S_VIP wrappers in that order.
        allNodesList.clear()
        allNodesList.add(NodeInfoWrapper.createWrapper(NodeInfoWrapper.TYPE_FREE,NodeManager.instance.freeNodes()))
        allNodesList.add(NodeInfoWrapper.createWrapper(NodeInfoWrapper.TYPE_VIP,NodeManager.instance.vipNodes()))
        allNodesList.add(NodeInfoWrapper.createWrapper(NodeInfoWrapper.TYPE_S_VIP,NodeManager.instance.sVipNodes()))
        allVpnParentAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        allVpnParentAdapter = AllVpnParentAdapter(allNodesList, object : AllVpnParentAdapter.AllVpnChildAdapter.OnNodeSelectedListener{
            override fun onNodeSelected(nodeInfo: NodeInfo) {
                // While a connection is being set up, a tap only shows a warning toast, so the
                // current node is not switched mid-connect.
                if (ConnectionManager.instance.vpnStatus() == ConnectionManager.VPNStatus.NETWORKING){
                    this@AllVpnFragment.showToast(MotionToastStyle.WARNING,message = ResourceUtil.resourceString(R.string.connecting_to_wait))
                    return
                }
                if (allNodesList.isEmpty()){
                    return
                }

                NodeManager.instance.updateCurrentNode(nodeInfo)

                // No data goes into the result: the launching screen learns only that a node was
                // picked, and the node itself is reached through NodeManager.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        })
        mBinding.rvVpn.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.rvVpn.adapter = allVpnParentAdapter
    }
}
