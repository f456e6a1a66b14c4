// Stand-in for UMP's ConsentRequestParameters.
package com.google.android.ump;

/**
 * Stores the under-age tag with no getter, unlike UMP's.
 */
public class ConsentRequestParameters {
    private final boolean underAgeOfConsent;

    private ConsentRequestParameters(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class Builder {
        private boolean underAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.underAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(underAgeOfConsent);
        }
    }
}
