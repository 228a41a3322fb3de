/*
 * Opens one web page: onCreate sets the base layout, reads the "url" intent extra and passes a
 * WebFragment for it to showFragment, which places it in the web_content container.
 */
package com.bytedance.auto.lite.base.webview;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.activity.BaseActivity;

public class WebActivity extends BaseActivity {

    private void showFragment(Fragment fragment) {

        androidx.fragment.app.t fragmentTransaction = getSupportFragmentManager().i();

        fragmentTransaction.r(R.id.web_content, fragment);

        fragmentTransaction.h();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_base);
        String url = getIntent().getStringExtra("url");
        // A null or empty extra creates no fragment and leaves web_content empty.
        if (!TextUtils.isEmpty(url)) {
            showFragment(WebFragment.newInstance(url));
        }
    }
}
