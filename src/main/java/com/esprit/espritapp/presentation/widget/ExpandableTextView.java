package com.esprit.espritapp.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.esprit.espritapp.R;

/**
 * TextView that cuts its text to the configured max lines, ends it with the collapsed suffix, and
 * on click animates its height open to the full text with the expanded suffix.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String TAG = "ExpandableTextView";

    private static final String DEFAULT_COLLAPSED_SUFFIX = "...";
    private static final String DEFAULT_EXPANDED_SUFFIX = "";
    private static final String EMPTY_SPACE = " ";
    /**
     * Prepended to the collapsed suffix when measuring it, so the last line reserves one extra
     * glyph's width besides the suffix.
     */
    private static final String DUMMY_SPACE = "w";
    private static final String REGEX_NEW_LINE = "\n";
    /**
     * Words are split on hyphens and whitespace; each word is counted together with one separator
     * character.
     */
    private static final String REGEX_SPLIT_TEXT = "[-\\s]";

    /**
     * <p>Listener interface for animation events.</p>
     */
    public interface ExpandableAnimationListener {

        /**
         * <p>Called when the expand animation starts.</p>
         */
        void onExpandStarted();

        /**
         * <p>Called when the collapse animation starts.</p>
         */
        void onCollapseStarted();
    }

    /**
     * Interpolators for animations.
     */
    private TimeInterpolator mInterpolator = new OvershootInterpolator();

    /**
     * Suffix animation listener.
     */
    private ExpandableAnimationListener mAnimationListener;

    /**
     * Interaction listener. Fired on click.
     */
    private OnClickListener mOnClickListener;

    /**
     * Collapsed suffix.
     */
    private String mCollapsedSuffix = DEFAULT_COLLAPSED_SUFFIX;
    /**
     * Expanded suffix.
     */
    private String mExpandedSuffix = DEFAULT_EXPANDED_SUFFIX;

    /**
     * Original text, cached version.
     */
    private CharSequence mOriginalText;
    /**
     * Original text with expanded suffix.
     */
    private CharSequence mExpandedText;
    /**
     * Original text with expandable suffix.
     */
    private CharSequence mCollapsedText;

    /**
     * Type of text buffer which the suffix is applied. It depends on the super onSetText() call.
     */
    private BufferType mBufferType;

    /**
     * Whether the text is longer than what fits in the collapsed state.
     */
    private boolean mNeedsExpand;

    /**
     * Measured statuses.
     */
    private boolean mInitialized = false;
    private boolean mMeasured = false;

    /**
     * Value of the max number of lines (if it was defined).
     */
    private int mMaxLines;

    /**
     * Height of the view while collapsed.
     */
    private int mCollapsedHeight;

    /**
     * Value of the view's initial width.
     */
    private float mWidth;
    /**
     * Value of the view's initial text size.
     */
    private float mTextSize;

    /**
     * Indicates if there is an animation in progress.
     */
    private boolean mAnimating;
    /**
     * Animation time in milliseconds.
     */
    private int mAnimationDuration;

    /**
     * This will protect from calling collapse() or expand() if the TextView is not in its initial state.
     */
    private boolean mExpanded;

    /**
     * To apply a custom typeface to the suffix.
     */
    private Typeface mSuffixTypeface;

    public ExpandableTextView(Context context) {
        super(context);
        initView(null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(@Nullable AttributeSet attrs) {
        // Until this runs, setText() hands text straight to the superclass without any suffix
        // handling.
        mInitialized = true;

        mAnimationDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
        mSuffixTypeface = getTypeface() == null ? Typeface.DEFAULT : getTypeface();
        // Saved so collapse can restore it after expand() lifts the limit. A negative value means
        // no line limit, and expand()/collapse() then do nothing.
        mMaxLines = getMaxLines();
        mTextSize = getTextSize();
        getPaint().setSubpixelText(true);

        // TypedArray used to define custom attrs for expandable text.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextViewNoAnim);
            String collapsedSuffix = typedArray.getString(R.styleable.ExpandableTextViewNoAnim_collapsedSuffix);
            if (collapsedSuffix != null) {
                mCollapsedSuffix = separateSuffix(collapsedSuffix);
            }
            String expandedSuffix = typedArray.getString(R.styleable.ExpandableTextViewNoAnim_expandedSuffix);
            if (expandedSuffix != null) {
                mExpandedSuffix = separateSuffix(expandedSuffix);
            }
            // Falls back to the system long animation time when the attribute is absent.
            mAnimationDuration = typedArray.getInt(R.styleable.ExpandableTextViewNoAnim_animDuration,
                    getResources().getInteger(android.R.integer.config_longAnimTime));
            typedArray.recycle();
        }

        // Always use super.setOnClickListener().
        super.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            } else {
                mDefaultOnClickListener.onClick(v);
            }
        });

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measurement is done once, at the first size change with both width and text present.
        // mWidth is not refreshed on later size changes.
        if (!mMeasured) {
            if (isInitialized()) {
                mWidth = getTotalWidth();
                setup();
                mMeasured = true;
            } else if (mOriginalText == null) {
                setText(null);
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Original text and buffer type are always cached so setup() can rebuild both variants
        // from them.
        mOriginalText = text;
        mBufferType = type;
        // Before the first measurement the text is shown as given, with no suffix.
        if (!mInitialized || !mMeasured) {
            super.setText(text, type);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInitialized()) {
                this.requestLayout();
            }
        } else {
            // After measurement, new text is cut again using the width cached at the first
            // measure.
            if (mOriginalText != null) {
                setup();
            } else {
                super.setText(null, type);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Not passed to super. The wrapper installed in initView() calls it instead of the default
        // toggle.
        mOnClickListener = l;
    }

    /**
     * Sets the interpolator used by the suffix's animation.
     *
     * @param interpolator The TimeInterpolator to be used
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * Sets the listener that receives the suffixes's animation events.
     *
     * @param listener The ExpandableAnimationListener to be used.
     */
    public void setAnimationListener(ExpandableAnimationListener listener) {
        mAnimationListener = listener;
    }

    /**
     * Check if the suffixes is expanded.
     *
     * @return true if the text is expanded, false otherwise.
     */
    public boolean isExpanded() {
        return mExpanded;
    }


    /**
     * Expand the suffix if it has a valid number of lines and if we were not expanded
     * before. Will start an animation of the height of the TextView
     *
     * @return true if an expand is about to be applied, false otherwise.
     */
    public boolean expand() {
        if (!mExpanded && !mAnimating && isExpandNeeded()) {
            mAnimating = true;
            // Measured with the expanded text but the old line limit, which gives the collapsed
            // height.
            setText(true);
            measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // collapse() animates back to this height.
            mCollapsedHeight = getMeasuredHeight();

            // Lifting the limit lets the second measure report the full expanded height.
            setMaxLines(Integer.MAX_VALUE);

            measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int expandedHeight = getMeasuredHeight();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(mCollapsedHeight, expandedHeight);
            // An explicit height is set on every frame. setExpanded() restores WRAP_CONTENT when
            // the animation ends.
            valueAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(layoutParams);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // onAnimationEnd also runs after a cancel, so the state still ends up
                    // expanded.
                    setExpanded();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (mAnimationListener != null) {
                        mAnimationListener.onExpandStarted();
                    }
                }
            });
            valueAnimator.setInterpolator(mInterpolator);
            valueAnimator.setDuration(mAnimationDuration).start();
            return true;
        }
        return false;
    }


    /**
     * Collapse the suffix only if it has a valid number of lines, along with
     * a valid number of lines to be shown while collapsed and if we were not collapsed
     * before. Will start an animation of the height of the TextView
     *
     * @return true if a collapse is about to be applied, false otherwise.
     */
    public boolean collapse() {
        // No isExpandNeeded() check is needed here, because mExpanded can only be true after a
        // successful expand().
        if (mExpanded && !mAnimating && mMaxLines >= 0) {
            mAnimating = true;

            ValueAnimator valueAnimator = ValueAnimator.ofInt(getMeasuredHeight(), mCollapsedHeight);
            valueAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Negative frames from an overshooting interpolator are skipped, since -1 and -2
                // would be read as MATCH_PARENT and WRAP_CONTENT.
                if ((Integer) animation.getAnimatedValue() >= 0) {
                    layoutParams.height = (Integer) animation.getAnimatedValue();
                    setLayoutParams(layoutParams);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setCollapsed();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (mAnimationListener != null) {
                        mAnimationListener.onCollapseStarted();
                    }
                }
            });
            valueAnimator.setInterpolator(mInterpolator);
            valueAnimator.setDuration(mAnimationDuration).start();
            return true;
        }
        return false;
    }

    /**
     * Bring the text to a collapsed state.
     */
    public void setCollapsed() {
        // Restores the collapsed text and the original line limit without animating, and lets the
        // height wrap its content again.
        setText(false);
        setMaxLines(mMaxLines);

        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mExpanded = false;
        mAnimating = false;
    }

    /**
     * Defines the collapsed suffix value.
     *
     * @param collapsedSuffix The value for the collapsed suffix.
     */
    public void setCollapsedSuffix(String collapsedSuffix) {
        mCollapsedSuffix = separateSuffix(collapsedSuffix);
    }

    /**
     * Defines the expanded suffix value.
     *
     * @param expandedSuffix The value for the expanded suffix.
     */
    public void setExpandedSuffix(String expandedSuffix) {
        mExpandedSuffix = separateSuffix(expandedSuffix);
    }

    /**
     * Checks if our view has been initilialized.
     *
     * @return true if the width of the view is bigger than zero and the original text is valid.
     */
    private boolean isInitialized() {
        // Requires a laid-out width and non-null text.
        return getWidth() > 0 && mOriginalText != null;
    }

    /**
     * Called after expanded. Lets the height wrap its content again and flags its current state.
     */
    private void setExpanded() {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mExpanded = true;
        mAnimating = false;
    }

    /**
     * Sets the initial state of the TextView, calculating and storing the needed
     * measures.
     */
    private void setup() {
        // Example: with two lines holding 41 characters, 40 are kept, so a 40-character text needs
        // no expanding and a 41-character one does.
        final int totalChars = getTotalChars(mOriginalText.toString()) - 1;
        mNeedsExpand = mOriginalText.length() > totalChars;

        mExpandedText = getExpandedText(mOriginalText);
        mCollapsedText = getCollapsedText(mOriginalText, totalChars);

        setText(false);
    }

    /**
     * Depending on the TextView state when this method is called, will append the corresponding
     * suffix (expandable or expanded) to the text and call super's onSetText()
     *
     * @param expand if true, will append the expanded suffix, collapsed otherwise.
     */
    private void setText(boolean expand) {
        // Both variants reuse the buffer type from the last setText() call.
        super.setText(expand ? mExpandedText : mCollapsedText, mBufferType);
    }


    /**
     * Default click listener. If a listener was not supplied, this one will be
     * used as default. Will collapse or expand the TextView, if possible.
     */
    private final OnClickListener mDefaultOnClickListener = v -> {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    };

    /**
     * Called only once or every time the text gets updated.
     *
     * @param totalChars amount of characters that will be treated as final.
     * @return the customized copy of the text passed as parameter.
     */
    private CharSequence getCollapsedText(CharSequence text, int totalChars) {
        // A negative count (nothing fits) or a text that already fits is returned unchanged, with
        // no suffix.
        if (text != null && totalChars >= 0 && text.length() > totalChars) {
            // The span covers exactly the appended suffix. Example: 40 kept characters and " ..."
            // give a span from 40 to 44.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text, 0, totalChars).append(mCollapsedSuffix);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(mSuffixTypeface), totalChars, totalChars + mCollapsedSuffix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spannableStringBuilder;
        }
        return text;
    }

    /**
     * Called only once or every time the text gets updated.
     *
     * @return the customized copy of the text passed as parameter.
     */
    private CharSequence getExpandedText(CharSequence text) {
        if (text == null) {
            return text;
        }

        // With the default empty expanded suffix, the span is empty.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text).append(mExpandedSuffix);
        spannableStringBuilder.setSpan(new CustomTypefaceSpan(mSuffixTypeface), text.length(), text.length() + mExpandedSuffix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Separates a suffix
     *
     * @param suffix original suffix String.
     * @return the suffix separated.
     */
    private String separateSuffix(String suffix) {
        // Only suffixes from attributes or setters get the leading space. The defaults are used as
        // they are.
        return EMPTY_SPACE + suffix;
    }

    /**
     * Checks if expand is needed
     *
     * @return true if expand is possible, false otherwise.
     */
    private boolean isExpandNeeded() {
        // A negative line limit means the view never expands.
        return mMaxLines >= 0 && mNeedsExpand;
    }

    /**
     * Gets the total amount of the characters that will be treated as "final" on the provided text.
     *
     * @param text the text to be evaluated.
     * @return the total amount of characters that will be treated as final.
     */
    private int getTotalChars(String text) {
        int totalChars = 0;
        String textToCheck = text;
        boolean lastLine;
        // For each visible line, this measures how many characters fit, rounds down to whole
        // words, and consumes them. The last line is narrower by the suffix width.
        final int maxLines = mExpanded || mAnimating ? mMaxLines : getMaxLines();
        for (int i = 0; i < maxLines; i++) {
            lastLine = i == maxLines - 1;
            int absoluteCharsPerLine = getAbsoluteCharsPerLine(textToCheck, getMaxWidthForLine(lastLine));
            int realCharsPerLine = getRealChars(textToCheck, absoluteCharsPerLine, lastLine);
            totalChars = totalChars + realCharsPerLine;
            // Stops early once the remaining text fits on the current line.
            if (realCharsPerLine >= textToCheck.length()) {
                break;
            }
            textToCheck = textToCheck.substring(realCharsPerLine);
        }
        return totalChars;
    }

    /**
     * Returns how much space in a line is available in width depending on the amount of the lines visible.
     *
     * @param isLastLine if present line is the last line.
     * @return the width available for text on this line.
     */
    private float getMaxWidthForLine(boolean isLastLine) {
        return isLastLine ? mWidth - getWidthOfSuffix() : mWidth;
    }

    /**
     * Returns the total width available on the basis of the view's current width and paddings.
     *
     * @return total width allowed for text, discounting paddings.
     */
    private float getTotalWidth() {
        final float paddingRight = getPaddingRight();
        final float paddingLeft = getPaddingLeft();
        return getWidth() - paddingRight - paddingLeft;
    }

    /**
     * Returns the amount of characters that will be used "for real" (one that will stay with
     * us even after expanded/collapsed) without or including extra spaces that TextView doesn't
     * use, as internal paddings.
     *
     * @return characters used on view after change.
     */
    private int getRealChars(String text, int totalChars, boolean isLastLine) {
        int totalOnIteration = 0;

        // builds a textToCheck that only contains the text for one line.
        int indexOfNewLine = getIndexOfNewLine(text);

        // A newline that ends the line before the width limit ends the line right after it,
        // except on the last line.
        boolean needsEndOfLine = indexOfNewLine < totalChars && !isLastLine;

        String textToCheck = getMaxTextInLine(text, indexOfNewLine);

        // Example: "ab cd-efg" with 6 characters fitting counts "ab"→3 and "cd"→6, then stops at
        // "efg" (10 > 6) and returns 6. If the first word alone is too wide, the result is 0.
        for (String key : textToCheck.split(REGEX_SPLIT_TEXT)) {
            if (key.length() + totalOnIteration + EMPTY_SPACE.length() > totalChars) {
                return totalOnIteration + (needsEndOfLine ? 1 : 0);
            } else {
                totalOnIteration += key.length() + EMPTY_SPACE.length();
            }
        }

        return needsEndOfLine ? textToCheck.length() : totalOnIteration;
    }

    /**
     * Returns the index where an enter might be.
     *
     * @param text the text where we will try to search for a new line blank space.
     * @return the index of a new line, if present.
     */
    private int getIndexOfNewLine(String text) {
        int indexOfNewLine = text.indexOf(REGEX_NEW_LINE);
        if (indexOfNewLine == -1) {
            // there's no new line, therefore we want to count everything.
            indexOfNewLine = text.length();
        }
        // The result is one past the newline, or length + 1 when there is none, so it counts the
        // newline character.
        indexOfNewLine++;
        // we also include the blank space, as part of the amount of characters in the actual
        // line, but not visible on screen, as it takes one more character more
        return indexOfNewLine;
    }

    /**
     * Extracts the text that the TextView will put on screen for a single line.
     *
     * @param indexOfNewLine amount of characters to use from the provided text, pre-drawn
     *                       min the TextView.
     * @param text           the text that we want to extract a small fraction of text to be put at
     *                       maximum as a line inside the TextView.
     * @return the rebuilt text with max amount of visible text, depending on the TextView.
     */
    private String getMaxTextInLine(String text, int indexOfNewLine) {
        // Math.min keeps the end in range when there is no newline and the index is length + 1.
        return text.substring(0, Math.min(indexOfNewLine, text.length()));
    }

    /**
     * Gets how many characters could be put on one line of the TextView based on the view's width.
     * Will call the Paint.breakText() method.
     *
     * @param text     the text to be evaluated
     * @param maxWidth max allowed width to be used.
     * @return the amount of characters from 0 up to the maximum allowed width from the beginning.
     */
    private int getAbsoluteCharsPerLine(String text, float maxWidth) {
        // Number of leading characters whose measured width fits in maxWidth.
        return getPaint().breakText(text, 0, text.length(), true, maxWidth, null);
    }

    /**
     * Get the diff in width, depending on the suffix.
     *
     * @return the width that will be kept, used for the right-most line.
     */
    private float getWidthOfSuffix() {
        // Uses a separate Paint with the suffix typeface and the text size from construction,
        // because the suffix is drawn with its own typeface span.
        final Paint paint = new Paint();
        final Rect bounds = new Rect();
        paint.setTypeface(mSuffixTypeface);
        paint.setTextSize(mTextSize);
        String suffixToEvaluate = DUMMY_SPACE + mCollapsedSuffix;
        paint.getTextBounds(suffixToEvaluate, 0, suffixToEvaluate.length(), bounds);
        return bounds.width();
    }
}
