/*
 * Builds the payload of the rifle_load_resource event from a session's resource lists, once, in
 * the constructor. The init block derives counts and a joined failure string from the session and
 * hands each to a private setter. Each setter stores the value and passes it to put under its key
 * only if it passes a range or emptiness check, so a value that fails is left out of the payload
 * rather than clamped.
 */
package com.bytedance.ies.android.rifle.monitor

class RifleResourceLoadMonitorModel(session: RifleMonitorSession) : RifleBaseMonitorModel(session) {

    private var loadFileSuccessTimes: Int = 0
    private var loadFileFailTimes: Int = 0
    /**
     * Stays null when no file load failed, since the setter ignores an empty string.
     */
    private var loadFileFailUris: String? = null

    private var downloadFileSuccessTimes: Int = 0
    private var downloadFileFailTimes: Int = 0
    /**
     * Refers to the session's own mutable list, not a copy.
     */
    private var downloadFileFailErrCodeList: List<Int>? = null


    override fun eventName(): String {
        return "rifle_load_resource"
    }

    init {
        setLoadFileSuccessTimes(session.fileLoadSuccessUriList.size)
        setLoadFileFailTimes(session.fileLoadFailUriList.size)

        // Each Uri is followed by a comma, so two failures a and b give "a,b,", while no failures
        // give an empty string.
        val failInfoBuilder = StringBuilder()

        for (uri in session.fileLoadFailUriList) {
            failInfoBuilder.append(uri.toString())
            failInfoBuilder.append(",")
        }
        setLoadFileFailUris(failInfoBuilder.toString())

        setDownloadFileSuccessTimes(session.downloadSuccessUrlList.size)
        setDownloadFileFailTimes(session.downloadFailUrlList.size)
        setDownloadFileFailErrCodeList(session.downloadFailErrCodeList)
    }

    private fun setLoadFileSuccessTimes(loadFileSuccessTimes: Int) {
        // Counts above 1000 skip both the field and the put call, so the key is absent rather than
        // capped; the other count setters use the same bound.
        if (loadFileSuccessTimes in 0..1000) {
            this.loadFileSuccessTimes = loadFileSuccessTimes
            put("load_file_success", this.loadFileSuccessTimes)
        }
    }

    private fun setLoadFileFailTimes(loadFileFailTimes: Int) {
        if (loadFileFailTimes in 0..1000) {
            this.loadFileFailTimes = loadFileFailTimes
            put("load_file_fail", this.loadFileFailTimes)
        }
    }

    private fun setLoadFileFailUris(loadFileFailUris: String?) {
        if (loadFileFailUris != null && loadFileFailUris.isNotEmpty()) {
            // Cut to the first 1000 characters, which may split a Uri midway.
            this.loadFileFailUris = if (loadFileFailUris.length > 1000) {
                loadFileFailUris.subSequence(0, 1000).toString()
            } else {
                loadFileFailUris
            }
            put("load_file_fail_uri", this.loadFileFailUris)
        }
    }

    private fun setDownloadFileSuccessTimes(downloadFileSuccessTimes: Int) {
        if (downloadFileSuccessTimes in 0..1000) {
            this.downloadFileSuccessTimes = downloadFileSuccessTimes
            put("download_file_success", this.downloadFileSuccessTimes)
        }
    }

    private fun setDownloadFileFailTimes(downloadFileFailTimes: Int) {
        if (downloadFileFailTimes in 0..1000) {
            this.downloadFileFailTimes = downloadFileFailTimes
            put("download_file_fail", this.downloadFileFailTimes)
        }
    }

    private fun setDownloadFileFailErrCodeList(downloadFileFailErrCodeList: List<Int>?) {
        // Null or empty lists add no key.
        if (downloadFileFailErrCodeList != null && downloadFileFailErrCodeList.isNotEmpty()) {
            this.downloadFileFailErrCodeList = downloadFileFailErrCodeList
            put("download_file_fail_err_code", this.downloadFileFailErrCodeList)
        }
    }
}
