/*
 * Shows a QR code image that arrives as a Base64 string from ExportViewModel. onCreate sets up the
 * binding, wires the back button, then subscribes to the view model's QR LiveData before asking it
 * to fetch. Each emitted string is decoded into a bitmap for the image view, and a null emission
 * leaves the current image in place.
 */
package com.bytedance.auto.lite.capture.export

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.bytedance.auto.lite.base.core.ui.BaseActivity
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.databinding.ActivityExportBinding

/**
 * @Description Screen that shows the export qr code provided by [ExportViewModel]
 */
class ExportActivity : BaseActivity() {

    companion object {
        const val TAG = "ExportActivity"
    }

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val vm by viewModels<ExportViewModel>()
    private lateinit var dataBind : ActivityExportBinding

    private fun initView() {
        dataBind.btnBack.setOnClickListener { finish() }
    }

    private fun observeData() {
        vm.getQrCodeLiveData().observe(this) { qrCode->
            updateQrImage(qrCode)
        }
        // fetch the export qr code
        vm.refreshQrCode()
    }

    private fun updateQrImage(qrCode:String?) {
        qrCode?.let {
            val decode = Base64.decode(qrCode, Base64.NO_PADDING)
            // decodeByteArray returns null when the bytes are not a decodable image, which clears
            // the view.
            val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            dataBind.ivQr.setImageBitmap(bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned first, because initView and observeData both use the
        // lateinit field.
        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_export)
        dataBind.vm = vm
        // Lets layout expressions that read the view model's LiveData update with this activity's
        // lifecycle.
        dataBind.lifecycleOwner = this
        initView()
        observeData()
    }
}
