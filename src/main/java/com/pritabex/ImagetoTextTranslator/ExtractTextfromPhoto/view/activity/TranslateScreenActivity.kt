/*
 * TranslateScreenActivity shows one image button that toggles FullscreenOverlayService. The
 * button's on or off state comes from the service's static isServiceRunning flag, not from the
 * running service. Turning it on checks overlay permission, then asks for screen capture consent
 * through an activity-result launcher. The consent Intent is stored in
 * FullscreenOverlayService.mIntent before the service starts. A later start reuses that stored
 * Intent and skips the prompt, and the icon is refreshed from the flag in onCreate and onResume.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.ForAds.Ad_native
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.SessionClass
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.serivice.FullscreenOverlayService

class TranslateScreenActivity : AppCompatActivity() {
    /**
     * This is the container given to Ad_native in onCreate.
     */
    var nativeSettingFrameLayout: FrameLayout? = null

    companion object {
        /**
         * The button is kept in a static field so code outside this activity can change its icon.
         * It is lateinit, so it must not be touched before onCreate assigns it.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var startMyService: ImageView

    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private val screenCaptureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onScreenCaptureResult(result)
        }

    private fun onStartButtonClick(view: View) {
        // The static flag decides, so the flag is cleared before the stop to keep the icon and
        // later taps consistent.
        if (FullscreenOverlayService.isServiceRunning) {
            FullscreenOverlayService.isServiceRunning = false
            stopService(Intent(this, FullscreenOverlayService::class.java))
            startMyService.setImageResource(R.drawable.btn_off)
        } else {
            requestOverlayPermission()
        }
    }

    private fun requestOverlayPermission() {
        // Below API 23, this method does nothing, so a tap there never starts the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                // This class does not act on the permission screen's result. Capture starts only
                // when a later tap finds the permission granted.
                startActivityForResult(intent, 0)
            } else {
                startScreenCapture()
            }
        }
    }

    /**
     * The icon mirrors the static flag only.
     */
    private fun updateServiceButton() {
        if (FullscreenOverlayService.isServiceRunning) {
            startMyService.setImageResource(R.drawable.btn_on)
        } else {
            startMyService.setImageResource(R.drawable.btn_off)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate_screen)

        nativeSettingFrameLayout = findViewById(R.id.id_nativeSettingAd)
        Ad_native(this, nativeSettingFrameLayout)

        Log.d("selected_language", SessionClass.getSecondLang(applicationContext))

        startMyService = findViewById(R.id.start_service)
        updateServiceButton()
        startMyService.setOnClickListener { view: View -> onStartButtonClick(view) }

    }

    /**
     * Refreshing here shows the right icon after returning to the activity if the flag changed
     * meanwhile.
     */
    override fun onResume() {
        updateServiceButton()
        super.onResume()
    }

    /**
     * Used to start screen capture. If permission is not granted to use MediaProjection, a screen
     * prompt is displayed requesting user permission. Otherwise, the FullscreenOverlayService will
     * be started.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startScreenCapture() {
        // A stored consent Intent lets the service start without prompting again.
        if (FullscreenOverlayService.mIntent != null) {
            startMyService.setImageResource(R.drawable.btn_on)
            FullscreenOverlayService.isServiceRunning = true
            startService(Intent(this, FullscreenOverlayService::class.java))
        } else {
            val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // The consent result arrives in onScreenCaptureResult through the launcher.
            screenCaptureLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
        }
    }

    private fun onScreenCaptureResult(result: ActivityResult) {
        val data = result.data
        // If the user cancels or there is no data, nothing is stored, the flag stays false and the
        // icon stays off.
        if (result.resultCode == RESULT_OK && data != null) {
            // Stored before startService so the service can read it when it starts.
            FullscreenOverlayService.mIntent = data
            // As in startScreenCapture, the running flag is set before the service starts; the
            // service's onStartCommand turns the button on.
            FullscreenOverlayService.isServiceRunning = true
            startService(Intent(this, FullscreenOverlayService::class.java))
        }
    }

}
