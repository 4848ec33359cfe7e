/*
 * Runs the VPN connection screen. It mirrors NodeManager's node list into local proxy profiles,
 * picks a current node when none is set, and starts or stops the VPN service through
 * ConnectionManager. Connecting happens in two stages: startConnect asks the view model for client
 * credentials, then the clientSuccess observer writes host, password, port, method and route into
 * that node's profile and starts the service. The mode buttons and the line picker stop a running
 * service, wait 500 ms, get VPN consent through VpnService.prepare and then call startConnect; the
 * toggle button does the consent step without the wait. ConnectionManager reports service state
 * back through the listener callbacks, while the failure observers reset the status to IDLE and
 * stop the service.
 */
package com.melvaro.module_green.main.connection

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.AgentWebActivity
import com.melvaro.module_green.databinding.FragmentConnectionBinding
import com.melvaro.module_green.dialog.BuyVipDialog
import com.melvaro.module_green.main.product.AllVipProductFragment
import com.melvaro.module_green.vpn.SelectVpnActivity
import com.melvaro.support.base.BaseVMFragment
import com.melvaro.support.http.CODE_FVIP_INVALID
import com.melvaro.support.http.CODE_SVIP_INVALID
import com.melvaro.support.http.CODE_VIP_INVALID
import com.melvaro.support.manager.ConnectionManager
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.manager.UserManager
import com.melvaro.support.utils.AppSubscribeUtil
import com.melvaro.support.utils.DateUtil
import com.melvaro.support.utils.FastClickUtil
import com.melvaro.support.utils.MD5Util
import com.melvaro.support.utils.ResourceUtil
import com.melvaro.support.utils.showToast
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

/**
 * Fragment that also serves as ConnectionManager's state listener; onViewCreate registers it, so
 * ConnectionManager can call connecting, connected, stopping and stopped on it.
 */
class ConnectionFragment : BaseVMFragment<FragmentConnectionBinding, ConnectionViewModel>(),
    ConnectionManager.ConnectionStateListener {

    /**
     * Launcher for the system VPN consent screen; only RESULT_OK goes on to startConnect, and any
     * other result leaves the connection as it was.
     */
    private lateinit var vpnServiceLauncher: ActivityResultLauncher<Intent>
    /**
     * Launcher for SelectVpnActivity; its result handler binds the chosen node to the connection
     * and then either reconnects or shows the newcomer dialog.
     */
    private lateinit var selectVpnLauncher: ActivityResultLauncher<Intent>
    /**
     * Held so updateVipView can cancel the previous countdown before starting another; two live
     * timers would both write tvFreeTime.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getViewBinding(parent: ViewGroup?): FragmentConnectionBinding {
        return FragmentConnectionBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * The fragment registers with ConnectionManager before connect() so state callbacks have a
     * listener. initData runs last so the nodes observer is already attached when loadNodes
     * delivers its result.
     */
    override fun onViewCreate(savedInstanceState: Bundle?) {
        ConnectionManager.instance.initialize(requireActivity(), this)
        ConnectionManager.instance.connect()

        initView()
        initListener()
        initObserver()
        initData()
    }

    /**
     * Public entry to reload nodes; the result is handled by the nodes observer in initObserver.
     */
    fun initData() {
        mViewModel.loadNodes()
    }

    private fun initObserver() {
        // Runs after every node load and reads the lists from NodeManager rather than from the
        // emitted value. When NodeManager has no nodes, the existing profiles are kept as they
        // are.
        mViewModel.nodesObserver().observe(viewLifecycleOwner) {
            //把节点同步为本地配置
            val allNodes = NodeManager.instance.allNodes()
            if (allNodes.isNotEmpty()) {
                // Profiles are rebuilt from scratch with profile id equal to node id, so
                // switchProfileById(node.id) later finds the matching profile; for example, node 7
                // becomes profile 7 with groupId 7.
                ProfileManager.clear()
                allNodes.forEach { node ->
                    val profile = Profile()
                    profile.id = node.id.toLong()
                    profile.name = node.name
                    profile.image = node.logo
                    profile.groupId = node.id.toLong()
                    // Each new profile gets lineType "1" and the user's current route mode, so it
                    // starts in the mode the mode buttons show.
                    profile.lineType = "1"
                    profile.route = UserManager.instance.chooseMode()
                    ProfileManager.createProfile(profile)
                }
            }
            //检查用户当前选择节点是否为空，如果为空，则自动选择节点
            val curNode = NodeManager.instance.currentNode()
            if (curNode == null) {
                //区分 VIP用户和普通用户
                if (UserManager.instance.isVip() || UserManager.instance.isSVip()) {
                    //VIP用户选择第一个VIP节点
                    val vipList = NodeManager.instance.vipNodes()
                    if (vipList.isNotEmpty()) {
                        val result = vipList.first()
                        NodeManager.instance.updateCurrentNode(result)
                        ConnectionManager.instance.switchProfileById(result.id.toLong())
                    }
                } else {
                    val freeList = NodeManager.instance.freeNodes()
                    if (freeList.isNotEmpty()) {
                        // Free users get a random free node: nextInt(size) yields 0 to size-1, so
                        // a list of 3 gives index 0, 1 or 2. If the pick throws, onFailure falls
                        // back to the first free node.
                        val index = Random.nextInt(freeList.size)
                        runCatching {
                            val result = freeList[index]
                            NodeManager.instance.updateCurrentNode(result)
                            ConnectionManager.instance.switchProfileById(result.id.toLong())
                        }.onFailure {
                            val first = freeList.first()
                            NodeManager.instance.updateCurrentNode(first)
                            ConnectionManager.instance.switchProfileById(first.id.toLong())
                        }
                    }
                }
            } else {
                // The existing selection is re-applied so it binds to the freshly recreated
                // profile with the same id.
                ConnectionManager.instance.switchProfileById(curNode.id.toLong())
            }
            updateChangeLineView()
        }
        // Second stage of connecting, reached after clientConnect succeeds; the emitted value
        // carries ip, paskey, port and method. Without a current node, the status is set back to
        // IDLE, undoing the NETWORKING set by startConnect.
        mViewModel.clientSuccessObserver().observe(viewLifecycleOwner) {
            val currentNode = NodeManager.instance.currentNode()
            if (currentNode == null) {
                ConnectionManager.instance
                    .updateVPNStatus(ConnectionManager.VPNStatus.IDLE)
            } else {
                // A running service is stopped first and given 500 ms before the profile is
                // rewritten and the service started again.
                MainScope().launch {
                    if (ConnectionManager.instance.serviceState().canStop) {
                        ConnectionManager.instance.stopService()
                        delay(500)
                    }
                    //选择当前线路并连接
                    ProfileManager.getProfile(currentNode.id.toLong())?.apply {
                        host = it.ip
                    }?.apply {
                        // The password is derived, not copied: it is the MD5 of the user's nid,
                        // the server-sent paskey and a fixed suffix, joined in that order.
                        password = MD5Util.calculateMD5(
                            UserManager.instance.nid() + it.paskey + "mrr"
                        )
                    }?.apply {
                        // The port arrives as a string; toInt throws NumberFormatException on
                        // non-numeric text.
                        remotePort = it.port.toInt()
                    }?.apply {
                        method = it.method
                    }?.apply {
                        // Route is read at connect time, so a mode change saved just before
                        // reconnecting takes effect here.
                        route = UserManager.instance.chooseMode()
                    }?.apply {
                        ProfileManager.updateProfile(this)
                    }
                    ConnectionManager.instance.startService()
                }
            }
        }
        // The value is a pair of code and message. Every code first resets the status to IDLE and
        // stops the service; codes other than the three below do nothing more.
        mViewModel.clientVipInvalidObserver().observe(viewLifecycleOwner) {
            ConnectionManager.instance.updateVPNStatus(ConnectionManager.VPNStatus.IDLE)
            stopServiceWrapper()
            when (it.first) {
                // A VIP or SVIP expiry toasts the server message and opens the matching product
                // tab through SWITCH_VIP_ACTION.
                CODE_VIP_INVALID -> {
                    showToast(MotionToastStyle.WARNING, message = it.second)
                    AppSubscribeUtil.publish(
                        requireActivity(),
                        AppSubscribeUtil.SWITCH_VIP_ACTION,
                        AllVipProductFragment.TYPE_VIP
                    )
                }
                CODE_SVIP_INVALID -> {
                    showToast(MotionToastStyle.WARNING, message = it.second)
                    AppSubscribeUtil.publish(
                        requireActivity(),
                        AppSubscribeUtil.SWITCH_VIP_ACTION,
                        AllVipProductFragment.TYPE_S_VIP
                    )
                }
                // An expired free period shows a dialog: the top button opens the VIP tab, and the
                // bottom one opens the share screen.
                CODE_FVIP_INVALID -> {
                    val dialog = BuyVipDialog(
                        requireActivity(),
                        "温馨提示",
                        "免费时长已到期，可通过邀请好友来增加时长，或者开通VIP来享受VIP待遇",
                        "开通VIP",
                        "邀请好友"
                    )
                    dialog.setBtnTopClickListener {
                        dialog.dismiss()
                        AppSubscribeUtil.publish(
                            requireActivity(),
                            AppSubscribeUtil.SWITCH_VIP_ACTION,
                            AllVipProductFragment.TYPE_VIP
                        )
                    }
                    dialog.setBtnBottomClickListener {
                        dialog.dismiss()
                        ARouter.getInstance().build("/activity/ShareActivity").navigation()
                    }
                    dialog.show()
                }
            }
        }
        // Any other client failure only resets the status, the toggle and the service.
        mViewModel.clientErrorObserver().observe(viewLifecycleOwner) {
            ConnectionManager.instance.updateVPNStatus(ConnectionManager.VPNStatus.IDLE)
            stopServiceWrapper()
        }
        // After a free VIP is received, waits 2 s, then publishes REFRESH_INFO_ACTION with false;
        // lifecycleScope drops the pending publish if the fragment is destroyed first.
        mViewModel.receiveVipObserver().observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(2000)
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.REFRESH_INFO_ACTION,
                    false
                )
            }
        }
    }

    /**
     * Most handlers share one guard: an empty token publishes TOKEN_INVALID_ACTION and ends the
     * click, so nothing runs for a user without a token. tvOpenVip has no such guard.
     */
    private fun initListener() {
        mBinding.rlHelp.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            ARouter.getInstance()
                .build("/activity/ProblemListActivity")
                .navigation()
        }
        mBinding.tvOpenVip.setOnClickListener {
            // Only SVIP users land on the SVIP tab; VIP and plain users both get TYPE_VIP.
            if (UserManager.instance.isSVip()) {
                //是超级会员
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.SWITCH_VIP_ACTION,
                    AllVipProductFragment.TYPE_S_VIP
                )
            } else if (UserManager.instance.isVip()) {
                //是会员
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.SWITCH_VIP_ACTION,
                    AllVipProductFragment.TYPE_VIP
                )
            } else {
                //是普通用户
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.SWITCH_VIP_ACTION,
                    AllVipProductFragment.TYPE_VIP
                )
            }
        }
        mBinding.rlService.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            // FastClickUtil drops taps that come too soon after the last one.
            if (!FastClickUtil.isFastClick()) {
                val globalConfigModel = UserManager.instance.config()
                // Nothing opens when config is null. The support URL is the kefu address with a
                // userid query parameter appended, and buildUpon keeps any query the address
                // already has.
                globalConfigModel?.apply {
                    //接入客服地址
                    val uri = Uri.parse(globalConfigModel.kefu)
                        .buildUpon()
                        .appendQueryParameter(
                            "userid", UserManager.instance.uid()
                        )
                        .toString()
                    AgentWebActivity.startWeb(requireActivity(), uri)
                }
            }
        }
        mBinding.imgShare.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            if (!FastClickUtil.isFastClick()) {
                //邀请好友
                ARouter.getInstance().build("/activity/ShareActivity").navigation()
            }
        }

        // Registered in onViewCreate, before the fragment starts, as registerForActivityResult
        // requires; results other than RESULT_OK are ignored.
        selectVpnLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    updateChangeLineView()

                    //同步连接线路
                    val curNode = NodeManager.instance.currentNode()
                    // The picker updates NodeManager's current node, and this binds the connection
                    // to the profile with that id.
                    curNode?.apply {
                        ConnectionManager.instance.switchProfileById(this.id.toLong())
                    }

                    // A user for whom isGive, isVip, isSVip and isFreeVip are all false gets the
                    // newcomer dialog instead of a connection; everyone else reconnects on the new
                    // line.
                    if (!UserManager.instance.isGive() &&
                        !UserManager.instance.isVip() &&
                        !UserManager.instance.isSVip() &&
                        !UserManager.instance.isFreeVip()
                    ) {
                        //选定线路后，满足条件则显示新人福利弹窗
                        val dialog = BuyVipDialog(
                            requireActivity(),
                            "新人福利",
                            "赠送您5分钟新人免费体验时长，领取后使用免费线路",
                            "领取",
                            "开通会员"
                        )
                        // The claim's result arrives in receiveVipObserver; the dialog is not
                        // dismissed here.
                        dialog.setBtnTopClickListener {
                            //领取免费vip
                            mViewModel.receiveFreeVip()
                        }
                        dialog.setBtnBottomClickListener {
                            //开通会员
                            AppSubscribeUtil.publish(
                                requireActivity(),
                                AppSubscribeUtil.SWITCH_VIP_ACTION,
                                AllVipProductFragment.TYPE_VIP
                            )
                        }
                        dialog.show()
                    } else {
                        //连接服务
                        if (ConnectionManager.instance.serviceState().canStop) {
                            ConnectionManager.instance.stopService()
                            lifecycleScope.launch {
                                delay(500)
                                val intent = VpnService.prepare(requireActivity())
                                if (intent != null) {
                                    vpnServiceLauncher.launch(intent)
                                } else {
                                    startConnect()
                                }
                            }
                        } else {
                            val intent = VpnService.prepare(requireActivity())
                            if (intent != null) {
                                vpnServiceLauncher.launch(intent)
                            } else {
                                startConnect()
                            }
                        }
                    }
                }
            }
        mBinding.changeLineButton.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            // The picker's result comes back through selectVpnLauncher above.
            selectVpnLauncher.launch(Intent(requireActivity(), SelectVpnActivity::class.java))
        }
        mBinding.rlWhite.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            // A mode change is refused while NETWORKING, that is, while a clientConnect request
            // started by startConnect is still pending.
            if (ConnectionManager.instance.vpnStatus() == ConnectionManager.VPNStatus.NETWORKING) {
                showToast(
                    MotionToastStyle.WARNING,
                    message = ResourceUtil.resourceString(R.string.connecting_to_wait)
                )
                return@setOnClickListener
            }
            // The mode is saved before reconnecting because the clientSuccess observer reads
            // chooseMode when it fills in the profile route.
            UserManager.instance.updateChooseMode("whitelist")
            updateChooseModeView()
            if (ConnectionManager.instance.serviceState().canStop) {
                ConnectionManager.instance.stopService()
                lifecycleScope.launch {
                    delay(500)
                    val intent = VpnService.prepare(requireActivity())
                    if (intent != null) {
                        vpnServiceLauncher.launch(intent)
                    } else {
                        startConnect()
                    }
                }
            } else {
                val intent = VpnService.prepare(requireActivity())
                if (intent != null) {
                    vpnServiceLauncher.launch(intent)
                } else {
                    startConnect()
                }
            }
        }

        // Same flow as the whitelist handler, but it stores "all".
        mBinding.rlAll.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            if (ConnectionManager.instance.vpnStatus() == ConnectionManager.VPNStatus.NETWORKING) {
                showToast(
                    MotionToastStyle.WARNING,
                    message = ResourceUtil.resourceString(R.string.connecting_to_wait)
                )
                return@setOnClickListener
            }
            UserManager.instance.updateChooseMode("all")
            updateChooseModeView()
            if (ConnectionManager.instance.serviceState().canStop) {
                ConnectionManager.instance.stopService()
                lifecycleScope.launch {
                    delay(500)
                    val intent = VpnService.prepare(requireActivity())
                    if (intent != null) {
                        vpnServiceLauncher.launch(intent)
                    } else {
                        startConnect()
                    }
                }
            } else {
                val intent = VpnService.prepare(requireActivity())
                if (intent != null) {
                    vpnServiceLauncher.launch(intent)
                } else {
                    startConnect()
                }
            }
        }

        // VpnService.prepare returns null once the user has granted consent, so the connection
        // starts at once; otherwise this launcher shows the system dialog and connects on
        // RESULT_OK.
        vpnServiceLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    startConnect()
                }
            }
        mBinding.vpnToggleButton.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            // toggle gets a callback to run when a connection should start; deciding whether to
            // start or stop is left to ConnectionManager.
            ConnectionManager.instance
                .toggle(object : ConnectionManager.ToggleListener {
                    override fun toggleVpn() {
                        val intent = VpnService.prepare(requireActivity())
                        if (intent != null) {
                            vpnServiceLauncher.launch(intent)
                        } else {
                            startConnect()
                        }
                    }
                })
        }

        mBinding.tvGetFree.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            // The result is handled by receiveVipObserver, which refreshes user info.
            mViewModel.receiveFreeVip()
        }
    }

    /**
     * First stage of connecting: it returns silently without a current node. Otherwise it marks
     * NETWORKING and disables the toggle so another tap cannot send a second request; connected,
     * stopped or stopServiceWrapper enable it again.
     */
    private fun startConnect() {
        //选择当前线路并连接
        val currentNode = NodeManager.instance.currentNode() ?: return
        ConnectionManager.instance.updateVPNStatus(ConnectionManager.VPNStatus.NETWORKING)
        mBinding.vpnToggleButton.isEnabled = false
        mViewModel.clientConnect(currentNode.id)
    }

    private fun initView() {
        updateChooseModeView()
        updateChangeLineView()
    }

    private fun updateChangeLineView() {
        val curNode = NodeManager.instance.currentNode()
        if (curNode == null) {
            // Without a node, the button shows an empty name and no icon.
            mBinding.changeLineButton.setName("")
            mBinding.changeLineButton.setIconUri(null)
        } else {
            mBinding.changeLineButton.setName(curNode.name)
            mBinding.changeLineButton.setIconUri(curNode.logo)
        }
    }

    private fun updateChooseModeView() {
        val chooseMode = UserManager.instance.chooseMode()
        // Only "all" and "whitelist" are styled; any other value leaves both buttons unchanged.
        when (chooseMode) {
            "all" -> {
                mBinding.rlAll.background =
                    ResourceUtil.resourceDrawable(R.drawable.mode_sel_box)
                mBinding.tvAll.setTextColor(Color.parseColor("#000000"))
                mBinding.imgAll.visibility = View.VISIBLE

                mBinding.rlWhite.background =
                    ResourceUtil.resourceDrawable(R.drawable.mode_unsel_box)
                mBinding.tvWhite.setTextColor(Color.parseColor("#707070"))
                mBinding.imgWhite.visibility = View.INVISIBLE
            }

            "whitelist" -> {
                mBinding.rlWhite.background =
                    ResourceUtil.resourceDrawable(R.drawable.mode_sel_box)
                mBinding.tvWhite.setTextColor(Color.parseColor("#000000"))
                mBinding.imgWhite.visibility = View.VISIBLE

                mBinding.rlAll.background =
                    ResourceUtil.resourceDrawable(R.drawable.mode_unsel_box)
                mBinding.tvAll.setTextColor(Color.parseColor("#707070"))
                mBinding.imgAll.visibility = View.INVISIBLE
            }
        }
    }

    fun updateVipView() {
        // Called from outside the fragment. When isGive is true, the free-claim row is hidden and
        // the buy row shows only for users who are neither VIP nor SVIP; when it is false, only
        // the free-claim row shows.
        if (UserManager.instance.isGive()) {
            mBinding.llGetFree.visibility = View.INVISIBLE
            if (UserManager.instance.isSVip()) {
                mBinding.llBugVpn.visibility = View.INVISIBLE
            } else if (UserManager.instance.isVip()) {
                mBinding.llBugVpn.visibility = View.INVISIBLE
            } else {
                mBinding.llBugVpn.visibility = View.VISIBLE
            }
            // The expiry notice is shown only when none of the SVIP, VIP or free-VIP flags is set.
            if (
                !UserManager.instance.isSVip() && !UserManager.instance.isVip() && !UserManager.instance.isFreeVip()
            ) {
                mBinding.tvVipTime.setText("您的会员已到期,请尽快充值")
            } else {
                mBinding.tvVipTime.setText("开通会员享受专属高速线路")
            }
        } else {
            mBinding.llBugVpn.visibility = View.INVISIBLE
            mBinding.llGetFree.visibility = View.VISIBLE
        }

        countDownTimer?.cancel()
        if (UserManager.instance.isFreeVip()) {
            // freeVipExpired is read as epoch seconds: an expiry 90 s away gives a 90,000 ms timer
            // ticking each second. At zero or below, the method returns without starting a timer.
            val second = UserManager.instance.freeVipExpired() - System.currentTimeMillis() / 1000
            if (second <= 0) return
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(second * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Made visible on every tick so the label reappears after a previous onFinish
                    // hid it.
                    mBinding.tvFreeTime.visibility = View.VISIBLE
                    mBinding.tvFreeTime.text =
                        "剩余免费时长: ${DateUtil.stampToString(millisUntilFinished)}"
                }

                override fun onFinish() {
                    mBinding.tvFreeTime.visibility = View.INVISIBLE
                }
            }.start()
        } else {
            mBinding.tvFreeTime.visibility = View.INVISIBLE
        }
    }

    /**
     * Resets the toggle to enabled and off directly rather than waiting for a listener callback,
     * then stops the service.
     */
    private fun stopServiceWrapper() {
        mBinding.vpnToggleButton.isEnabled = true
        mBinding.vpnToggleButton.isToggleOn = false
        mBinding.vpnToggleButton.stopAvi()
        ConnectionManager.instance.stopService()
    }

    override fun connecting() {
        // Keeps the toggle disabled while the service is starting.
        mBinding.vpnToggleButton.isEnabled = false
    }

    override fun connected() {
        // Only here does the status become CONNECTED; the toggle is enabled and turned on to
        // match.
        ConnectionManager.instance.updateVPNStatus(ConnectionManager.VPNStatus.CONNECTED)
        mBinding.imgStatus.setBackgroundColor(Color.parseColor("#10D507"))
        mBinding.tvStatus.text = "已连接"
        mBinding.vpnToggleButton.isEnabled = true
        mBinding.vpnToggleButton.isToggleOn = true
        mBinding.vpnToggleButton.startAvi()
    }

    override fun stopping() {
        // Blocks the toggle while the service is shutting down.
        mBinding.vpnToggleButton.isEnabled = false
    }

    override fun stopped() {
        // Puts the status back to IDLE and the toggle to enabled and off, which also ends the
        // NETWORKING state set by startConnect.
        ConnectionManager.instance.updateVPNStatus(ConnectionManager.VPNStatus.IDLE)
        mBinding.imgStatus.setBackgroundColor(Color.parseColor("#F5142A"))
        mBinding.tvStatus.text = "未连接"
        mBinding.vpnToggleButton.isEnabled = true
        mBinding.vpnToggleButton.isToggleOn = false
        mBinding.vpnToggleButton.stopAvi()
    }

    override fun onStop() {
        super.onStop()
        // Passes 0 as the bandwidth timeout every time the fragment stops, not only when it is
        // destroyed.
        ConnectionManager.instance.updateBandwidthTimeout(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the initialize call in onViewCreate and ends ConnectionManager's work for
        // this fragment.
        ConnectionManager.instance.destroy()
    }
}
