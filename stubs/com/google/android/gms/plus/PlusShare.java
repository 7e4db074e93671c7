package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Google Plus share SDK, which no registry serves: the builder makes a plain
 * text share intent for the Google Plus app from the text and links it is given.
 */
public class PlusShare {

    public static final String PLUS_PACKAGE = "com.google.android.apps.plus";
    public static final String EXTRA_CONTENT_URL = "plus.content_url";
    public static final String EXTRA_CONTENT_DEEP_LINK_ID = "plus.content_deep_link_id";
    public static final String EXTRA_CALL_TO_ACTION_LABEL = "plus.call_to_action_label";
    public static final String EXTRA_CALL_TO_ACTION_URL = "plus.call_to_action_url";
    public static final String EXTRA_CALL_TO_ACTION_DEEP_LINK_ID = "plus.call_to_action_deep_link_id";

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public Builder(Activity activity) {
            intent.setType("text/plain");
            intent.setPackage(PLUS_PACKAGE);
        }

        public Builder addCallToAction(String label, Uri uri, String deepLinkId) {
            intent.putExtra(EXTRA_CALL_TO_ACTION_LABEL, label);
            intent.putExtra(EXTRA_CALL_TO_ACTION_URL, uri.toString());
            intent.putExtra(EXTRA_CALL_TO_ACTION_DEEP_LINK_ID, deepLinkId);
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            intent.putExtra(EXTRA_CONTENT_URL, uri.toString());
            return this;
        }

        /**
         * This stub keeps only the deep link id and drops title, description and thumbnailUri. The
         * Google Plus SDK passes these on as the preview metadata of the shared content.
         */
        public Builder setContentDeepLinkId(String deepLinkId, String title, String description,
                Uri thumbnailUri) {
            intent.putExtra(EXTRA_CONTENT_DEEP_LINK_ID, deepLinkId);
            return this;
        }

        public Builder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
