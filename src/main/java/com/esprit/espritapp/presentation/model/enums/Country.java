/*
 * Country codes BE and DE, with OTHER standing for any other input.
 */
package com.esprit.espritapp.presentation.model.enums;

public enum Country {
    BE("BE"),
    DE("DE"),
    OTHER("OTHER");
    private final String mCountry;

    Country(String country) {
        mCountry = country;
    }

    @Override
    public String toString() {
        return mCountry;
    }

    /**
     * Upper-cases the input before an exact match, so "de" gives DE and "fr" gives OTHER.
     */
    public static Country parse(String country) {
        for (Country c : Country.values()) {
            if (c.toString().equals(country.toUpperCase())) {
                return c;
            }
        }
        return OTHER;
    }
}
