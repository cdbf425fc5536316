// Stand-in for FlexibleAdapter (eu.davidea:flexible-adapter; Maven Central serves only the androidx build): FlexibleItemAnimator, an item animator whose add and remove animations subclasses replace.
package eu.davidea.flexibleadapter.common;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs removals first, then moves, then additions (each phase waits for the one before). The
 * default add is a fade in and the default remove a fade out; subclasses override
 * preAnimateAddImpl / animateAddImpl and animateRemoveImpl and finish each animation through
 * DefaultAddVpaListener / DefaultRemoveVpaListener. The index passed to the Impl methods is the
 * holder's place in the batch being animated. Changes are not animated.
 */
public class FlexibleItemAnimator extends SimpleItemAnimator {

    protected Interpolator mInterpolator = new LinearInterpolator();

    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final List<MoveInfo> mPendingMoves = new ArrayList<>();

    private final List<List<RecyclerView.ViewHolder>> mAdditionsList = new ArrayList<>();
    private final List<List<MoveInfo>> mMovesList = new ArrayList<>();

    protected final List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();

    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public FlexibleItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    /* ---- hooks for subclasses ---- */

    /** Prepares a removal; false removes the item without animation. */
    protected boolean preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
        return true;
    }

    /** Prepares an addition (e.g. sets the start alpha); false adds the item without animation. */
    protected boolean preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0f);
        return true;
    }

    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, int index) {
        ViewCompat.animate(holder.itemView)
                .alpha(0f)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .start();
    }

    protected void animateAddImpl(RecyclerView.ViewHolder holder, int index) {
        ViewCompat.animate(holder.itemView)
                .alpha(1f)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .start();
    }

    /* ---- SimpleItemAnimator ---- */

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        clear(holder.itemView);
        if (!preAnimateRemoveImpl(holder)) {
            dispatchRemoveFinished(holder);
            return false;
        }
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        clear(holder.itemView);
        if (!preAnimateAddImpl(holder)) {
            clear(holder.itemView);
            dispatchAddFinished(holder);
            return false;
        }
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // the view is already at its new place: start it where it was
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        mPendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * In this stub a change is never animated: the old holder, and any new one, are reset and
     * reported finished at once, and false is returned. The library's FlexibleItemAnimator instead
     * cross-fades the old and new holders and runs those change animations alongside the moves.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        endAnimation(oldHolder);
        clear(oldHolder.itemView);
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) {
            endAnimation(newHolder);
            clear(newHolder.itemView);
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !mPendingRemovals.isEmpty();
        boolean moves = !mPendingMoves.isEmpty();
        boolean additions = !mPendingAdditions.isEmpty();
        if (!removals && !moves && !additions) {
            return;
        }
        int index = 0;
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            mRemoveAnimations.add(holder);
            animateRemoveImpl(holder, index++);
        }
        mPendingRemovals.clear();

        if (moves) {
            final List<MoveInfo> batch = new ArrayList<>(mPendingMoves);
            mMovesList.add(batch);
            mPendingMoves.clear();
            Runnable mover = () -> {
                for (MoveInfo move : batch) {
                    animateMoveImpl(move);
                }
                batch.clear();
                removeIdentical(mMovesList, batch);
            };
            if (removals) {
                ViewCompat.postOnAnimationDelayed(batch.get(0).holder.itemView, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }

        if (additions) {
            final List<RecyclerView.ViewHolder> batch = new ArrayList<>(mPendingAdditions);
            mAdditionsList.add(batch);
            mPendingAdditions.clear();
            Runnable adder = () -> {
                int position = 0;
                for (RecyclerView.ViewHolder holder : batch) {
                    mAddAnimations.add(holder);
                    animateAddImpl(holder, position++);
                }
                batch.clear();
                removeIdentical(mAdditionsList, batch);
            };
            if (removals || moves) {
                long delay = (removals ? getRemoveDuration() : 0) + (moves ? getMoveDuration() : 0);
                ViewCompat.postOnAnimationDelayed(batch.get(0).itemView, adder, delay);
            } else {
                adder.run();
            }
        }
    }

    private void animateMoveImpl(final MoveInfo move) {
        final RecyclerView.ViewHolder holder = move.holder;
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        mMoveAnimations.add(holder);
        animation.translationX(0).translationY(0).setDuration(getMoveDuration())
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(View v) {
                        dispatchMoveStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(View v) {
                        v.setTranslationX(0);
                        v.setTranslationY(0);
                    }

                    @Override
                    public void onAnimationEnd(View v) {
                        animation.setListener(null);
                        dispatchMoveFinished(holder);
                        mMoveAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // a running animation finishes through its listener
        ViewCompat.animate(view).cancel();
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            if (mPendingMoves.get(i).holder == holder) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchMoveFinished(holder);
                mPendingMoves.remove(i);
            }
        }
        if (mPendingRemovals.remove(holder)) {
            clear(view);
            dispatchRemoveFinished(holder);
        }
        if (mPendingAdditions.remove(holder)) {
            clear(view);
            dispatchAddFinished(holder);
        }
        for (int i = mMovesList.size() - 1; i >= 0; i--) {
            List<MoveInfo> batch = mMovesList.get(i);
            for (int j = batch.size() - 1; j >= 0; j--) {
                if (batch.get(j).holder == holder) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    dispatchMoveFinished(holder);
                    batch.remove(j);
                }
            }
            if (batch.isEmpty()) {
                mMovesList.remove(i);
            }
        }
        for (int i = mAdditionsList.size() - 1; i >= 0; i--) {
            List<RecyclerView.ViewHolder> batch = mAdditionsList.get(i);
            if (batch.remove(holder)) {
                clear(view);
                dispatchAddFinished(holder);
                if (batch.isEmpty()) {
                    mAdditionsList.remove(i);
                }
            }
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !mPendingAdditions.isEmpty() || !mPendingMoves.isEmpty() || !mPendingRemovals.isEmpty()
                || !mAddAnimations.isEmpty() || !mMoveAnimations.isEmpty() || !mRemoveAnimations.isEmpty()
                || !mAdditionsList.isEmpty() || !mMovesList.isEmpty();
    }

    @Override
    public void endAnimations() {
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo move = mPendingMoves.remove(i);
            move.holder.itemView.setTranslationX(0);
            move.holder.itemView.setTranslationY(0);
            dispatchMoveFinished(move.holder);
        }
        for (int i = mPendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = mPendingRemovals.remove(i);
            clear(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        for (int i = mPendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = mPendingAdditions.remove(i);
            clear(holder.itemView);
            dispatchAddFinished(holder);
        }
        for (List<MoveInfo> batch : new ArrayList<>(mMovesList)) {
            for (MoveInfo move : new ArrayList<>(batch)) {
                move.holder.itemView.setTranslationX(0);
                move.holder.itemView.setTranslationY(0);
                dispatchMoveFinished(move.holder);
            }
        }
        mMovesList.clear();
        for (List<RecyclerView.ViewHolder> batch : new ArrayList<>(mAdditionsList)) {
            for (RecyclerView.ViewHolder holder : new ArrayList<>(batch)) {
                clear(holder.itemView);
                dispatchAddFinished(holder);
            }
        }
        mAdditionsList.clear();
        cancelAll(mRemoveAnimations);
        cancelAll(mMoveAnimations);
        cancelAll(mAddAnimations);
        dispatchAnimationsFinished();
    }

    private void cancelAll(List<RecyclerView.ViewHolder> holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            if (i < holders.size()) {
                ViewCompat.animate(holders.get(i).itemView).cancel();
            }
        }
    }

    /** Removes that very batch (an emptied batch equals any other empty one). */
    private static <E> void removeIdentical(List<List<E>> batches, List<E> batch) {
        for (int i = batches.size() - 1; i >= 0; i--) {
            if (batches.get(i) == batch) {
                batches.remove(i);
            }
        }
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /** Resets what the animations change, and the view animator's delay and interpolator. */
    private static void clear(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }

    /** Finishes an add animation: resets the view and tells the RecyclerView. */
    protected class DefaultAddVpaListener extends ViewPropertyAnimatorListenerAdapter {

        protected final RecyclerView.ViewHolder mViewHolder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(mViewHolder);
        }

        @Override
        public void onAnimationCancel(View view) {
            clear(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            clear(view);
            ViewCompat.animate(view).setListener(null);
            dispatchAddFinished(mViewHolder);
            mAddAnimations.remove(mViewHolder);
            dispatchFinishedWhenDone();
        }
    }

    /** Finishes a remove animation: resets the view and tells the RecyclerView. */
    protected class DefaultRemoveVpaListener extends ViewPropertyAnimatorListenerAdapter {

        protected final RecyclerView.ViewHolder mViewHolder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(mViewHolder);
        }

        @Override
        public void onAnimationCancel(View view) {
            clear(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            clear(view);
            ViewCompat.animate(view).setListener(null);
            dispatchRemoveFinished(mViewHolder);
            mRemoveAnimations.remove(mViewHolder);
            dispatchFinishedWhenDone();
        }
    }
}
