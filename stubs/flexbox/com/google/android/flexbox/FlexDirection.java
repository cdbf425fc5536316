// Stand-in for Google's flexbox-layout library (com.google.android:flexbox, not served by Maven Central): FlexDirection, the main axis of a FlexboxLayout.
package com.google.android.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
