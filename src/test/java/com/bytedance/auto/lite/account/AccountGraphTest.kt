/*
 * Inflates the account navigation graph from XML, using a provider that holds only the graph and
 * fragment navigators. Actions and destinations are then resolved to the simple class names of
 * their fragments. One test walks the global actions, the actions on the login-select and login
 * screens, and four destinations looked up by id. The other checks that the bind-scan
 * destination's platform argument is non-nullable and has no default.
 */
package com.bytedance.auto.lite.account

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.bytedance.auto.lite.account.ui.LoginFragmentDirections
import com.bytedance.auto.lite.account.ui.LoginSelectFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account navigation graph answers every action and destination the account screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountGraphTest {
    private fun graph(): NavGraph {
        // NavInflater needs a context, and the FragmentNavigator needs a fragment manager, so a
        // real activity is built. R.id.account_main is only the container id handed to the
        // navigator; no navigation takes place.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.account_main))
        }
        return NavInflater(activity, provider).inflate(R.xml.account_graph)
    }

    /**
     * A node that is missing, or is not a fragment destination, fails the cast and so the test. A
     * class name ending in ".LoginFragment" yields "LoginFragment".
     */
    private fun NavGraph.fragmentOf(destinationId: Int) =
        (findNode(destinationId) as FragmentNavigator.Destination).className.substringAfterLast('.')

    @Test
    fun actionsLeadToTheirScreens() {
        val g = graph()
        // The graph's start destination must be the login-select screen.
        assertEquals("LoginSelectFragment", g.fragmentOf(g.startDestinationId))

        val global = mapOf(
            MainGraphDirections.actionToLogin().actionId to "LoginFragment",
            MainGraphDirections.navigateToSelectLogin().actionId to "LoginSelectFragment",
            MainGraphDirections.navigateToBindMobile().actionId to "MobileFragment",
            MainGraphDirections.navigateToBindAccount().actionId to "BindByMobileFragment",
            MainGraphDirections.navigateToPhoneConfirm().actionId to "MobileConfirmFragment",
            MainGraphDirections.navigateToBindSystem().actionId to "BindSystemAccountFragment",
            MainGraphDirections.navigateToBindScan("douyin").actionId to "BindScanFragment")
        // Each global action id is looked up on the graph node itself, then its destination is
        // resolved to a screen name.
        global.forEach { (action, screen) -> assertEquals(screen, g.fragmentOf(g.getAction(action)!!.destinationId)) }

        // The next two actions are resolved from the start destination's node, not from the graph.
        val select = g.findNode(g.startDestinationId)!!
        assertEquals("MobileFragment", g.fragmentOf(select.getAction(LoginSelectFragmentDirections.navigateToMobileLogin().actionId)!!.destinationId))
        assertEquals("LoginFragment", g.fragmentOf(select.getAction(LoginSelectFragmentDirections.navigateToScanLogin().actionId)!!.destinationId))
        // The login screen's node is found by following the graph's action_to_login, and its
        // action to the scanned screen is read from that node.
        val login = g.findNode(g.getAction(R.id.action_to_login)!!.destinationId)!!
        assertEquals("ScannedFragment", g.fragmentOf(login.getAction(LoginFragmentDirections.navigateToScanned().actionId)!!.destinationId))

        mapOf(R.id.login_result to "LoginResultFragment", R.id.bind_select to "BindSelectFragment",
            R.id.bind_scan to "BindScanFragment", R.id.logoff to "LogOffFragment")
            .forEach { (id, screen) -> assertEquals(screen, g.fragmentOf(id)) }
    }

    @Test
    fun theBindScanScreenNeedsAPlatform() {
        val g = graph()
        val args = g.findNode(R.id.bind_scan)!!.arguments
        // Non-nullable with no default value, so platform must be passed on every navigation.
        // navigateToBindScan above takes one for this reason.
        assertFalse(args.getValue("platform").isNullable)
        assertFalse(args.getValue("platform").isDefaultValuePresent)
    }
}
