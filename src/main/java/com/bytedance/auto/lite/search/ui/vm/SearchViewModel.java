/*
 * Holds the state for a search screen. It runs paged searches through the SearchRepository
 * singleton on the IO scheduler and publishes each result on the main thread into the LiveData for
 * that result type. It also keeps recent keywords as a JSON list in private SharedPreferences,
 * trimmed toward MAX_LOCAL_ITEM. The category set with setCategory decides which per-category
 * keyword LiveData setSearchKeyword notifies, and a category's LiveData exists only after
 * getSearchKeywordLiveData has created it. The preferences and their editor are static, so every
 * instance shares one history store.
 */
package com.bytedance.auto.lite.search.ui.vm;

import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.search.Content;
import com.bytedance.auto.lite.dataentity.search.SearchTab;
import com.bytedance.auto.lite.dataentity.search.SearchXiGua;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.search.data.SearchRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchViewModel extends BaseViewModel {

  /**
   * Opened once in the static block from the application context, so it exists before any instance
   * is created.
   */
  private static final SharedPreferences SP;
  private static final String SP_NAME = "search_history";
  /**
   * One editor is reused by clearLocal and updateHistoryList, and each of them ends with apply(),
   * which writes asynchronously.
   */
  private static final SharedPreferences.Editor EDITOR;

  /**
   * Offset for the next page of video results; startTouTiaoSearch sets it to the server's
   * searchOffset plus one.
   */
  private int currentOffset;
  /**
   * Selects which keyword LiveData setSearchKeyword notifies; the default equals the category of
   * the first entry in mDouYinTabs.
   */
  private String category = "search_douyin_all";

  static {
    SP = AndroidUtils.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    EDITOR = SP.edit();
  }

  /**
   * Upper bound for the stored history; updateHistoryList drops one trailing entry once the list
   * grows past it.
   */
  private static final int MAX_LOCAL_ITEM = 5;


  private final String TAG = "SearchViewModel";
  private final String SP_HISTORY_KEY = "history_list";

  private MutableLiveData<List<String>> mHistoryTextLiveData = new MutableLiveData<>();
  /**
   * Keyed by category string and filled lazily by getSearchKeywordLiveData.
   */
  private Map<String, MutableLiveData<String>> mSearchKeywordMap = new HashMap<>();
  private MutableLiveData<List<Content>> mDouYinAllLiveData = new MutableLiveData<>();
  private MutableLiveData<List<Content>> mDouYinVideoLiveData = new MutableLiveData<>();
  private MutableLiveData<List<Content>> mDouYinMusicLiveData = new MutableLiveData<>();
  private MutableLiveData<List<Content>> mVideoAllLiveData = new MutableLiveData<>();
  private MutableLiveData<List<Content>> mAudioAllLiveData = new MutableLiveData<>();
  private MutableLiveData<List<Content>> mDouYinUserLiveData = new MutableLiveData<>();
  private MutableLiveData<List<Content>> mTouTiaoUserLiveData = new MutableLiveData<>();
  private MutableLiveData<Integer> tabLiveData = new MutableLiveData<>();
  private Gson gson = new Gson();
  private String mSearchKey = "";


  /**
   * Each tab pairs a display label with a category string.
   */
  public SearchTab[] mDouYinTabs = {
      new SearchTab("综合", "search_douyin_all"),
      new SearchTab("视频", "search_douyin_video"),
      new SearchTab("音乐", "search_douyin_audio")
  };
  public SearchTab[] mUserTabs = {
      new SearchTab("抖音", "search_douyin_user"),
      new SearchTab("头条", "search_toudiao_user")
  };


  /**
   * Clears every key in the preferences file, not only the history. mHistoryTextLiveData keeps its
   * old value, because loadHistoryList sets nothing once the stored string is empty.
   */
  public void clearLocal() {
    EDITOR.clear();
    EDITOR.apply();
  }

  public MutableLiveData<List<Content>> getAudioLiveData() {
    return mAudioAllLiveData;
  }

  /**
   * Holds the last list written by updateHistoryList; each call replaces it.
   */
  private List<String> searchLists = new ArrayList<>();

  public String getCategory() {
    return category;
  }

  public int getCurrentOffset() {
    return currentOffset;
  }

  public MutableLiveData<List<Content>> getDouYinAllLiveData() {
    return mDouYinAllLiveData;
  }

  public MutableLiveData<List<Content>> getDouYinMusicLiveData() {
    return mDouYinMusicLiveData;
  }

  public MutableLiveData<List<Content>> getDouYinUserLiveData() {
    return mDouYinUserLiveData;
  }

  public MutableLiveData<List<Content>> getDouYinVideoLiveData() {
    return mDouYinVideoLiveData;
  }

  public MutableLiveData<List<String>> getHistoryTextLiveData() {
    return mHistoryTextLiveData;
  }

  public String getSearchKey() {
    return mSearchKey;
  }

  /**
   * Returns the same instance on every call for a category and creates it on the first request;
   * setSearchKeyword only reaches categories that were registered here.
   */
  public MutableLiveData<String> getSearchKeywordLiveData(String category) {
    if (!mSearchKeywordMap.containsKey(category)) {
      mSearchKeywordMap.put(category, new MutableLiveData<>());
    }
    return mSearchKeywordMap.get(category);
  }

  public MutableLiveData<Integer> getTabLiveData() {
    return tabLiveData;
  }

  public MutableLiveData<List<Content>> getTouTiaoUserLiveData() {
    return mTouTiaoUserLiveData;
  }

  public MutableLiveData<List<Content>> getVideoLiveData() {
    return mVideoAllLiveData;
  }

  /**
   * Builds a new list of the four top-level tab labels, in a fixed order, on each call.
   */
  public ArrayList<String> initTab() {
    ArrayList<String> strings = new ArrayList<>();
    strings.add("抖音");
    strings.add("视频");
    strings.add("音频");
    strings.add("用户");
    return strings;
  }

  /**
   * Parses the JSON array stored under SP_HISTORY_KEY and publishes it; if nothing is stored, the
   * LiveData keeps its value. It uses setValue, so it must run on the main thread.
   */
  public void loadHistoryList() {
    String history = SP.getString(SP_HISTORY_KEY, "");
    if (!TextUtils.isEmpty(history)) {
      List<String> list = new Gson().fromJson(
          history, new TypeToken<List<String>>() {
          }.getType()
      );
      mHistoryTextLiveData.setValue(list);
    }
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setCurrentOffset(int currentOffset) {
    this.currentOffset = currentOffset;
  }

  /**
   * Ignores null or empty text. Otherwise it stores the text as the current key and pushes it only
   * to the current category's LiveData, if one exists. For example, with category
   * search_douyin_video, observers of search_douyin_all see nothing.
   */
  public void setSearchKeyword(String searchText) {
    if (TextUtils.isEmpty(searchText)) {
      return;
    }
    mSearchKey = searchText;
    String category = getCategory();
    MutableLiveData<String> liveData = mSearchKeywordMap.get(category);
    if (liveData != null) {
      liveData.setValue(searchText);
    }
  }

  /**
   * The type picks the LiveData that receives the outcome: the data list on success, or null on
   * failure. A type without its own case goes to mDouYinAllLiveData.
   */
  public void startSearch(String keyword, SearchRepository.SearchType type, int page) {
    LogUtils.d(TAG, "startSearch(), " + keyword + ", " + type.getValue() + ", " + page);
    // map keeps only the wrapper's data list; observeOn switches to the main thread, so the
    // callbacks can call setValue.
    SearchRepository.getInstance().getSearch(keyword, type, page)
        .map(response -> response.data)
        .subscribeOn(Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new NetObserver<List<Content>>() {

          @Override
          public void onAddDisposable(Disposable d) {
            SearchViewModel.this.addDisposable(d);
          }

          @Override
          public void onFailed(Throwable t) {
            // Mirrors the success switch, so the LiveData that would get results for this type
            // receives null instead.
            switch (type) {
              case DOUYIN_USER: {
                mDouYinUserLiveData.setValue(null);
                break;
              }
              case DOUYIN_VIDEO: {
                mDouYinVideoLiveData.setValue(null);
                break;
              }

              case DOUYIN_MUSIC: {
                mDouYinMusicLiveData.setValue(null);
                break;
              }

              case TOUTIAO_USER: {
                mTouTiaoUserLiveData.setValue(null);
                break;
              }

              case TOUTIAO_AUDIO: {
                mAudioAllLiveData.setValue(null);
                break;
              }
              default: {
                mDouYinAllLiveData.setValue(null);
                break;
              }
            }
            LogUtils.e(TAG, "startSearch(), failed: " + t.getMessage());
          }

          @Override
          public void onSuccess(List<Content> response) {
            // A null list leaves the previous results in place.
            if (response == null) {
              return;
            }
            switch (type) {
              case DOUYIN_USER: {

                mDouYinUserLiveData.setValue(response);
                break;
              }
              case DOUYIN_VIDEO: {

                mDouYinVideoLiveData.setValue(response);
                break;
              }

              case DOUYIN_MUSIC: {

                mDouYinMusicLiveData.setValue(response);
                break;
              }

              case TOUTIAO_USER: {
                mTouTiaoUserLiveData.setValue(response);
                break;
              }

              case TOUTIAO_AUDIO: {
                mAudioAllLiveData.setValue(response);
                break;
              }
              default: {
                mDouYinAllLiveData.setValue(response);
                break;
              }
            }


          }
        });
  }

  /**
   * Handles the video results. The response carries a paging offset as well as results, so success
   * both advances currentOffset and posts searchRes.
   */
  public void startTouTiaoSearch(String keyword, SearchRepository.SearchType type, int page) {
    SearchRepository.getInstance().getTouTiaoSearch(keyword, type, page)
        .subscribeOn(Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new NetObserver<BaseResponse2<SearchXiGua>>() {
              @Override
              public void onAddDisposable(Disposable d) {
                SearchViewModel.this.addDisposable(d);
              }

              @Override
              public void onFailed(Throwable t) {
                // Signals the failure with null, and currentOffset stays unchanged.
                mVideoAllLiveData.setValue(null);
                LogUtils.e(TAG, "startTouTiaoSearch(), failed: " + t.getMessage());
              }

              @Override
              public void onSuccess(BaseResponse2<SearchXiGua> response) {
                SearchXiGua searchXiGua = response.data;
                // Missing data leaves both the offset and the earlier results unchanged.
                if (searchXiGua == null) {
                  return;
                }
                // Stores the offset for the next page; for example, a searchOffset of 10 stores
                // 11.
                int offset = searchXiGua.searchOffset + 1;
                setCurrentOffset(offset);
                mVideoAllLiveData.setValue(searchXiGua.searchRes);
              }
            }
        );
  }

  /**
   * Moves the keyword to the front with no duplicates, or just removes it when pass is true. Only
   * one trailing entry is dropped, e.g. [a,Disposable,c,d,e] plus f gives [f,a,Disposable,c,d].
   */
  public void updateHistoryList(String keyword, boolean pass) {
    String history = SP.getString(SP_HISTORY_KEY, "");
    if (!TextUtils.isEmpty(history)) {
      // Parses a fresh list on each call, so the stored JSON, not searchLists, is the input.
      List<String> list = gson.fromJson(
          history, new TypeToken<List<String>>() {
          }.getType()
      );
      // Removing the keyword first keeps each keyword at most once. When pass is true, this is the
      // whole effect: for example, [a,b,c] with b gives [a,c].
      list.removeIf(item -> item.equals(keyword));
      if (!pass) {
        list.add(0, keyword);
      }
      // Removing one entry is enough when the stored list already holds at most MAX_LOCAL_ITEM,
      // since one call adds at most one keyword.
      if (list.size() > MAX_LOCAL_ITEM) {
        list.remove(list.size() - 1);
      }
      searchLists = list;
    } else {
      // With no stored history, starts a new list that holds the keyword unless pass is set.
      searchLists = new ArrayList<>();
      if (!pass) {
        searchLists.add(keyword);
      }
    }
    // Writes the JSON back under the same key that loadHistoryList reads.
    EDITOR.putString(SP_HISTORY_KEY, gson.toJson(searchLists));
    mHistoryTextLiveData.setValue(searchLists);
    EDITOR.apply();
  }

  /**
   * Publishes the tab index with setValue, so it must be called on the main thread.
   */
  public void updateTab(int position) {
    tabLiveData.setValue(position);
  }
}
