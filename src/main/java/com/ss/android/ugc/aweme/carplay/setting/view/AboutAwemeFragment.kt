/*
 * Shows the about sub-screen, whose layout holds a business-certificate item and a back button.
 * Tapping the certificate item does nothing unless the network check passes. On horizontal screens
 * it then embeds a certification fragment in this fragment's own sub container, and on vertical
 * screens it starts a container activity instead. The back button hands control to the base class,
 * which pops the parent's child back stack. Views are looked up through a per-instance map that is
 * emptied when the view is destroyed.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.setting.SettingItem

class AboutAwemeFragment : AboutBaseFragment() {
    /**
     * Looked up in the current view on each access, so a recreated view gets its own button.
     */
    private val mBackBtn: View?
        get() = getCachedView(R.id.car_item_about_awe_back) as LinearLayout?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carplay_about_awe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (
                getCachedView(R.id.car_visit_business_certificate) as SettingItem
                ).setOnSettingItemClickListener(
                object : SettingItem.OnSettingItemClickListener {
                    // When the network check fails, the tap does nothing and no message is shown
                    // here.
                    override fun OnSettingItemClick(p0: View?) {
                        if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(requireContext())) {
                            if (!CarModelDetector.isVerticalScreen()) {
                                val fragment =
                                    CertificationFragment()
                                // The tag also serves as the back-stack name.
                                // executePendingTransactions runs the add at once, so the new
                                // child is attached before the log line. commitAllowingStateLoss
                                // lets the commit go through even after state has been saved.
                                childFragmentManager.beginTransaction()
                                    .add(R.id.sub_fragment_container, fragment, "AWE_CERTIFICATION")
                                    .addToBackStack("AWE_CERTIFICATION")
                                    .commitAllowingStateLoss()
                                childFragmentManager.executePendingTransactions()
                                Logger.i(TAG, "AWE_CERTIFICATION fragment add")
                            } else {
                                val intent = Intent(activity, CarplayContainerActivity::class.java)
                                intent.putExtra("from_type", 11)
                                startActivity(intent)
                            }
                        }
                    }
                },
        )

        // When the about list added this screen, its parent holds it in the parent's child
        // manager, so popping that back stack closes it. With no parent, the activity finishes
        // instead.
        mBackBtn?.setOnClickListener {
            clearChildFragments(parentFragment)
        }
    }

    /**
     * When there is no view or no matching id, a miss returns null without caching, so a later
     * call retries. The non-null casts in onViewCreated turn such a null into an exception.
     */
    override fun getCachedView(id: Int): View? {
        val cache = viewCache6 ?: HashMap<Int, View?>().also { viewCache6 = it }
        var generated = cache[id]
        if (generated == null) {
            generated = getView()?.findViewById(id) ?: return null
            cache[id] = generated
        }
        return generated
    }

    override fun clearViewCache() {
        viewCache6?.clear()
    }
    private var viewCache6: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
