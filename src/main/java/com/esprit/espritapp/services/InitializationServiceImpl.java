/*
 * Keeps an in-memory initialized flag and clears the app's cached data on request. isInitialized,
 * setInitialized and reset only read or write the flag. clearCache does not depend on the flag and
 * does not change it. It empties the content, banner, category and stories-tree stores, then
 * AQuery's file cache. The flag is not stored anywhere else, so a new instance always starts as
 * not initialized.
 */
package com.esprit.espritapp.services;

import android.content.Context;

import com.androidquery.util.AQUtility;
import com.esprit.espritapp.data.persistence.CacheMapService;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.repository.BannerRepository;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.presentation.di.qualifier.CategoryCache;

import timber.log.Timber;

public class InitializationServiceImpl implements InitializationService {
    private boolean mIsInitialized = false;
    private final Context mContext;
    private final ContentRepository mContentRepository;
    private final BannerRepository mBannerRepository;
    private final StoriesNavigationTree mStoriesNavTree;
    private final CacheMapService<Long, Category> mCategoryCache;

    public InitializationServiceImpl(Context mContext, ContentRepository mContentRepository,
            BannerRepository mBannerRepository, StoriesNavigationTree mStoriesNavTree,
            @CategoryCache CacheMapService<Long, Category> mCategoryCache) {
        this.mContext = mContext;
        this.mContentRepository = mContentRepository;
        this.mBannerRepository = mBannerRepository;
        this.mStoriesNavTree = mStoriesNavTree;
        this.mCategoryCache = mCategoryCache;
        Timber.d("Initialization service created");
    }

    @Override public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override public void setInitialized() {
        Timber.d("Setting Initialization service to 'initialized'");
        mIsInitialized = true;
    }

    @Override public void reset() {
        Timber.d("Setting Initialization service to 'not initialized'");
        mIsInitialized = false;
    }

    /**
     * Loaded data is cleared before image files; mIsInitialized stays unchanged, so a caller that
     * wants the flag cleared must call reset as well.
     */
    @Override public void clearCache() {
        clearLoadingCache();
        clearImageCache();
    }

    private void clearImageCache() {
        clearQueryCache();
    }

    private void clearQueryCache() {
        // Both size limits are zero, so AQuery's cleanup is asked to shrink the cache to nothing;
        // it runs asynchronously, so clearCache can return before the files are deleted.
        AQUtility.cleanCacheAsync(mContext, 0L, 0L);
    }

    /**
     * Each store is cleared in turn; if one call throws, the stores after it are not cleared and
     * the image cache step in clearCache is skipped.
     */
    private void clearLoadingCache() {
        Timber.d("Clearing cache");
        mContentRepository.deleteAppContent();
        mBannerRepository.clearCache();
        mCategoryCache.clear();
        mStoriesNavTree.reset();
    }
}
