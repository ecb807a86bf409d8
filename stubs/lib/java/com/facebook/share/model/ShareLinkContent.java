package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's link content (facebook-share): a link with a quote and a ref.
 * Only what the app calls.
 */
public final class ShareLinkContent {

    private final Uri contentUrl;
    private final String quote;
    private final String ref;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
        quote = builder.quote;
        ref = builder.ref;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    public String getRef() {
        return ref;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String quote;
        private String ref;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setRef(String ref) {
            this.ref = ref;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
