/*
 * Lists brands with the string each one stands for, which toString returns. parse maps a string
 * back to a brand and falls back to NONE.
 */
package com.esprit.espritapp.presentation.model.enums;

public enum BrandEnum {
    BABY_BOYS("BABY_BOYS"),
    BABY_GIRLS("BABY_GIRLS"),
    CASUAL("CASUAL"),
    COLLECTION("COLLECTION"),
    DECORP("DECORP"),
    EDC("EDC"),
    ESPRIT("ESPRIT"),
    KIDS_BABY("KIDSBABY"),
    KIDS_BOYS("KIDSBOYS"),
    KIDS_GIRLS("KIDSGIRLS"),
    KIDS_NEWBORN("KIDSNEWBORN"),
    MINI_KIDS("MINI_KIDS"),
    SPORTS("SPORTS"),
    YOUTH("YOUTH"),
    YOUTH_BOYS("YOUTHBOYS"),
    YOUTH_GIRLS("YOUTHGIRLS"),
    NONE("");

    private String mValue;

    BrandEnum(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Compares ignoring case, so "youthboys" gives YOUTH_BOYS. "KIDS_BABY" gives NONE because that
     * constant's string is KIDSBABY, and null also gives NONE.
     */
    public static BrandEnum parse(String value) {
        for (BrandEnum brand : BrandEnum.values()) {
            if (brand.toString().equalsIgnoreCase(value)) {
                return brand;
            }
        }

        return NONE;
    }
}
