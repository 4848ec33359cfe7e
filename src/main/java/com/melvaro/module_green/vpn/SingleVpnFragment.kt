/*
 * Shows one tier of VPN nodes (free, VIP or S-VIP) in a list and lets the user pick one as the
 * current node. The tier is stored in the arguments by newInstance and read in onCreate, before
 * onViewCreate builds the views. initView must run before initData, because initData notifies the
 * adapter that initView creates. The adapter and initData share the same nodeList instance, so the
 * list updates by refilling that list and calling notifyDataSetChanged. Picking a node stores it
 * in NodeManager, sets RESULT_OK on the host activity and finishes it.
 */
package com.melvaro.module_green.vpn

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.FragmentSingleVpnBinding
import com.melvaro.module_green.vpn.AllVpnParentAdapter.AllVpnChildAdapter
import com.melvaro.support.base.BaseVMFragment
import com.melvaro.support.manager.ConnectionManager
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.model.NodeInfo
import com.melvaro.support.utils.ResourceUtil
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle

class SingleVpnFragment : BaseVMFragment<FragmentSingleVpnBinding, SelectVpnViewModel>() {

    private lateinit var adapter: AllVpnChildAdapter

    private var type: Int = TYPE_FREE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If there are no arguments or no extra under this key, the tier stays TYPE_FREE.
            type = it.getInt(EXTRA_TYPE, TYPE_FREE)
        }
    }

    override fun getViewBinding(container: ViewGroup?): FragmentSingleVpnBinding {
        return FragmentSingleVpnBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private val nodeList = mutableListOf<NodeInfo>()

    private fun initData() {
        nodeList.clear()
        // A type that matches none of the three constants adds nothing, so the list stays empty.
        when (type) {
            TYPE_FREE -> nodeList.addAll(NodeManager.instance.freeNodes())
            TYPE_VIP -> nodeList.addAll(NodeManager.instance.vipNodes())
            TYPE_S_VIP -> nodeList.addAll(NodeManager.instance.sVipNodes())
        }
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        when(type) {
            TYPE_FREE -> mBinding.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            TYPE_VIP -> mBinding.cardView.setCardBackgroundColor(Color.parseColor("#E4EDFB"))
            TYPE_S_VIP -> mBinding.cardView.setCardBackgroundColor(Color.parseColor("#FAE6BC"))
        }

        adapter = AllVpnChildAdapter(nodeList)
        adapter.onNodeSelectedListener = object : AllVpnChildAdapter.OnNodeSelectedListener {
            override fun onNodeSelected(nodeInfo: NodeInfo) {
                // While the connection is in NETWORKING state, selection is refused with a warning
                // toast and the current node is left unchanged.
                if (ConnectionManager.instance.vpnStatus() === ConnectionManager.VPNStatus.NETWORKING) {
                    this@SingleVpnFragment.showToast(
                        MotionToastStyle.WARNING,
                        null,
                        ResourceUtil.resourceString(R.string.connecting_to_wait)
                    )
                    return
                }
                if (nodeList.isEmpty()) {
                    return
                }

                // The node is stored before the result is set and the activity finishes, so it is
                // already current by the time the activity closes.
                NodeManager.instance.updateCurrentNode(nodeInfo)
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }

        mBinding.rvNode.setLayoutManager(LinearLayoutManager(requireActivity()))
        mBinding.rvNode.setAdapter(adapter)
    }

    companion object {

        private const val EXTRA_TYPE = "extra_type"

        const val TYPE_FREE = 0
        const val TYPE_VIP = 1
        const val TYPE_S_VIP = 2

        /**
         * Stores the tier under EXTRA_TYPE and should be given one of the TYPE_ constants; for
         * example, newInstance(TYPE_VIP) makes onCreate set type to 1, so initData loads vipNodes.
         */
        fun newInstance(type: Int): SingleVpnFragment {
            val fragment = SingleVpnFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
