// Stand-in for the Accengage (Ad4Screen) Google Play Services plugin (not served by Maven Central): its R class. As in a library R built into the app, the ids are the app's own, taken from com.esprit.espritapp.R.
package com.ad4screen.sdk.plugins.GooglePlayServices;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int information_section = com.esprit.espritapp.R.id.information_section;
        public static final int loader = com.esprit.espritapp.R.id.loader;
        public static final int toolbar = com.esprit.espritapp.R.id.toolbar;
        public static final int webview = com.esprit.espritapp.R.id.webview;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_webview_frame = com.esprit.espritapp.R.layout.activity_webview_frame;
        public static final int activity_webview_frame_hidden_top =
                com.esprit.espritapp.R.layout.activity_webview_frame_hidden_top;

        private layout() {
        }
    }
}
