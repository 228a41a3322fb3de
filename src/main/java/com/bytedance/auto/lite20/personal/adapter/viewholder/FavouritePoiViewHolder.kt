/*
 * Binds a saved point of interest into a row with cover picture, name, category and cost, city and
 * district, and distance, each copied as given from PoiItem. The whole row is the click target,
 * and its content description is the place name.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import androidx.fragment.app.Fragment
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.dataentity.poi.PoiItem
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalFavouritePoiItemBinding

internal class FavouritePoiViewHolder(
    private val binding: PersonalFavouritePoiItemBinding,
    private val fragment: Fragment,
    listener: OnItemViewClickListener,
) : BaseViewHolder<PoiItem>(binding.root, listener) {

    override fun bindView(content: PoiItem) {
        binding.apply {
            ivCover.let {
                // The load requests 160 by 160 and shows one placeholder while loading and on
                // failure.
                KGlide.with(fragment).load(content.coverPic)
                    .error(R.drawable.personal_favorite_poi_placeholder)
                    .placeholder(R.drawable.personal_favorite_poi_placeholder)
                    .override(160, 160)
                    .into(it)
            }
            root.contentDescription = content.poiName
            tvTitle.text = content.poiName
            tvPoiTypeAndCost.text = content.poiCategoryAndCost
            tvLocation.text = content.cityAndDistrict
            // distance is already text on PoiItem, and no formatting happens here.
            tvDistance.text = content.distance
        }
    }

    init {
        setClickableView(binding.root)
    }
}
