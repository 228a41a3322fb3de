/*
 * Runs the QR-code login screen, made of a QR image, scan instructions with a coloured range, an
 * agreement line with two clickable links, and a help dialog. onCreateView inflates through data
 * binding and attaches the activity-scoped AccountViewModel, and onViewCreated starts observing
 * the QR LiveData, requests a fresh code and calls checkQrCodeInterval(2). The handle that call
 * returns is disposed in onDestroyView. onActivityCreated, which runs after the view exists,
 * builds both texts and the help button listener. Each QR value arrives as Base64 text and is
 * decoded straight into a bitmap. Opening the screen, opening the help dialog and clicking either
 * link are reported through EventReporter.
 */
package com.bytedance.auto.lite.account.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.a;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.databinding.FragmentLoginBinding;
import com.bytedance.auto.lite.account.ui.vm.AccountViewModel;
import com.bytedance.auto.lite.base.AppConfig;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.Utils;
import com.bytedance.auto.lite.base.webview.WebActivity;

import h.a.a0.b;

public class LoginFragment extends Fragment {

  private static final String TAG = "LoginFragment";
  private AccountViewModel mViewModel;
  private FragmentLoginBinding mDataBinding;
  private HelpDialog mHelpDialog;
  private b mDisposable;

  private void initUserAgreementText() {
    // The two app types use different instruction strings, so the end of the yellow range differs
    // too: 12 for Douyin and 10 for Toutiao.
    if (mViewModel.isDouYin()) {
      scanDescription(getString(R.string.douyin_scan_description), 12);
    } else {
      scanDescription(getString(R.string.toutiao_scan_description), 10);
    }
    SpannableStringBuilder clickTips = new SpannableStringBuilder(getString(R.string.user_agreement));
    ClickableSpan clickUserAgreement = new ClickableSpan() {
      @Override public void onClick(@NonNull View widget) {
        Intent intent = new Intent(AndroidUtils.getAppContext(), WebActivity.class);
        intent.putExtra("url", AppConfig.USER_AGREEMENT);
        startActivity(intent);
        EventReporter.report("event_account_qrcode", 1, map -> map.put("action", "user_agreement"));
      }
      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        // This only removes the underline and does not set a link colour, which is why each link
        // also gets its own ForegroundColorSpan below.
        ds.setUnderlineText(false);
      }
    };
    ClickableSpan clickUserPrivacy = new ClickableSpan() {
      @Override public void onClick(@NonNull View widget) {
        Intent intent = new Intent(AndroidUtils.getAppContext(), WebActivity.class);
        intent.putExtra("url", AppConfig.USER_PRIVACY);
        startActivity(intent);
        EventReporter.report("event_account_qrcode", 1, map -> map.put("action", "user_privacy"));
      }
      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
      }
    };
    // Two separate colour span objects are needed because one span instance can only be attached
    // to a text at one range.
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(a.b(getActivity(), R.color.color_blue));
    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(a.b(getActivity(), R.color.color_blue));
    // The offsets 8–12 and 15–19 are fixed character positions inside the user_agreement string,
    // so rewording or translating that string means moving them. An end past the text length makes
    // setSpan throw.
    clickTips.setSpan(clickUserAgreement, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    clickTips.setSpan(colorSpan, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    clickTips.setSpan(clickUserPrivacy, 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    clickTips.setSpan(colorSpan2, 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod, taps never reach the ClickableSpans. The highlight colour set
    // below is what a link shows while it is pressed.
    mDataBinding.userAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
    mDataBinding.userAgreementText.setText(clickTips);
    mDataBinding.userAgreementText.setHighlightColor(a.b(getActivity(), R.color.transaction_color));
  }

  private void observeData() {
    // Each QR value posted by the view model is redrawn, including the one produced by the refresh
    // request that follows.
    mViewModel.getQrCodeLiveData().observe(this, s -> {
      updateQrImage(s);
    });
    mViewModel.refreshQrCode();
  }

  private void scanDescription(String text, int at) {
    SpannableStringBuilder scanParam = new SpannableStringBuilder(text);
    // Colours the characters from index 3 up to, but not including, index at. With the Douyin
    // value of 12, that is characters 3 to 11, which is nine characters.
    scanParam.setSpan(new ForegroundColorSpan(a.b(requireActivity(), R.color.color_yellow)), 3, at, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mDataBinding.scanDescription.setMovementMethod(LinkMovementMethod.getInstance());
    mDataBinding.scanDescription.setText(scanParam);
  }

  private void showHelpDialog() {
    // The dialog is created once and reused for every later help tap.
    if (mHelpDialog == null) {
      mHelpDialog = new HelpDialog(getActivity());
    }
    // show() has to come first, because imageView is only assigned in HelpDialog.onCreate, which
    // runs during the first show. Calling setImageView before that would dereference a null
    // imageView.
    mHelpDialog.show();
    mHelpDialog.setImageView(mViewModel.isDouYin() ? R.mipmap.help_douyin_screen : R.mipmap.help_toutiao_screen);
    EventReporter.report("event_account_qrcode", 1, map -> map.put("action", "open_help"));
  }

  private void updateQrImage(String url) {
    LogUtils.d(TAG, "updateQrImage()");
    // A null or empty value leaves the previous image in place. Bytes that BitmapFactory cannot
    // decode give a null bitmap, which clears the image.
    if (!TextUtils.isEmpty(url)) {
      byte[] bytes = Base64.decode(url, Base64.NO_PADDING);
      Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      mDataBinding.qrImage.setImageBitmap(bmp);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initUserAgreementText();
    mDataBinding.helpImage.setOnClickListener(v -> showHelpDialog());
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    LogUtils.d(TAG, "onCreateView()");
    mDataBinding = androidx.databinding.f_2.e(inflater, R.layout.fragment_login, container, false);
    mViewModel = new d0(requireActivity()).a(AccountViewModel.class);
    mDataBinding.setViewModel(mViewModel);
    EventReporter.report("event_account_qrcode", 2, map -> map.put("type", mViewModel.isDouYin() ? "douyin" : "toutiao"));
    return mDataBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    LogUtils.d(TAG, "onDestroyView()");
    // Stops the work started by checkQrCodeInterval when this view goes away. The handle is null
    // if onViewCreated never ran.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LogUtils.d(TAG, "onViewCreated()");
    observeData();
    mDisposable = mViewModel.checkQrCodeInterval(2);
  }

  /**
   * A cancellable dialog holding one image, with its window shifted horizontally by a sixth of the
   * screen width. For example, a 1920-pixel-wide screen gives x = 320.
   */
  public static class HelpDialog extends Dialog {

    private ImageView imageView;

    public HelpDialog(Context context) {
      super(context, R.style.CustomDialogStyle);
      Window dialogWindow = getWindow();
      if (dialogWindow != null) {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = Utils.getScreenWidth() / 6;
        dialogWindow.setAttributes(lp);
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setCancelable(true);
      // Both a back press and a touch outside close the dialog, and the instance stays cached in
      // mHelpDialog for the next show.
      setCanceledOnTouchOutside(true);
      setContentView(R.layout.help_dialog);
      imageView = findViewById(R.id.help_image);
    }

    public void setImageView(@DrawableRes int res) {
      imageView.setImageResource(res);
    }
  }
}
