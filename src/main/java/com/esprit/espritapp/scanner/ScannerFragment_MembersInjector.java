/*
 * Fills the five dependency fields of a ScannerFragment from Dagger providers. The constructor, or
 * the static create factory, stores one provider per field. injectMembers then asks each provider
 * for a value and writes it straight into the fragment's fields, so those fields must be visible
 * from this package. The static inject methods do the same for a single field, so a caller can set
 * one dependency and leave the rest alone.
 */
package com.esprit.espritapp.scanner;

import com.esprit.espritapp.loaders.EANDetailsLoader;
import com.esprit.espritapp.loaders.ScannerWhitelistLoader;
import com.esprit.espritapp.models.ScannerWhiteListHolder;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.manateeworks.CameraManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerFragment_MembersInjector
    implements MembersInjector<ScannerFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether
   * that yields a new or a shared object depends on how each provider is bound.
   */
  private final Provider<EANDetailsLoader> mEANDetailsLoaderProvider;

  private final Provider<ScannerWhitelistLoader> scannerWhitelistLoaderProvider;

  private final Provider<ScannerWhiteListHolder> mScannerWhiteListHolderProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public ScannerFragment_MembersInjector(
      Provider<EANDetailsLoader> mEANDetailsLoaderProvider,
      Provider<ScannerWhitelistLoader> scannerWhitelistLoaderProvider,
      Provider<ScannerWhiteListHolder> mScannerWhiteListHolderProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mEANDetailsLoaderProvider = mEANDetailsLoaderProvider;
    this.scannerWhitelistLoaderProvider = scannerWhitelistLoaderProvider;
    this.mScannerWhiteListHolderProvider = mScannerWhiteListHolderProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor but returns it as the
   * MembersInjector interface.
   */
  public static MembersInjector<ScannerFragment> create(
      Provider<EANDetailsLoader> mEANDetailsLoaderProvider,
      Provider<ScannerWhitelistLoader> scannerWhitelistLoaderProvider,
      Provider<ScannerWhiteListHolder> mScannerWhiteListHolderProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new ScannerFragment_MembersInjector(
        mEANDetailsLoaderProvider,
        scannerWhitelistLoaderProvider,
        mScannerWhiteListHolderProvider,
        mCameraManagerProvider,
        mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(ScannerFragment instance) {
    // Fails before any provider is called, so a null fragment never triggers a get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order; if one provider throws, the fields before it keep
    // their new values and the ones after it keep their old ones.
    instance.mEANDetailsLoader = mEANDetailsLoaderProvider.get();
    instance.scannerWhitelistLoader = scannerWhitelistLoaderProvider.get();
    instance.mScannerWhiteListHolder = mScannerWhiteListHolderProvider.get();
    instance.mCameraManager = mCameraManagerProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  /**
   * Sets only mEANDetailsLoader and skips the null check of injectMembers, so a null instance
   * fails on the assignment instead.
   */
  public static void injectMEANDetailsLoader(
      ScannerFragment instance, Provider<EANDetailsLoader> mEANDetailsLoaderProvider) {
    instance.mEANDetailsLoader = mEANDetailsLoaderProvider.get();
  }

  /**
   * Sets only scannerWhitelistLoader; the other four fields are untouched.
   */
  public static void injectScannerWhitelistLoader(
      ScannerFragment instance, Provider<ScannerWhitelistLoader> scannerWhitelistLoaderProvider) {
    instance.scannerWhitelistLoader = scannerWhitelistLoaderProvider.get();
  }

  public static void injectMScannerWhiteListHolder(
      ScannerFragment instance,
      Provider<ScannerWhiteListHolder> mScannerWhiteListHolderProvider) {
    instance.mScannerWhiteListHolder = mScannerWhiteListHolderProvider.get();
  }

  public static void injectMCameraManager(
      ScannerFragment instance, Provider<CameraManager> mCameraManagerProvider) {
    instance.mCameraManager = mCameraManagerProvider.get();
  }

  public static void injectMActivityNavigator(
      ScannerFragment instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
