/*
 * Builds and shows the modal dialogs of the capture and album screens on top of an Activity, each
 * through DialogHelper. A dialog is either a titled builder dialog or a custom inflated view.
 * Caller lambdas are the only way results reach the caller. The dialogs themselves may also post
 * an EventBus event, finish the activity or launch a view intent. Custom-view dialogs attach their
 * click listeners once shown and close themselves with safeDismiss, and no state is kept between
 * calls.
 */
package com.bytedance.auto.lite.capture.album.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.ui20.DialogHelper
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.core.data.AbandonSmartEffectEvent
import com.bytedance.auto.lite.capture.record.core.VeConf
import org.greenrobot.eventbus.EventBus

object AlbumDialogPump {

    fun showLoginDialog(
        act: Activity,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) = DialogHelper.show(
        act,
        fillBuilder = {
            title = convertString(R.string.str_capture_login_tip)
            textBtnPositive = convertString(R.string.str_capture_login_confirm)
        },
        onBtnClick = { dialog, which ->
            when (which) {
                -1 -> {
                    // onCancel runs first and the offline-save notice follows it. A which value of
                    // 1 calls onConfirm instead, and any other value runs neither.
                    onCancel()
                    showOfflineCaptureDialog(act)
                }
                1 -> onConfirm()
            }
            false
        }
    )

    /**
     * With the negative button hidden and cancel disabled, the one remaining button is the only
     * way out. onConfirm runs for every click, whatever which is.
     */
    fun showNetworkDialog(act: Activity, onConfirm: () -> Unit) {
        DialogHelper.show(
            act,
            fillBuilder = {
                title = convertString(R.string.str_capture_network_tip)
                showBtnNegative = false
                cancelable = false
            },
            onBtnClick = { _, _ ->
                onConfirm()
                false
            }
        )
    }

    fun showDraftDialog(act: Activity, onConfirm: () -> Unit) {
        DialogHelper.show(
            act,
            fillBuilder = {
                title = convertString(R.string.str_capture_draft_ready)
            },
            onBtnClick = { _, which ->
                if (which == -1) {
                    // Only a which value of -1 calls onConfirm; any other value skips the
                    // callback.
                    onConfirm()
                }
                false
            }
        )
    }

    fun showQuitCaptureDialog(act: Activity, onNeutral: () -> Unit) = run {

        // The view is inflated with no parent, so the XML root's layout attributes are not
        // resolved against a parent here.
        val view = LayoutInflater.from(act).inflate(R.layout.dialog_capture_quit, null)
        DialogHelper.showCustom(
            act,
            view,
            onCustomShown = { dialog, _ ->
                dialog.findViewById<View>(R.id.iv_quit_cancel)?.setOnClickListener {
                    // The cancel control only closes the dialog and runs no callback.
                    with(DialogHelper) { dialog.safeDismiss() }
                }

                dialog.findViewById<View>(R.id.iv_quit_neutral)?.setOnClickListener {
                    with(DialogHelper) { dialog.safeDismiss() }
                    onNeutral()
                }

                dialog.findViewById<View>(R.id.iv_quit_confirm)?.setOnClickListener {
                    // The confirm control dismisses the dialog, then runs the same onNeutral
                    // callback as the neutral control, and only then finishes the activity. The
                    // callback therefore runs while the activity is still alive.
                    with(DialogHelper) { dialog.safeDismiss() }
                    onNeutral()
                    act.finish()
                }
            }
        )
    }

    fun showQuitPreviewDialog(act: Activity) = DialogHelper.show(
        act,
        fillBuilder = {
            title = convertString(R.string.str_preview_quit_confirm)
            highlightBtn(1)
        },
        onBtnClick = { _, which ->
            if (which == 1) {
                // The abandon event is posted before finish, so subscribers receive it before the
                // activity starts closing.
                EventBus.getDefault().post(AbandonSmartEffectEvent())
                act.finish()
            }
            false
        }
    )

    fun showDvrEntranceDialog(act: Activity) = DialogHelper.show(
        act,
        fillBuilder = {
            title = convertString(R.string.capture_str_capture_dvr_tip_entrance)
        },
        onBtnClick = { _, which ->
            if (which == 1) {
                try {
                    // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
                    // application context rather than on an Activity. Any failure, such as no app
                    // handling the link, is caught and only logged.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(VeConf.dvrLink))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AUtils.application.startActivity(intent)
                    LogUtils.d("AutoCapture", "Jump to DVR success")
                } catch (t: Throwable) {
                    LogUtils.d("AutoCapture", "Jump to DVR error: $t")
                }
            }
            false
        }
    )

    fun showDvrInstallDialog(act: Activity) = DialogHelper.show(
        act,
        fillBuilder = {
            title = convertString(R.string.capture_str_capture_dvr_tip_install)
            showBtnNegative = false
        }
    )

    /**
     * This dialog is private and only reached from the login dialog's which -1 branch.
     */
    private fun showOfflineCaptureDialog(act: Activity) = DialogHelper.show(
        act,
        fillBuilder = {
            title = convertString(R.string.str_capture_offline_save_tip)
            textBtnPositive = convertString(R.string.str_capture_ack)
            showBtnNegative = false
        }
    )

    fun showInsufficientLocalDialog(act: Activity) = DialogHelper.show(
        act,
        fillBuilder = {
            title = convertString(R.string.str_album_insufficient_local_tip)
            showBtnNegative = false
        }
    )

    fun showPublishDialog(act: Activity, userName: String) = run {
        val view = LayoutInflater.from(act)
            .inflate(R.layout.dialog_publish_success, null)

        DialogHelper.showCustom(act, view) { dialog, _ ->
            dialog.findViewById<View>(R.id.btn_publish_dismiss)?.setOnClickListener {
                with(DialogHelper) { dialog.safeDismiss() }
            }

            dialog.findViewById<View>(R.id.v_bg_dismiss)?.setOnClickListener {
                with(DialogHelper) { dialog.safeDismiss() }
            }

            // userName is filled into the str_publish_tip_2 format string. Each view lookup is
            // null-safe, so a view missing from the layout is skipped without an error.
            dialog.findViewById<TextView>(R.id.tv_publish_tip_2)?.text =
                act.applicationContext.resources.getString(
                    R.string.str_publish_tip_2,
                    userName
                )
        }
    }

    fun showShutter(act: Activity) = run {
        // A bare View is the content. Once shown, the decor turns black and a dismiss is posted
        // 300 ms later, giving a short black flash. If the window or decor is null, no dismiss is
        // scheduled and the dialog stays open.
        val view = View(act.applicationContext)
        DialogHelper.showCustom(act, view) { dialog, _ ->
            dialog.window?.decorView?.let { decor ->
                decor.setBackgroundColor(Color.BLACK)
                decor.postDelayed({
                    with(DialogHelper) { dialog.safeDismiss() }
                }, 300)
            }
        }
    }

    /**
     * res is a string resource id passed straight to convertString as the title.
     */
    fun showInsufficientCapacityDialog(act: Activity, res: Int) =
        DialogHelper.show(
            act,
            fillBuilder = {
                title = convertString(res)
                showBtnNegative = false
            }
        )

    /**
     * The dialog cannot be cancelled and has no negative button. A centered TextView supplies the
     * body text, and onConfirm runs for every button click.
     */
    fun showEffectExceptionDialog(act: Activity, onConfirm: () -> Unit) =
        DialogHelper.show(
            act,
            fillBuilder = {
                title = convertString(R.string.preview_effect_exception_title)
                showBtnNegative = false

                // Custom view for content section
                val contentView = TextView(act)
                contentView.text = convertString(R.string.preview_effect_exception_content)
                contentView.gravity = Gravity.CENTER
                contentView.setTextColor(
                    ResourcesCompat.getColor(
                        act.resources,
                        R.color.export_exception_dialog_context_color,
                        null
                    )
                )
                customInner = contentView

                cancelable = false

                textBtnPositive = convertString(R.string.preview_to_album)
                highlightBtn(1)
            },
            onBtnClick = { _, _ ->
                onConfirm()
                false
            }
        )
}
