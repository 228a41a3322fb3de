/*
 * Contract for code-built layouts, taking LayoutInflater-style parent and attachToRoot arguments.
 */
package com.by.inflate_lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewInflater {
    View inflate(Context context, ViewGroup parent, boolean attachToRoot);
}
