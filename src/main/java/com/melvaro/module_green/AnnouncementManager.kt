/*
 * Fetches an announcement from the server on an IO coroutine and, if the response succeeds and
 * carries info, switches to the main thread to show it as an XPopup dialog over the current
 * activity. One shared instance is created lazily under synchronization.
 */
package com.melvaro.module_green

import com.lxj.xpopup.XPopup
import com.melvaro.module_green.widget.AnnouncementDialog
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.model.AnnouncementModel
import com.melvaro.support.model.ProblemInfoModel
import com.melvaro.support.utils.ActivityStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnnouncementManager private constructor() {
    private val problemList = mutableListOf<ProblemInfoModel>()

    companion object {
        val instance: AnnouncementManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AnnouncementManager()
        }
    }

    fun requestAnnouncement() {
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching swallows any network or parsing failure, so a failed request just means
            // no dialog is shown.
            runCatching {
                val result = RetrofitClient.instance
                    .createService()
                    .notice()

                if (result.isSuccess) {
                    result.info?.let { withContext(Dispatchers.Main) { showAnnouncementDialog(it) } }
                }
            }
        }
    }

    fun showAnnouncementDialog(announcementModel:AnnouncementModel) {

        // Returns silently when no activity is on the stack or the top one is finishing, so there
        // is never a window to attach the popup to.
        val currentActivity = ActivityStack.instance.currentActivity() ?: return

        if (currentActivity.isFinishing) {
            return
        }

        XPopup.Builder(currentActivity).asCustom(
            AnnouncementDialog(currentActivity,
                announcementModel)
        ).show()
    }
}
