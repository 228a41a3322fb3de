/*
 * Loads an author's Detail for userID and publishes it through authorLiveData, while loading()
 * reports whether a request is still in flight.
 */
package com.bytedance.auto.lite.author.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.author.data.AuthorRepository
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.dataentity.author.Detail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitFirst

class ProfileViewModel : BaseViewModel() {

  val authorLiveData = MutableLiveData<Detail>()

  var pendingFollow = false

  var userID: Long = 0

  var authorInfoLoading = false

  fun loading() = authorInfoLoading

  fun loadAuthorInfo() {
    viewModelScope.launch {
      try {
        authorInfoLoading = true

        // The repository stream is awaited on the IO dispatcher, and its first mapped value is set
        // back in the viewModelScope coroutine.
        val result = withContext(Dispatchers.IO) {
          AuthorRepository.getAuthorInfo(userID)
              .map { response -> response.data }
              .awaitFirst()
        }
        authorLiveData.value = result as Detail
      } catch (e: Throwable) {
        e.printStackTrace()
      } finally {
        // Cleared in finally so the flag drops on success and on any error, which is only printed.
        authorInfoLoading = false
      }
    }
  }

  fun reset() {
    userID = 0
    authorInfoLoading = false

  }
}
