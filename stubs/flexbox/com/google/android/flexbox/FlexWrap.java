// Stand-in for Google's flexbox-layout library (com.google.android:flexbox, not served by Maven Central): FlexWrap, whether a FlexboxLayout wraps its items into several lines.
package com.google.android.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
