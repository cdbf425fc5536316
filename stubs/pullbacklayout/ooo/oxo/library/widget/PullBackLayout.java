// Stand-in for the PullBackLayout widget library (not served by Maven Central): a frame whose
// content the user drags down; past a third of its height the pull completes, else it springs back.
package ooo.oxo.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullBackLayout extends FrameLayout {

    public interface Callback {
        void onPullStart();

        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }

    private final int mTouchSlop;
    private Callback mCallback;
    private float mDownY;
    private boolean mPulling;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop) {
            mPulling = true;
            if (mCallback != null) mCallback.onPullStart();
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = Math.max(0, ev.getY() - mDownY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null) content.setTranslationY(dy);
                if (mCallback != null && getHeight() > 0) mCallback.onPull(Math.min(1f, dy / getHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Here the content snaps straight back to its place with no animation, whereas the
                // library lets the content slide back when a pull is cancelled.
                if (content != null) content.setTranslationY(0);
                if (mCallback != null) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 3f) {
                        mCallback.onPullComplete();
                    } else {
                        mCallback.onPullCancel();
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
