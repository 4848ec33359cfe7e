/*
 * Checks the user and node rules of the UserManager and NodeManager singletons through their
 * public calls alone, under Robolectric. The user tests save a record, read every flag, expiry and
 * id back, then clear it; the node tests save tiered lists and move the current-node mark between
 * them. The opening asserts of each test need the managers to start with no saved user, config or
 * current node, so a test that leaves one behind can break the others.
 */
package com.melvaro.support.manager

import com.melvaro.support.model.ConfigModel
import com.melvaro.support.model.InfoModel
import com.melvaro.support.model.NodeInfo
import com.melvaro.support.model.NodeModel
import com.melvaro.support.model.PyKeyModel
import com.melvaro.support.model.UserInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManagerRulesTest {
    private val users = UserManager.instance
    private val nodes = NodeManager.instance

    /**
     * One value fills all three expiry positions and one flag fills all four flag positions, so a
     * single call sets every membership alike; the three leading ids differ so the accessor checks
     * can tell them apart.
     */
    private fun info(flag: String, expiry: String) =
        InfoModel("7", "8", "9", null, null, "1", "", "0", "0", expiry, expiry, expiry, flag, flag, flag, flag, null)

    @Test
    fun userFlagsCountOnlyForOneAndEmptyExpiriesAreZero() {
        assertEquals(listOf("", "", "", "", ""), listOf(users.token(), users.id(), users.uid(), users.nid(), users.pafCode()))
        assertFalse(users.isVip())
        assertEquals(0L, users.vipExpired())

        // A flag of "2" is not "1", so every membership check reads false, and an empty expiry
        // string reads as 0 rather than failing.
        users.saveUserInfo(UserInfoModel("tk", info("2", "")))
        assertEquals(listOf(false, false, false, false), listOf(users.isVip(), users.isSVip(), users.isFreeVip(), users.isGive()))
        assertEquals(listOf(0L, 0L, 0L), listOf(users.vipExpired(), users.sVipExpired(), users.freeVipExpired()))
        assertEquals("", users.pafCode())

        // With every flag "1" and expiry "86400", each check turns true and vipExpired gives the
        // string's number unchanged, 86400.
        users.saveUserInfo(UserInfoModel("tk", info("1", "86400")))
        assertEquals(listOf(true, true, true, true), listOf(users.isVip(), users.isSVip(), users.isFreeVip(), users.isGive()))
        assertEquals(86400L, users.vipExpired())
        assertEquals(listOf("tk", "7", "9", "8"), listOf(users.token(), users.id(), users.uid(), users.nid()))

        // Clearing drops the record itself, so the accessors fall back to their empty values.
        users.clearUserInfo()
        assertNull(users.userInfo())
        assertEquals("", users.token())
    }

    @Test
    fun configAndChooseModeRoundTrip() {
        // With nothing saved there is no config, and the choose mode defaults to "whitelist".
        assertNull(users.config())
        assertEquals("whitelist", users.chooseMode())
        val config = ConfigModel("rules", "http://k", "http://h", listOf(PyKeyModel("支付宝", "1", "alipay")))
        users.saveConfig(config)
        assertEquals(config, users.config())
        users.updateChooseMode("all")
        assertEquals("all", users.chooseMode())
    }

    private fun node(id: String) = NodeInfo(id, "", "n$id", "", false)

    @Test
    fun savedNodesKeepTierOrderAndANullModelChangesNothing() {
        // The lists are passed as free, svip, vip, yet allNodes gives free, vip, svip, so the
        // order comes from the tier and not from the argument order.
        nodes.saveNodes(NodeModel(free = listOf(node("1")), svip = listOf(node("3")), vip = listOf(node("2"))))
        assertEquals(listOf("1", "2", "3"), nodes.allNodes().map { it.id })
        // A null model is ignored, and the lists saved before stay as they were.
        nodes.saveNodes(null)
        assertEquals(listOf("1"), nodes.freeNodes().map { it.id })
        assertEquals(listOf("2"), nodes.vipNodes().map { it.id })
        assertEquals(listOf("3"), nodes.sVipNodes().map { it.id })
    }

    @Test
    fun currentNodeIsMarkedInEveryTierAndPersisted() {
        nodes.saveNodes(NodeModel(listOf(node("1"), node("4")), listOf(node("3")), listOf(node("2"))))
        assertNull(nodes.currentNode())
        // The node passed is a fresh copy, not one taken from the saved lists, yet the matching
        // saved node gets marked.
        nodes.updateCurrentNode(node("2"))
        assertEquals(listOf("2"), nodes.allNodes().filter { it.isSelected }.map { it.id })
        // Selecting another node clears the earlier mark, so exactly one node across all tiers is
        // marked.
        nodes.updateCurrentNode(node("3"))
        assertEquals(listOf("3"), nodes.allNodes().filter { it.isSelected }.map { it.id })
        assertEquals("3", nodes.currentNode()!!.id)
        // The node passed was built unselected, so the stored current node carries the mark
        // itself.
        assertTrue(nodes.currentNode()!!.isSelected)
        nodes.clearCurrentNode()
        assertNull(nodes.currentNode())
    }
}
