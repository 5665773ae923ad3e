// Stand-in for Google User Messaging Platform (consent): not the vendor's code; written from this project's calls.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * The setting is dropped here.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
