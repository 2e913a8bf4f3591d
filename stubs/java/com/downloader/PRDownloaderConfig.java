// Stand-in for the PRDownloader library (com.downloader), which no registry serves: only the
// members this app calls, downloading over HTTP for real.
package com.downloader;

/** Settings that the app builds but never hands to PRDownloader, so this stand-in keeps none. */
public class PRDownloaderConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setDatabaseEnabled(boolean enabled) {
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
