/*
 * Declares a card holder that, on each view update, shows the location status held by
 * HomeViewModel. The status's info becomes the text, and the icon is chosen by the status's kind.
 */
package com.bytedance.auto.lite20.main.recommend.holder

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendLocalBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.mgr.LocationMgr

class RecoHolderLocal(
    binding: HomeItemRecommendLocalBinding,
    click: ItemClick<SuggestCard>,
    private val vm: HomeViewModel
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding, click) {
    override fun onUpdateView(b: ViewDataBinding, data: SuggestCard) {
        if (b is HomeItemRecommendLocalBinding) {
            with(b) {
                // When no location value is set yet, the text and icon keep whatever they showed
                // before.
                vm.location.value?.run {
                    tvCardLocation.text = info
                    ivCardLocation.setImageResource(
                        when (this) {
                            is LocationMgr.LocationStatus.Failed -> R.drawable.home_ic_location_retry
                            is LocationMgr.LocationStatus.Unauthorized -> R.drawable.home_ic_location_unauthorized
                            is LocationMgr.LocationStatus.Locating -> R.drawable.home_ic_location_locating
                            is LocationMgr.LocationStatus.Located -> R.drawable.home_ic_location_located
                        }
                    )
                }
            }
        }
    }
}
