package com.ss.android.ugc.aweme.discover.mob

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.ugc.aweme.discover.adapter.SearchMobParam

/**
 * Gives the rows of a search page the one SearchMobParam of the activity they are shown in, so
 * every row's events carry the same keyword, search id and response.
 */
object SearchMobParamProvider {
    class Holder : ViewModel() {
        val param = SearchMobParam(true)
    }

    @JvmStatic
    fun getParam(view: View): SearchMobParam? {
        val activity = findActivity(view) ?: return null
        return ViewModelProvider(activity).get(Holder::class.java).param
    }

    private fun findActivity(view: View): FragmentActivity? {
        var context = view.context
        while (context is android.content.ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
