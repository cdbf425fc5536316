/*
 * Tracks which page a horizontally scrolling RecyclerView shows, turning each scroll event into a
 * page index and reporting every change to the subclass through onPageChanged. The index in
 * mCurrentPosition is shared by the scroll listener and the page getter and setter.
 */
package com.esprit.espritapp.presentation.widget;

import android.support.v7.widget.RecyclerView;

public abstract class GalleryPagerHelper {
    private int mCurrentPosition = 0;

    public GalleryPagerHelper() {
        this.mCurrentPosition = 0;
    }

    public GalleryPagerHelper(int position) {
        this.mCurrentPosition = position;
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The page is the scroll offset over the visible width, rounded. With an extent of
                // 1080 px and an offset of 1700, 1.57 rounds to page 2, so the page switches once
                // the next one is more than half in view.
                int newPosition = Math.round(recyclerView.computeHorizontalScrollOffset()
                        / (float) recyclerView.computeHorizontalScrollExtent());
                if (newPosition != mCurrentPosition) {
                    // This runs before the field is updated, so getCurrentPage inside the callback
                    // still returns the old page.
                    onPageChanged(mCurrentPosition, newPosition);
                    mCurrentPosition = newPosition;
                }

            }
        });
    }

    public abstract void onPageChanged(int oldPosition, int newPosition);

    public int getCurrentPage() {
        return mCurrentPosition;
    }

    public void setCurrentPage(int position) {
        mCurrentPosition = position;
    }

}
