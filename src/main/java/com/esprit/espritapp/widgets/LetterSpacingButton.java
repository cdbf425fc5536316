/*
 * Shows button text with letter spacing by putting a no-break space between each pair of
 * characters and scaling those spaces with ScaleXSpan. The text without the added spaces is kept
 * in originalText and returned by getText, so callers never see the inserted spaces. Each setText
 * or setSpacing call rebuilds the displayed text from it.
 */
package com.esprit.espritapp.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class LetterSpacingButton extends AppCompatButton {

  private Spacing spacing;
  private CharSequence originalText;

  public LetterSpacingButton(Context context) {
    super(context);
  }

  public LetterSpacingButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LetterSpacingButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setSpacing(Spacing spacing) {
    this.spacing = spacing;
    if (originalText == null) originalText = getText();
    applySpacing();
  }

  public float getSpacing() {
    if (spacing == null) {
      return Spacing.NORMAL.getSpacing();
    } else {
      return spacing.getSpacing();
    }
  }

  @Override
  public CharSequence getText() {
    return originalText;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // The buffer type is ignored; the result is always set as SPANNABLE so the spans can be
    // applied.
    originalText = text;
    applySpacing();
  }

  private void applySpacing() {
    if (this.originalText == null) return;
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < originalText.length(); i++) {
      builder.append(originalText.charAt(i));
      if (i + 1 < originalText.length()) {
        builder.append("\u00A0");
      }
    }
    SpannableString finalText = new SpannableString(builder.toString());
    if (builder.toString().length() > 1) {
      // Only the odd indices hold inserted spaces. For example, "AB" becomes "A", space, "B" with
      // a span on index 1, scaled by (spacing + 1) / 10: 0.1 for NORMAL and 0.3 for MEDIUM. A
      // single character gets no span.
      for (int i = 1; i < builder.toString().length(); i += 2) {
        finalText.setSpan(new ScaleXSpan((getSpacing() + 1) / 10), i, i + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    super.setText(finalText, TextView.BufferType.SPANNABLE);
  }
}
