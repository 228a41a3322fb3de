/*
 * Inflates the personal screen's two navigation XML graphs outside any nav host, then checks where
 * their actions lead and which options they carry. graph() builds a throwaway activity and a
 * NavigatorProvider that holds only the graph and fragment navigators, which is enough for
 * NavInflater to resolve the graphs' nodes. Each test takes an action id from a generated
 * Directions class and looks that action up in the same inflated graph. It then resolves the
 * action's destination node and compares that node's label and the action's NavOptions.
 */
package com.bytedance.auto.lite20.personal

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.bytedance.auto.lite20.personal.ui.FuncTabsFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * PersonalMainFragment's two inner graphs: each tab action reaches the screen whose label the
 * fragment compares with currentDestination.label, and replaces the pane instead of stacking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalGraphsTest {
    /**
     * A fresh activity per call supplies the FragmentManager that FragmentNavigator needs;
     * android.R.id.content serves only as its container id, since nothing is navigated here.
     */
    private fun graph(res: Int): NavGraph {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            // NavGraphNavigator is given the provider itself so it can reach the other navigators;
            // NavInflater throws for an element whose navigator is not registered.
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        }
        return NavInflater(activity, provider).inflate(res)
    }

    @Test
    fun everyContentTabReachesTheLabelTheMainFragmentLooksFor() {
        val g = graph(R.xml.personal_func_content_graph)
        mapOf(
            PersonalFuncContentGraphDirections.actionContentAccountSettingFragment() to "AccountSettingsFragment",
            PersonalFuncContentGraphDirections.actionContentHomeFragment() to "HomePageFragment",
            PersonalFuncContentGraphDirections.actionContentSubscribeFragment() to "SubscribeFragment",
            PersonalFuncContentGraphDirections.actionContentHistoryFragment() to "PersonalHistoryFragment",
            PersonalFuncContentGraphDirections.actionContentSettingsFragment() to "SettingsFragment"
        ).forEach { (directions, label) ->
            val action = g.getAction(directions.actionId)!!
            // findNode also searches nested graphs; a null here means the action points to a node
            // outside this graph and fails through the non-null assertion.
            assertEquals(label, g.findNode(action.destinationId)!!.label)
            // popUpTo the graph's own id, inclusive, clears every entry of this pane before the
            // new screen is added, so switching tabs never builds a back stack inside the pane.
            assertEquals(g.id, action.navOptions!!.popUpToId)
            assertTrue(action.navOptions!!.isPopUpToInclusive())
        }
        // settings is the one pane open without login, so the pane starts there
        assertEquals("SettingsFragment", g.findNode(g.startDestinationId)!!.label)
    }

    @Test
    fun theTabsPaneOpensAccountInfoOnce() {
        val g = graph(R.xml.personal_func_tabs_graph)
        val action = g.getAction(FuncTabsFragmentDirections.actionAccountInfoFragment().actionId)!!
        assertEquals("AccountInfoFragment", g.findNode(action.destinationId)!!.label)
        // singleTop makes a repeated navigation while AccountInfoFragment is on top reuse that
        // entry instead of pushing a copy.
        assertTrue(action.navOptions!!.shouldLaunchSingleTop())
        assertEquals("FuncTabsFragment", g.findNode(g.startDestinationId)!!.label)
    }
}
