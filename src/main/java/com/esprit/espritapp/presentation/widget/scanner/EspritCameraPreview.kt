/*
 * Runs a barcode decoder over the camera preview and sends decoded text out through one result
 * subject. startDecoding builds a DecoderThread that reads only EAN-13 and EAN-8, crops it to
 * scanFrame limited to the preview size, and posts results to resultHandler. handleMessage passes
 * on successful text only while the decoding flag is set. The x and u overrides start and stop
 * that thread around the superclass calls, and emitResult pushes text into the same stream that
 * the scanner feeds.
 */
package com.esprit.espritapp.presentation.widget.scanner

import camera.EspritCameraInstance

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.client.android.R
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.Decoder
import com.journeyapps.barcodescanner.DecoderThread
import com.journeyapps.barcodescanner.DefaultDecoderFactory

import d9.b_2

import E8.p_2

class EspritCameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CameraPreview(context, attrs, defStyleAttr) {
    private val configFactory = DefaultDecoderFactory(
        listOf(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8),
    )
    private val resultSubject: b_2<String> = b_2.i()
    var scanFrame: Rect? = null
    private val resultHandler = Handler { handleMessage(it) }
    private var decoding: Boolean = false
    private var decoder: DecoderThread? = null

    // Limits the frame's right and bottom edges to the camera preview size
    private fun scaleFrame(rect: Rect): Rect {
        val camera = cameraInstance as EspritCameraInstance
        val m = camera.cameraManager.previewSize
        return Rect(rect).apply {
            // Example: right 1500 with a preview width of 1280 gives 1280. A right of 0 is skipped
            // by minPositive, which also gives 1280. If no value is positive, minPositive throws.
            right = minPositive(right, m.width)
            bottom = minPositive(bottom, m.height)
        }
    }

    /**
     * Returns the smallest strictly positive argument, and throws NoSuchElementException when none
     * is positive.
     */
    private fun minPositive(vararg values: Int): Int =
        values.filter { it > 0 }.minOrNull() ?: throw NoSuchElementException()

    private fun handleMessage(message: Message): Boolean = when (message.what) {
        R.id.zxing_decode_succeeded -> {
            val rawResult = message.obj as BarcodeResult?
            if (rawResult != null && decoding) {
                resultSubject.onNext(rawResult.text)
            }
            true
        }
        R.id.zxing_decode_failed -> true
        else -> false
    }

    private fun buildDecodeConfig(): Decoder = configFactory.createDecoder(HashMap<DecodeHintType, Any>())

    private fun startDecoding() {
        // Stops any running thread first, so a second call doesn't leave the earlier thread
        // running.
        stopDecoding()

        // Decoding starts only when t() returns true. Otherwise decoding stays false and decoder
        // stays null.
        if (t()) {
            decoding = true
            decoder = DecoderThread(cameraInstance, buildDecodeConfig(), resultHandler).apply {
                // With no scanFrame, the empty Rect is clamped by scaleFrame to the full preview
                // width and height.
                setCropRect(scaleFrame(scanFrame ?: Rect()))
                start()
            }
        }
    }

    private fun stopDecoding() {
        decoding = false
        decoder?.stop()
        decoder = null
    }

    override fun createCameraInstance(): EspritCameraInstance = EspritCameraInstance(context, cameraSettings)

    override fun calculateFramingRect(container: Rect, surface: Rect): Rect =
        scaleFrame(scanFrame ?: Rect(container).apply { inset(0, height() / 4) })

    override fun x() {
        super.x()

        startDecoding()
    }

    override fun u() {
        // stopDecoding runs before super.u(), the reverse of x(), where decoding starts after
        // super.x().
        stopDecoding()

        super.u()
    }

    fun getResultStream(): p_2<String> = resultSubject

    fun emitResult(value: String): b_2<String> {
        // The value is pushed regardless of the decoding flag, so manual values reach subscribers
        // even when no decoder is running.
        resultSubject.onNext(value)
        return resultSubject
    }
}
