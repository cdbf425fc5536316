// Stand-in for Google's flexbox-layout library (com.google.android:flexbox, not served by Maven Central): AlignItems, how a FlexboxLayout places items on the cross axis of their line.
package com.google.android.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlignItems {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
