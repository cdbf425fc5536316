package com.esprit.espritapp.domain;

public final class R {

    /** utility class with no public constructor */
    private R() {
    }
}
