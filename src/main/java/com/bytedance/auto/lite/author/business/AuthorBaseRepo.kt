/*
 * Shared base for the author media repositories. It sets the page and entry report fields, keeps
 * an ordered set of exposure records, and turns each DefaultRepo load result into one
 * MediaViewModel callback. Subclasses supply the request, media type and key name. A caller must
 * set viewModel before loadMediaData, or the results are dropped.
 */
package com.bytedance.auto.lite.author.business

import com.bytedance.auto.lite.author.ui.vm.MediaViewModel
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.repository.DefaultRepo
import com.bytedance.auto.lite20.uishell.play.repository.ILoadResult
import com.bytedance.auto.lite20.uishell.play.repository.IRepo

abstract class AuthorBaseRepo(
    params: Map<String, Any>,
    initialList: List<FeedItemModel>,
    val userID: String
) : DefaultRepo(params = params, initialList = initialList) {
    /**
     * Result codes matched in onLoadFinish; any other code goes to the else branch.
     */
    companion object {
        const val SUCCESS = 0
        const val ERROR = Integer.MIN_VALUE
        const val NO_MORE = Integer.MAX_VALUE
    }

    var viewModel: MediaViewModel? = null
    override val reportInfo: HashMap<String, Any> = HashMap()
    private val exposureRecordSet: LinkedHashSet<String> = LinkedHashSet()

    abstract fun getRepoMediaType(): Int
    abstract fun getKeyName(): String

    /**
     * This block runs after reportInfo is initialized because it follows that declaration.
     * Subclass init blocks run later and add category_name.
     */
    init {
        reportInfo["page_name"] = "AuthorHome"
        reportInfo["enter_from"] = "click_pgc"
    }

    final override val exposureRecord: MutableSet<String>
        get() = exposureRecordSet

    fun loadMediaData(loadMore: Boolean, block: () -> Unit = {}) {
        // loadMore false passes true here, so DefaultRepo appends the next page; true starts over
        // from the first page.
        super.loadData(!loadMore, object : ILoadResult { override fun onLoadFinish(list: List<FeedItemModel>, code: Int, hasMore: Boolean) {
            val mediaType = getRepoMediaType()
            viewModel?.let { viewModel ->
                when (code) {
                    SUCCESS -> {
                        if (list.isNotEmpty()) {
                            viewModel.onContent(hasMore, mediaType, list)
                        } else {
                            viewModel.onEmpty(hasMore, mediaType)
                        }
                    }

                    ERROR -> viewModel.onError(hasMore, mediaType)

                    NO_MORE -> viewModel.onNoMore(hasMore, mediaType)

                    else -> {
                        // Other codes notify the view model only when the list equals
                        // IRepo.EMPTY_LIST; anything else produces no callback.
                        if (list == IRepo.EMPTY_LIST) {
                            viewModel.onEmpty(hasMore, mediaType)
                        }
                    }
                }
            }
        } })
        // Called right after loadData returns, not from onLoadFinish.
        block()
    }
}
