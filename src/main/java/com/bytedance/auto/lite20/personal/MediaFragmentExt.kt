package com.bytedance.auto.lite20.personal

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.repository.FixRepo
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import org.json.JSONObject

/**
 * 在个人中心播放列表中点击条目
 * @param feedItemModel 点击的条目
 * @param jsonParams 从个人中心页面进入播放页的json参数
 */
fun Fragment.playItem(feedItemModel: FeedItemModel, jsonParams: String? = "") {
    val models = listOf(feedItemModel)
    val repo = FixRepo(models)
    // A null or malformed jsonParams leaves params null, and the !! throw is caught too. Every
    // report field then falls back to "Null".
    val params = try {
        JSONObject(jsonParams!!)
    } catch (e: Throwable) {
        null
    }
    repo.reportInfo["enter_from"] = params?.opt("enter_from") ?: "Null"
    repo.reportInfo["page_name"] = params?.opt("page_name") ?: "Null"
    repo.reportInfo["category_name"] = params?.opt("category_name") ?: "Null"

    // The same key goes into the deep link below, so both strings must match. Index 0 is the only
    // item in the FixRepo. The activity holds it: the link pops any immerse flow, and this page
    // with it when it lies above one, before immerse reads the key.
    RepoPool.register("repo_key_personal_play_item", repo, requireActivity())
    val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
    navController.deepLinkNavigateTo(DeepLinkDestination.UCenterItem("repo_key_personal_play_item", 0, feedItemModel.mediaType, jsonParams))
}
