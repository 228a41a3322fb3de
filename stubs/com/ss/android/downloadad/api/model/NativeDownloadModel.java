// Stand-in for the maker's ad download SDK (not served by any registry): the record kept of one
// ad's app download, from which its download model is given back.
package com.ss.android.downloadad.api.model;

import com.ss.android.download.api.download.DownloadModel;

public class NativeDownloadModel {
    private final DownloadModel model;

    public NativeDownloadModel(DownloadModel model) {
        this.model = model;
    }

    public DownloadModel generateDownloadModel() {
        return model;
    }
}
