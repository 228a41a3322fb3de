/*
 * Hosts the app's navigation graph and routes launches into it. On a fresh start it turns the
 * launch URI's query parameters into a Bundle, picks the graph's start destination from the
 * privacy-policy state and the card-auth flag, and sets the graph with that Bundle as its
 * arguments. It then applies any deep link. On recreation it reuses the restored NavController
 * instead of setting the graph again. Later intents go through the same deep-link handling, but
 * without the cold-start default link.
 */
package com.bytedance.auto.lite20.uishell.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.core.ui.BaseActivity
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.Utils
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.app.FragmentLifeCycleListener
import com.bytedance.auto.lite20.uishell.business.playscene.GlobalPlayScene
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.util.getInternLink
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.mediacenter.MediaCenter
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.nita.Nita
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity() {
    companion object {
        const val TAG = "MainActivity"
        const val IS_CARD_AUTH_KEY = "is_card_auth"
    }

    /**
     * Assigned in onCreate on both the fresh and the restored path. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private val vmPlayer: PlayViewModel by viewModels()
    private val playSceneRecorder: GlobalPlayScene = GlobalPlayScene

    /**
     * Returns null when the intent has no data URI. Otherwise each query parameter becomes a
     * String entry, so ...?is_card_auth=1&x=2 gives {is_card_auth: "1", x: "2"}. A repeated key
     * keeps only its first value, and a URI without a query yields an empty Bundle rather than
     * null.
     */
    private fun dataString2Bundle(): Bundle? {
        val uri = intent?.dataString?.toUri()
        var result: Bundle? = null

        if (uri != null) {
            LogUtils.d(TAG, "dataString2Bundle params: ${uri.queryParameterNames}")
            val keys = uri.queryParameterNames
            result = keys?.run {
                val bundle = Bundle()
                forEach {
                    LogUtils.d(TAG, "dataString2Bundle key: $it")
                    bundle.putString(it, uri.getQueryParameter(it))
                }
                bundle
            }
        }

        return result
    }

    /**
     * Goes to the home flow only when the policy is already permitted and this launch is not card
     * authorization. A card-auth launch therefore lands in the agreement flow even after consent.
     */
    private fun getDestination(isCardAuth: Boolean): Int {
        return if (ServiceManager.getService(UserPrivacyService::class.java).isPolicyPermitted() && !isCardAuth) {
            R.id.navigation_home_flow
        } else {
            LogUtils.d(TAG, "Use Agreement Flow!")
            R.id.navigation_agreement_flow
        }
    }

    /**
     * Does nothing for card-auth launches or before the policy is permitted, so a link cannot skip
     * the agreement flow. On a cold start with no internal link it falls back to the main link. On
     * a new intent with no link it leaves navigation unchanged.
     */
    private fun handleDeepLink(intent: Intent?, cold: Boolean, cardAuth: Boolean = false) {
        if (cardAuth) return
        if (!ServiceManager.getService(UserPrivacyService::class.java).isPolicyPermitted()) return

        var internalLink = intent?.dataString?.let { getInternLink(it) }
        if (internalLink == null) {
            if (cold) {
                internalLink = "byted://link/main"
            }
        }

        LogUtils.d(TAG, "handleDeepLink internLink: $internalLink, intent: $intent")

        internalLink?.let {
            // removeBackStack drops the existing back stack so the linked screen becomes the new root.
            navController.deepLinkNavigateTo(DeepLinkDestination.Path(it.toUri()), removeBackStack = true)
        }
    }

    /**
     * Reacts only when the macrobenchmark-test extra equals author. It then navigates to the
     * author flow on the main thread after 500 ms, passing uid as user_id. It returns true at
     * once, before that navigation has run.
     */
    private fun handleTestBenchMark(intent: Intent?): Boolean {
        var handled = false
        intent?.let {
            if (it.hasExtra("macrobenchmark-test")
                && it.getStringExtra("macrobenchmark-test") == "author"
            ) {
                val uid = it.getStringExtra("uid")
                GlobalScope.launch {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        navController.navigate(
                            R.id.action_global_author_flow,
                            bundleOf("user_id" to uid)
                        )
                    }
                }
                handled = true
            }
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "onCreate savedInstanceState: $savedInstanceState")
        setContentView(R.layout.main_activity)

        // Getting the Navigation Controller
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // Only a fresh launch sets the graph. After recreation the NavHostFragment restores its
        // own graph and back stack, and setting the graph again would reset them.
        if (savedInstanceState == null) {
            // 微透传参数转bundle
            val bundle = dataString2Bundle()
            // 是否本次启动为卡证授权
            val isCardAuth = bundle?.containsKey(IS_CARD_AUTH_KEY) ?: false
            navHostFragment.navController
                .apply {
                    setGraph(
                        navHostFragment.navController.navInflater
                            .inflate(R.navigation.navigation_main_nav_graph)
                            .apply {
                                // 已同意隐私(不是卡证授权过来） -》主业务流程
                                // 其它 -》 协议iframe页面流程， 协议面板页面流程
                                setStartDestination(getDestination(isCardAuth))
                            },
                        bundle
                    )
                }
            navController = navHostFragment.findNavController()
            // Must follow the navController assignment, because handleDeepLink navigates with it.
            handleDeepLink(intent, true, isCardAuth)
        } else {
            navController = navHostFragment.navController
        }

        // Passing true also reports fragments nested in child fragment managers, such as those
        // inside the nav host. The registration is undone in onDestroy.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifeCycleListener, true)
        Utils.onIntoSecondLevelPageByVoiceCommand(intent)

        // A true event shows the driving-limit dialog hosted by this activity, and a false event
        // dismisses it.
        vmPlayer.drivingLimitEvent.observeUnSticky(this) {
            if (it) {
                vmPlayer.showDrivingLimitDialog(this)
            } else {
                vmPlayer.dismissDrivingLimitDialog()
            }
        }
    }

    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(FragmentLifeCycleListener)
        Nita.clearAll()
        super.onDestroy()
    }

    /**
     * Here cold is false and cardAuth defaults to false, so only the policy check can block the
     * link.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.d(TAG, "onNewIntent intent: $intent")
        handleDeepLink(intent, false)
    }

    override fun onStart() {
        super.onStart()
        // Reports a playback state each time the activity becomes visible; onStop reports a
        // different value when it is hidden.
        MediaCenter.getInstance().updateVideoPlaybackState(100)
    }

    override fun onStop() {
        super.onStop()
        MediaCenter.getInstance().updateVideoPlaybackState(104)
    }
}
