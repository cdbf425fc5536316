/*
 * Renders one care-label glyph as text in a font loaded from the app's assets, with its size and
 * color taken from bound resources. Every constructor ends in init, which binds those resources
 * before applying them.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;

public class CareSymbol extends AppCompatTextView {

    @BindDimen(R.dimen.spv_care_symbol_size)
    int mFontSize;

    @BindColor(R.color.gray_cod)
    int mTextColor;

    public CareSymbol(Context context) {
        super(context);
        init();
    }

    public CareSymbol(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CareSymbol(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Binding fills mFontSize and mTextColor, and the two setters below read them, so this
        // call has to come first or both would apply 0.
        ButterKnife.bind(this);
        Typeface sizeTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/webfont.ttf");
        setTypeface(sizeTypeface);
        // The bound dimension is already in pixels, which is why COMPLEX_UNIT_PX is used instead
        // of a scaled unit.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        setTextColor(mTextColor);
    }

    public void setCareSymbol(Character symbol) {
        setText(String.valueOf(symbol));
    }
}
