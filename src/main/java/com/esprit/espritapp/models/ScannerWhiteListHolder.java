/*
 * Holds a list of whitelisted scanner host strings in a @Singleton-scoped object. The getter
 * returns the stored list itself, and the setter replaces it by reference, so no copy is made
 * either way.
 */
package com.esprit.espritapp.models;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScannerWhiteListHolder {
    @Inject
    ScannerWhiteListHolder() {
    }

    private List<String> mScannerWhiteList = new ArrayList<>();

    public List<String> getWhiteListedHosts() {
        return mScannerWhiteList;
    }

    public void setWhiteListedHosts(List<String> list) {
        mScannerWhiteList = list;
    }
}
