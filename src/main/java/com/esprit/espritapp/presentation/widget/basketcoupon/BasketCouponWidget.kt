/*
 * Lets the user enter a basket coupon code or shows the coupon already on the basket, with a link
 * to remove it. The host registers callbacks through the two listener setters, then calls
 * setBasket each time the basket changes. setBasket fills the texts, records the coupon id for the
 * remove callback, and switches between input mode and prompt mode. Loading and reset calls are
 * passed through to the embedded input view.
 */
package com.esprit.espritapp.presentation.widget.basketcoupon

import databinding.BasketCouponBinding
import model.Basket
import model.CouponStatus
import extensions.hideKeyboard
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

class BasketCouponWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding = BasketCouponBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by setBasket when the basket has coupon data; until then the remove callback does
     * nothing.
     */
    var couponId: String? = null

    init {
        orientation = VERTICAL

        // Adds the underline flag to the existing paint flags so the remove text looks like a
        // link.
        binding.couponRemove.paintFlags = binding.couponRemove.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun clearInput() = binding.basketCouponInput.clearInputText()

    fun setRemoveClickListener(listener: (couponId: String) -> Unit) = binding.apply {
        couponRemove.setOnClickListener {
            // Stays silent while couponId is null, so the callback never receives an empty id.
            couponId?.let { listener(it) }
        }
    }

    fun setApplyClickListener(listener: (coupon: CharSequence) -> Unit) = binding.apply {
        basketCouponInput.setOnButtonClickedListener {
            val coupon = basketCouponInput.getInputValue()
            // Clears the loading indicator and hides the keyboard before the value is checked,
            // even if the input is empty.
            setInputLoading(false)
            context?.hideKeyboard(basketCouponInput)
            // Blank input is ignored; for example, tapping the button with nothing typed reaches
            // no callback.
            if (coupon.isNotEmpty()) {
                listener(coupon)
            }
        }
    }

    fun setInputLoading(isLoading: Boolean) = binding.basketCouponInput.showLoading(isLoading)

    fun resetInputState() = binding.basketCouponInput.resetState()

    fun setBasket(basket: Basket) {
        // With coupon data the input is hidden and the prompt is shown; an applied coupon shows
        // the applied view and hides remove, and any other status shows remove.
        basket.couponData?.apply {
            couponId = id
            binding.couponName.text = name.orEmpty()
            binding.couponDescription.text = basket.couponDescription.orEmpty()
            binding.couponValue.text = basket.couponValue.orEmpty()
            binding.couponTemporary.text = basket.couponTemporaryText
            setInputVisible(false)
            setPromptVisible(true)
            val isApplied = status == CouponStatus.APPLIED
            setAppliedVisible(isApplied)
            setRemoveVisible(!isApplied)
        } ?: run {
            setInputVisible(true)
            setPromptVisible(false)
            setAppliedVisible(false)
            setRemoveVisible(false)
        }
    }

    private fun setInputVisible(isVisible: Boolean) {
        binding.basketCouponInput.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setPromptVisible(isVisible: Boolean) {
        binding.couponPrompt.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setAppliedVisible(isVisible: Boolean) {
        binding.couponApplied.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setRemoveVisible(isVisible: Boolean) {
        binding.couponRemoveContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
