/*
 * Full-screen, title-less dialog that loads a protocol page into a WebView from the ProtocolInfo
 * given at construction. Views are bound in onCreate, so protocolInfo must be non-null before the
 * dialog is first shown. The back button only hides the dialog, keeping it and its page for a
 * later show, while the OK button dismisses it.
 */
package com.ss.android.ugc.aweme.base.component;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

public final class ProtocolDialog extends Dialog {
    private ProtocolInfo protocolInfo;

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView; requesting a window feature after content is set throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.protocol_layout);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // A transparent window background lets the layout's own background show out to the edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog fills the window.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        ((TextView) findViewById(R.id.title)).setText(R.string.aweme_protocol);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProtocolDialog.this.hide();
            }
        });
        ((WebView) findViewById(R.id.webview)).loadUrl(this.protocolInfo.url);
        Button button = (Button) findViewById(R.id.ok_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProtocolDialog.this.dismiss();
            }
        });
    }

    protected ProtocolDialog(Context context, ProtocolInfo protocolInfo) {
        super(context);
        this.protocolInfo = protocolInfo;
    }

    public static final class ProtocolInfo {
        /**
         * Package-private, so only code in this package can set the page address.
         */
        String url;
    }
}
