/*
 * Size picker button that shows the selected article's size or a default prompt. It keeps its own
 * copy of the article list and a selected index, where -1 means nothing is selected. setArticles
 * resets the selection and setSelectedArticle looks the article up in the list; both end in
 * update, which rewrites the label.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Article;

import java.util.ArrayList;
import java.util.List;

public class SizeButton extends LinearLayout {
    private static final int SIZE_UNSELECTED = -1;

    @BindView(R.id.size_text)
    TextView mSizeText;

    /**
     * Filled by copying in setArticles, so later changes to the caller's list do not reach it.
     */
    private final List<Article> mArticles = new ArrayList<>();

    /**
     * Either an index into mArticles or SIZE_UNSELECTED.
     */
    private int mCurrentArticlePosition = SIZE_UNSELECTED;

    public SizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SizeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SizeButton(Context context) {
        this(context, null);
    }

    public SizeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setArticles(List<Article> articles) {
        mArticles.clear();
        mArticles.addAll(articles);
        // The selection is cleared because the old index could point at a different article in the
        // new list.
        mCurrentArticlePosition = SIZE_UNSELECTED;
        update();
    }

    public void setSelectedArticle(Article article) {
        if (article != null) {
            // indexOf matches by equals and returns -1 for an article that is not in the list.
            // Since -1 equals SIZE_UNSELECTED, an unknown article shows the default title.
            mCurrentArticlePosition = mArticles.indexOf(article);
        } else {
            mCurrentArticlePosition = SIZE_UNSELECTED;
        }
        update();
    }

    /**
     * Returns null when nothing is selected.
     */
    public Article getSelectedArticle() {
        return mCurrentArticlePosition == SIZE_UNSELECTED ? null : mArticles.get(mCurrentArticlePosition);
    }

    private void init() {
        inflate(getContext(), R.layout.widget_size_button, this);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.background_border_gray_pampas);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows the default string resource when nothing is selected, otherwise the selected article's
     * size.
     */
    private void update() {
        if (mCurrentArticlePosition == SIZE_UNSELECTED) {
            mSizeText.setText(R.string.sizeDropDownDefaultTitle);
        } else {
            mSizeText.setText(mArticles.get(mCurrentArticlePosition).getSize());
        }
    }
}
