/*
 * WebChromeClient that answers a web page's file-input request by launching a camera, recorder or
 * picker activity for a result through a weakly held Fragment or Activity. Each openFileChooser
 * overload stores the page's ValueCallback and then calls pickFile, which reads the accept type
 * and capture hint to choose the intent. The host must forward its onActivityResult here, and that
 * method hands the chosen Uri, or null, to the stored callback and then clears it. When the camera
 * returns no data, the file path saved by createCameraIntent is used instead.
 */
package com.ss.android.sdk.app;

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

public class UploadableWebChromeClient extends WebChromeClient {
    private static final String AUDIO_MIME_TYPE = "audio/*";
    private static final String VIDEO_MIME_TYPE = "video/*";
    private static final String IMAGE_MIME_TYPE = "image/*";

    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results that carry
     * any other code.
     */
    private static final int MSG_PICK_FILE = 2048;

    private static final String MEDIA_SOURCE_KEY = "capture";
    private static final String MEDIA_SOURCE_VALUE_CAMERA = "camera";
    private static final String MEDIA_SOURCE_VALUE_FILESYSTEM = "filesystem";
    private static final String MEDIA_SOURCE_VALUE_MICROPHONE = "microphone";
    private static final String MEDIA_SOURCE_VALUE_CAMORDER = "camcorder";


    /**
     * The pending callback, one at a time; a new openFileChooser call replaces it, and it is set
     * to null once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Written by every createCameraIntent call and read when a camera result comes back without an
     * intent.
     */
    private String mCameraFilePath;
    /**
     * Set when the fallback picker is launched after a failure; a later cancel is then ignored
     * without answering the callback.
     */
    private boolean mCaughtActivityNotFoundException;

    /**
     * Weak references avoid keeping the host alive; when both are set, the fragment is preferred.
     */
    private WeakReference<Activity> mActivityRef;
    private WeakReference<Fragment> mFragmentRef;

    public UploadableWebChromeClient(Activity activity) {
        mActivityRef = new WeakReference<Activity>(activity);
    }

    public UploadableWebChromeClient(Fragment fragment) {
        mFragmentRef = new WeakReference<Fragment>(fragment);
    }

    @Override
    public View getVideoLoadingProgressView() {
        Context context = getContext();
        if (context != null) {
            FrameLayout layout = new FrameLayout(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);
            ProgressBar mProgressBar = new ProgressBar(context);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            layout.addView(mProgressBar, frameLayoutParams);
            return layout;
        }
        return null;
    }

    /**
     * The callback is stored before pickFile runs because onActivityResult answers whatever is
     * stored. Missing arguments are passed as "".
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        pickFile("", "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        pickFile(acceptType, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        pickFile(acceptType, capture);
    }

    private void pickFile(String acceptType, String capture) {
        try {
            String mimeType = acceptType == null ? "" : acceptType;

            String mimeTypeArray[] = mimeType.split(";");
            // split always returns at least one element, so index 0 exists even for "".
            mimeType = mimeTypeArray[0];
            String mediaSource = (!TextUtils.isEmpty(capture)) ? capture
                    : MEDIA_SOURCE_VALUE_FILESYSTEM;
            if (mediaSource.equals(MEDIA_SOURCE_VALUE_FILESYSTEM)) {
                for (String m : mimeTypeArray) {
                    String[] keyValue = m.split("=");
                    if (keyValue.length == 2 && MEDIA_SOURCE_KEY.equals(keyValue[0])) {
                        mediaSource = keyValue[1];
                    }
                }
            }

            // Cleared so that a path from an earlier request is not reused; only camera intents
            // set it again.
            mCameraFilePath = null;
            // We look at the mime type, and see which type of camera we support.
            if (mimeType.equals(IMAGE_MIME_TYPE)) {
                if (mediaSource.equals(MEDIA_SOURCE_VALUE_CAMERA)) {
                    startActivity(createCameraIntent());
                } else {
                    // The chooser lists the camera as an extra option and uses the image picker as
                    // its main intent; audio and video follow the same pattern.
                    Intent intent = createChooserIntent(createCameraIntent());
                    intent.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(IMAGE_MIME_TYPE));
                    startActivity(intent);
                }
            } else if (mimeType.equals(VIDEO_MIME_TYPE)) {
                if (mediaSource.equals(MEDIA_SOURCE_VALUE_CAMORDER)) {
                    startActivity(createCamcorderIntent());
                } else {
                    Intent intent = createChooserIntent(createCamcorderIntent());
                    intent.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(VIDEO_MIME_TYPE));
                    startActivity(intent);
                }
            } else if (mimeType.equals(AUDIO_MIME_TYPE)) {
                if (mediaSource.equals(MEDIA_SOURCE_VALUE_MICROPHONE)) {
                    startActivity(createSoundRecorderIntent());
                } else {
                    Intent intent = createChooserIntent(createSoundRecorderIntent());
                    intent.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(AUDIO_MIME_TYPE));
                    startActivity(intent);
                }
            } else {
                // No recognized type, look for anything
                startActivity(createDefaultOpenableIntent());
            }
        } catch (ActivityNotFoundException e) {
            // The flag is set before the generic chooser is launched so that a cancel from it is
            // swallowed in onActivityResult.
            try {
                mCaughtActivityNotFoundException = true;
                startActivity(createDefaultOpenableIntent());
            } catch (ActivityNotFoundException e2) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If both hosts are gone, nothing is launched and the callback stays pending.
     */
    private void startActivity(Intent intent) {
        if (mFragmentRef != null && mFragmentRef.get() != null) {
            mFragmentRef.get().startActivityForResult(intent, MSG_PICK_FILE);
        } else {
            if (mActivityRef != null && mActivityRef.get() != null) {
                mActivityRef.get().startActivityForResult(intent, MSG_PICK_FILE);
            }
        }
    }

    /**
     * A fragment that is no longer attached can yield a null activity.
     */
    private Context getContext() {
        if (mFragmentRef != null && mFragmentRef.get() != null) {
            return mFragmentRef.get().getActivity();
        }
        if (mActivityRef != null && mActivityRef.get() != null) {
            return mActivityRef.get();
        }
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == MSG_PICK_FILE && null != mUploadMessage) {
            if (resultCode == Activity.RESULT_CANCELED && mCaughtActivityNotFoundException) {
                mCaughtActivityNotFoundException = false;
                return;
            }

            // Any result other than OK, or a missing intent, starts as null.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent
                    .getData();

            // A camera capture written through EXTRA_OUTPUT comes back OK with no intent, so the
            // saved path is used if that file exists, and the file is announced to the media
            // scanner.
            if (result == null && intent == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(mCameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    getContext()
                            .sendBroadcast(
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }

            }

            // The callback is answered even with null and then dropped, so a repeated result does
            // nothing.
            mUploadMessage.onReceiveValue(result);
            mCaughtActivityNotFoundException = false;
            mUploadMessage = null;
        }
    }

    /**
     * Creates a DCIM/browser-photos folder and a file path named from the current time in
     * milliseconds, such as 1700000000000.jpg. Each call overwrites mCameraFilePath.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator
                + "browser-photos");
        cameraDataDir.mkdirs();
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * The given intents become extra options; callers set the main intent through EXTRA_INTENT.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }

    /**
     * Limited to content that can be opened as a stream, filtered by the given MIME type.
     */
    private Intent createOpenableIntent(String type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(type);
        return i;
    }

    private Intent createDefaultOpenableIntent() {
        // Create and return a chooser with the default OPENABLE
        // actions including the camera, camcorder and sound
        // recorder where available.
        Intent i = createOpenableIntent("*/*");
        // Building the camera option here also overwrites mCameraFilePath.
        Intent chooser = createChooserIntent(createCameraIntent(), createCamcorderIntent(),
                createSoundRecorderIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }
}
