// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): schedules the
// ahead-of-use inflation of a view's layouts (the schedulers themselves are in the app's tree).
package com.bytedance.nita.schduler;

import android.content.Context;

import com.bytedance.nita.api.INitaView;

public interface NitaSchduler {

    void commitInflate(INitaView view, Context context, int count);

    void cancelInflate(String viewTag);
}
