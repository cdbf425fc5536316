/*
 * Combines the camera preview, a manual input field and a flash button in one CoordinatorLayout.
 * After the first layout pass, it sets the preview's scanFrame to the area above the bottom
 * container. Scanned barcodes and text confirmed with the Done action both reach callers through
 * scanResultStream. torchOn keeps the user's flash choice, so pauseScanning can switch the torch
 * off and resumeScanning can restore it.
 */
package com.esprit.espritapp.presentation.widget.scanner

import E8.p_2

import databinding.ViewfinderViewBinding

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import res.DrawableRes

import input.ManualInputWatcher

class EspritViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    private val binding: ViewfinderViewBinding = ViewfinderViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The frame runs from the top-left corner to the bottom container's right edge and
                // top edge. For example, a container at right 1080 and top 1500 gives 0,0 to
                // 1080,1500.
                cameraPreview.scanFrame = Rect(0, 0, bottomContainer.right, bottomContainer.top)
                // The listener is removed after its first call, so later layout changes don't
                // update scanFrame.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private var torchOn: Boolean = false

    private fun hasFlash(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    private fun setupListeners() {
        binding.manualInput.addTextChangedListener(ManualInputWatcher())
        binding.manualInput.setOnEditorActionListener(::onEditorAction)
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only Done is consumed and emitted. Other actions return false, so their default handling
        // still runs.
        val isActionFinished = (actionId == EditorInfo.IME_ACTION_DONE)
        if (isActionFinished) {
            binding.cameraPreview.emitResult(view.text.toString())
        }
        return isActionFinished
    }

    private fun setupFlashButton(): FloatingActionButton {
        // The button is hidden when the device does not report the camera-flash feature.
        binding.flashButton.visibility = if (hasFlash()) VISIBLE else GONE
        binding.flashButton.setOnClickListener(::onFlashClick)

        return binding.flashButton
    }

    private fun onFlashClick(view: View) {
        setTorch(!torchOn)
    }

    private fun setTorch(torchOn: Boolean) {
        binding.cameraPreview.setTorch(torchOn)
        setIcon(torchOn)
        // The field is updated last. resumeScanning also reads it to restore the torch.
        this.torchOn = torchOn
    }

    private fun setIcon(torchOn: Boolean) {
        binding.flashButton.setImageResource(
            if (torchOn) {
                DrawableRes.ic_flash_on
            } else {
                DrawableRes.ic_flash_off
            },
        )
    }

    val scanResultStream: p_2<String>
        get() = binding.cameraPreview.getResultStream()

    fun pauseScanning() {
        binding.cameraPreview.u()
        // Only the hardware torch is switched off. The torchOn flag is kept, so resumeScanning can
        // turn the torch back on.
        binding.cameraPreview.setTorch(false)
    }

    fun resumeScanning() {
        binding.cameraPreview.y()
        binding.cameraPreview.setTorch(torchOn)
        setIcon(torchOn)
    }

    /**
     * This block comes after all property declarations, so binding already exists when the
     * listeners are attached.
     */
    init {
        setupFlashButton()
        setupListeners()
    }
}
