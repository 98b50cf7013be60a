/*
 * The companion object holds four helpers: bitmap cropping, a network check, translation into a
 * TextView, and OCR. cropBitmap shifts a crop rectangle by its parent's offset and clips it to the
 * bitmap. Each successful crop is written to the shared croppedBitmap field. mTranslateLang runs
 * Translate_Api and updates the given ProgressBar and TextView through its listener.
 * getTextFromImage runs the Play services TextRecognizer on a bitmap and joins the detected
 * blocks.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer

class MyUtils {

    companion object {

        /**
         * Shared by all callers. It is returned only right after being set in the same call.
         */
        private lateinit var croppedBitmap: Bitmap

        /**
         * All four sides of cropRect are shifted by parentRect's left and top. For example, parent
         * (10,20,…) and crop (5,5,105,55) give (15,25,115,75), so the size is 100 by 50. On a
         * bitmap 100 wide, the width is clipped to 100−15=85.
         */
        fun cropBitmap(bitmap: Bitmap, parentRect: Rect, cropRect: Rect): Bitmap {
            //Left Top Right Bottom are found from the cropped rect
            val top = parentRect.top
            val cropTop: Int = cropRect.top + top
            val cropBottom = top + cropRect.bottom
            val left = parentRect.left
            val cropRight = left + cropRect.right
            val rectBitMap = Rect(
                (cropRect.left + left),
                cropTop, cropRight,
                cropBottom
            )

            //Check for out of image problem
            val width: Int = rectBitMap.width().coerceAtMost(bitmap.width - rectBitMap.left)
            // The clipping uses the space left from the shifted left and top edges to the bitmap's
            // right and bottom edges, so only overflow past those edges is trimmed.
            val height: Int = rectBitMap.height().coerceAtMost(bitmap.height - rectBitMap.top)
            // If the clipped size is not positive, the crop lies outside the image and nothing is
            // cropped: it throws, so no earlier crop of another image is returned.
            if (height > 0 && width > 0) {
                croppedBitmap = Bitmap.createBitmap(
                    bitmap, rectBitMap.left, rectBitMap.top,
                    width, height
                )
            } else {
                throw IllegalArgumentException("The crop rectangle lies outside the image")
            }
            return croppedBitmap
        }

        /**
         * From API 23, the active network counts only if it has Wi-Fi, cellular or Ethernet
         * transport, and any other transport returns false. Below that, the older NetworkInfo
         * connected flag decides.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork ?: return false
                val nwi = connectivityManager.getNetworkCapabilities(network) ?: return false
                return when {
                    nwi.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    nwi.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    nwi.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
                return activeNetworkInfo.isConnected
            }
        }

        /**
         * "auto" is passed as the source language and lang as the target. The views are only
         * touched through the listener callbacks.
         */
        fun mTranslateLang(realText: String, textView: TextView, progressBar: ProgressBar, lang: String) {
            val translate_api = Translate_Api()
            translate_api.setOnTranslationCompleteListener(object : Translate_Api.OnTranslationCompleteListener {
                override fun onStartTranslation() {
                    progressBar.visibility = View.VISIBLE
                }

                override fun onCompleted(translation: String?) {
                    progressBar.visibility = View.GONE
                    // A null translation leaves the TextView empty.
                    textView.text = translation
                }

                // On error the progress bar is hidden too, and no earlier translation stays shown.
                override fun onError(e: Exception?) {
                    Log.d("error", e.toString())
                    progressBar.visibility = View.GONE
                    // The text is cleared before the toast, so the view never keeps a stale result
                    // after a failure.
                    textView.text = ""
                    Toast.makeText(textView.context, "Translation failed: " + e?.message, Toast.LENGTH_SHORT).show()
                }
            })
            translate_api.execute(realText, "auto", lang)
        }

        /**
         * A new recognizer is built per call. If it is not operational, a toast is shown and "" is
         * returned.
         */
        fun getTextFromImage(bitmap: Bitmap, context: Context): String {
            val textRecognizer = TextRecognizer.Builder(context).build()
            if (!textRecognizer.isOperational) {
                Toast.makeText(context, "error occurred", Toast.LENGTH_SHORT).show()
            } else {
                val frame = Frame.Builder().setBitmap(bitmap).build()
                val items = textRecognizer.detect(frame)
                // The results are already in items, so the recognizer is released before they are
                // read.
                textRecognizer.release()
                val sb = StringBuilder()
                // Blocks are taken in SparseArray index order, each followed by a space. Two
                // blocks "A" and "B" give "A B ", and a frame with no text gives "".
                for (i in 0 until items.size()) {
                    val textBlock = items.valueAt(i)
                    sb.append(textBlock.value)
                    sb.append(" ")
                }
                return sb.toString()
            }
            return ""
        }
    }
}
