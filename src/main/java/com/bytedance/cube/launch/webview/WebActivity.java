/*
 * Hosts a web page screen. The intent's "url" and "title" extras fill a WebFragment and the title
 * bar, and the back button finishes the activity.
 */
package com.bytedance.cube.launch.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.auto.lite.base.core.ui.BaseActivity;
import com.bytedance.cube.launch.R;

public class WebActivity extends BaseActivity {
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.web_content, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_base);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(title);

        ImageView back = findViewById(R.id.back_btn);
        back.setOnClickListener(v -> finish());

        // With a null or empty url no fragment is placed, leaving only the title bar over an empty
        // web_content container.
        if (!TextUtils.isEmpty(url)) {
            showFragment(WebFragment.newInstance(url));
        }
    }
}
