/*
 * Hosts one settings page, chosen by the integer "from_type" extra that CarplaySettingActivity
 * sends. onCreate wires the back button, takes the title from SettingTitles, picks the fragment
 * matching the type, and replaces the container's content with it. Types 4 and 5 first drop the
 * container's BELOW layout rule. Type 10 builds a challenge detail page from a
 * ChallengeDetailEvent passed as a serializable extra. onBackPressed later reads the same fragment
 * to decide whether a back press may close the activity.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.carplay.challenge.ChallengeDetailFragment
import com.ss.android.ugc.aweme.carplay.common.base.ActiveStateProvider
import com.ss.android.ugc.aweme.carplay.main.event.ChallengeDetailEvent
import com.ss.android.ugc.aweme.carplay.setting.title.SettingTitles

class CarplayContainerActivity : AmeSSActivity() {

    /**
     * Assigned in onCreate by the branch matching from_type, and read again by onBackPressed.
     */
    private lateinit var fragment: Fragment

    override fun onBackPressed() {
        val fragment = this.fragment
        // While an ActiveStateProvider fragment reports itself active, the back press is consumed
        // and the activity stays open; otherwise normal back handling runs.
        if (fragment is ActiveStateProvider && fragment.isActive()) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)
        // Defaults to 0 when the extra is absent; the settings screen sends 1 to 6 and 8.
        val type = intent.getIntExtra("from_type", 0)
        // This button finishes the activity directly, so it skips the ActiveStateProvider check
        // that onBackPressed applies.
        findViewById<FrameLayout>(R.id.btn_car_play_setting_back)!!.setOnClickListener {
            finish()
        }
        val title = SettingTitles.getTitle(type, this)
        findViewById<DmtTextView>(R.id.tv_car_play_container_title)!!.text = title

        when (type) {
            1 -> {
                fragment = AccountSafetyFragment()
            }
            2 -> {
                fragment = CarPlayGeneralSettingFragment()
            }
            3 -> {
                fragment = CommunityRegulationFragment()
            }
            4 -> {
                val layout = findViewById<View>(R.id.fl_car_play_setting_container)!!
                val layoutParams = layout.layoutParams as RelativeLayout.LayoutParams
                // Removing the BELOW rule frees the container from the view it was anchored under.
                // Reassigning the params makes the view pick up the change.
                layoutParams.removeRule(RelativeLayout.BELOW)
                layout.layoutParams = layoutParams
                fragment = UserProtocolFragment()
            }
            5 -> {
                val layout = findViewById<View>(R.id.fl_car_play_setting_container)!!
                val layoutParams = layout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.BELOW)
                layout.layoutParams = layoutParams
                fragment = CarPlayPrivacyPolicyFragment()
            }
            6 -> {
                fragment = AboutAwemeFragment()
            }
            8 -> {
                fragment = FlowStatisticFragment()
            }
            10 -> {
                // Expects the caller to have stored a ChallengeDetailEvent under key "10"; its
                // four fields become the fragment's arguments.
                val event = intent.getSerializableExtra("10") as ChallengeDetailEvent
                fragment = ChallengeDetailFragment().apply {
                    arguments = Bundle().apply {
                        putString("id", event.challengeId)
                        putString("aweme_id", event.awemeId)
                        putString("extra_challenge_from", event.from)
                        putInt("click_reason", event.clickReason)
                    }
                }
            }
            11 -> {
                fragment = CertificationFragment()
            }
        }
        // Uses replace rather than add, so the container holds only the page chosen above.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fl_car_play_setting_container, fragment)
            commit()
        }
    }
}
