/*
 * Dagger Factory for ScannerWhiteListHolder. create always returns the same factory instance,
 * while get and newScannerWhiteListHolder each construct a fresh holder on every call.
 */
package com.esprit.espritapp.models;

import dagger.internal.Factory;

public final class ScannerWhiteListHolder_Factory
        implements Factory<ScannerWhiteListHolder> {
    private static final ScannerWhiteListHolder_Factory INSTANCE =
            new ScannerWhiteListHolder_Factory();

    @Override
    public ScannerWhiteListHolder get() {
        return new ScannerWhiteListHolder();
    }

    public static Factory<ScannerWhiteListHolder> create() {
        return INSTANCE;
    }

    public static ScannerWhiteListHolder newScannerWhiteListHolder() {
        return new ScannerWhiteListHolder();
    }
}
