/*
 * Base activity for incoming links. onCreate takes the intent's data URI, splits it into host and
 * path, calls the subclass's handleLink, then finishes. With no intent or no URI it finishes
 * without calling handleLink.
 */
package com.ss.android.newmedia.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public abstract class LinkActivity extends Activity {
    protected Uri uri;
    protected String host;
    protected String path;
    protected boolean handled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            if (!isFinishing()) {
                finish();
            }
        } else {
            // A uri that is already set is kept; the intent data is read only when uri is still
            // null.
            if (this.uri == null) {
                this.uri = intent.getData();
            }

            if (this.uri == null) {
                if (!isFinishing()) {
                    finish();
                }
            } else {
                this.host = this.uri.getHost();
                this.path = this.uri.getPath();
                handleLink();
                finish();
            }
        }
    }

    /**
     * Called with uri, host and path set; host or path may be null for URIs that lack them. The
     * activity finishes as soon as this returns.
     */
    protected abstract void handleLink();
}
