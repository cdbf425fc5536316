/*
 * A horizontal two-button radio group for choosing a women's or men's shopping preference,
 * converting the checked button to a User.Gender and back. The layout is inflated into the group
 * itself, and the women's button is checked during construction. A preference is therefore already
 * selected before any caller sets one.
 */
package com.esprit.espritapp.presentation.widget

import android.content.Context
import android.support.v7.widget.AppCompatRadioButton
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.User

class ShoppingPreferenceWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RadioGroup(context, attrs) {

    init {
        View.inflate(context, R.layout.widget_shopping_preference, this)
        orientation = RadioGroup.HORIZONTAL
        check(findViewById<AppCompatRadioButton>(R.id.button_women).id)
    }

    var shoppingPreference: User.Gender
        get() {
            // Any state other than the men's button being checked, including the default women's
            // choice, reads as FEMALE_UNKNOWN. MALE is the only value this getter tells apart.
            return if (checkedRadioButtonId == findViewById<AppCompatRadioButton>(R.id.button_men).id) {
                User.Gender.MALE
            } else {
                User.Gender.FEMALE_UNKNOWN
            }
        }
        set(preference) {
            // Every gender except MALE selects the women's button, so writing FEMALE_UNKNOWN here
            // reads back unchanged.
            val checked = when (preference) {
                User.Gender.MALE -> findViewById<AppCompatRadioButton>(R.id.button_men).id
                else -> findViewById<AppCompatRadioButton>(R.id.button_women).id
            }

            check(checked)
        }


    /**
     * The label applies to the women's button only; passing null leaves that button without text.
     */
    fun setWomenLabel(label: CharSequence?) {
        findViewById<AppCompatRadioButton>(R.id.button_women).text = label
    }

    fun setMenLabel(label: CharSequence?) {
        findViewById<AppCompatRadioButton>(R.id.button_men).text = label
    }

}
