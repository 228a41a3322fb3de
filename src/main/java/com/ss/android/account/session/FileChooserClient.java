/*
 * A WebChromeClient that answers webview file-upload requests by launching a capture intent or a
 * picker chooser. It launches with request code 2048 from a fragment, or from an activity when one
 * is set; both are held through weak references. The upload callback and any planned camera file
 * path are left in public fields for the code that handles the activity result. If no app handles
 * the chosen intent, it marks fallbackToChooser and tries a general chooser.
 */
package com.ss.android.account.session;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.lang.ref.WeakReference;

public class FileChooserClient extends WebChromeClient {

    /**
     * Set by each openFileChooser overload before the intent is launched.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Reset to null for each request. Set only when a camera intent is built, so it stays null for
     * video-only and audio-only requests.
     */
    public String cameraImagePath;
    public boolean fallbackToChooser;
    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;

    public FileChooserClient(Fragment fragment) {
        super();
        this.fragmentRef = new WeakReference<>(fragment);
    }

    private void handleFileChooser(String acceptType, String capture) {
        try {
            if (acceptType == null) {
                acceptType = "";
            }
            String[] types = acceptType.split(";");
            String mimeType = types[0];
            String capt = "filesystem";

            if (!TextUtils.isEmpty(capture)) {
                capt = capture;
            }

            if (capture.equals("filesystem")) {
                for (String s : types) {
                    String[] keyVal = s.split("=");

                    if (keyVal.length == 2 && "capture".equals(keyVal[0])) {
                        capt = keyVal[1];
                    }
                }
            }

            cameraImagePath = null;
            if (mimeType.equals("image/*")) {
                if (capt.equals("camera")) {
                    // buildCameraIntent also sets cameraImagePath as a side effect.
                    launchIntent(buildCameraIntent());
                } else {
                    Intent c = buildCameraIntent();
                    // The chooser offers the capture intent as an extra choice, while EXTRA_INTENT
                    // makes an openable GET_CONTENT of the same type the main target. The video
                    // and audio branches below follow the same pattern.
                    Intent i = createChooserIntent(c);
                    i.putExtra(Intent.EXTRA_INTENT, buildGetContentIntent("image/*"));
                    launchIntent(i);
                }
            } else if (mimeType.equals("video/*")) {
                if (capt.equals("camcorder")) {
                    launchIntent(buildVideoCaptureIntent());
                } else {
                    Intent camcorder = buildVideoCaptureIntent();
                    Intent i = createChooserIntent(camcorder);
                    i.putExtra(Intent.EXTRA_INTENT, buildGetContentIntent("video/*"));
                    launchIntent(i);
                }
            } else if (mimeType.equals("audio/*")) {
                if (capt.equals("microphone")) {
                    launchIntent(buildAudioCaptureIntent());
                } else {
                    Intent i = buildAudioCaptureIntent();
                    i = createChooserIntent(i);
                    i.putExtra(Intent.EXTRA_INTENT, buildGetContentIntent("audio/*"));
                    launchIntent(i);
                }
            } else {
                // Any other type, including an empty one, gets the general chooser with all three
                // capture options.
                launchIntent(buildContentChooserIntent());
            }
        } catch (ActivityNotFoundException e) {
            try {
                // If the chosen intent has no handler, it retries with the general chooser. If
                // that fails as well, the first exception is printed.
                fallbackToChooser = true;
                Intent chooseIntent = buildContentChooserIntent();
                launchIntent(chooseIntent);
                return;
            } catch (ActivityNotFoundException ignored) {
            }
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds a GET_CONTENT for any openable type, offered next to the camera, camcorder and
     * sound-recorder intents.
     */
    private Intent buildContentChooserIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent result = createChooserIntent(
                buildCameraIntent(),
                buildVideoCaptureIntent(),
                buildAudioCaptureIntent()
        );
        result.putExtra(Intent.EXTRA_INTENT, i);
        return result;
    }

    private Intent buildCameraIntent() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File extStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photoStorage = new File(extStorage.getAbsolutePath() + File.separator + "browser-photos");
        photoStorage.mkdirs();
        cameraImagePath = photoStorage.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        return i;
    }

    private static Intent buildVideoCaptureIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private static Intent buildAudioCaptureIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        this.filePathCallback = valueCallback;
        handleFileChooser(acceptType, capture);
    }

    @Override
    public View getVideoLoadingProgressView() {
        Context c = getContext();
        if (c != null) {
            FrameLayout frameLayout = new FrameLayout(c);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar progress = new ProgressBar(c);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            frameLayout.addView(progress, params);
            return frameLayout;
        }
        return null;
    }

    /**
     * Passes "" as capture, so the capture part of acceptType is never scanned.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback,
                                String acceptType) {

        this.filePathCallback = valueCallback;
        handleFileChooser(acceptType, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {

        this.filePathCallback = valueCallback;
        handleFileChooser("", "");
    }

    /**
     * The fragment is preferred. If neither reference is alive, the intent is dropped without
     * error.
     */
    private void launchIntent(Intent intent) {
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().startActivityForResult(intent, 2048);
        } else if (activityRef != null && activityRef.get() != null) {
            activityRef.get().startActivityForResult(intent, 2048);
        }
    }

    /**
     * Returns the fragment's activity, which can be null while the fragment is detached.
     */
    public final Context getContext() {
        if (fragmentRef != null && fragmentRef.get() != null) {
            return fragmentRef.get().getActivity();
        } else if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * The callers add EXTRA_INTENT afterwards as the chooser's main target.
     */
    private static Intent createChooserIntent(Intent... extraIntents) {
        Intent i = new Intent(Intent.ACTION_CHOOSER);
        i.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        return i;
    }

    private static Intent buildGetContentIntent(String mimeType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(mimeType);
        return i;
    }
}
