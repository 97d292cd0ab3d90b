/* Stand-in for the AdMob SDK class of this name (an ad service, not rebuilt). */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad request settings read straight from the Builder that built them, so a setter called on that
 * Builder after build() changes the built configuration in this stub, unlike AdMob, which copies
 * the values.
 */
public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    private final Builder mValues;

    private RequestConfiguration(Builder values) {
        mValues = values;
    }

    public List<String> getTestDeviceIds() {
        return mValues.mTestDeviceIds;
    }

    public String getMaxAdContentRating() {
        return mValues.mMaxAdContentRating;
    }

    public int getTagForChildDirectedTreatment() {
        return mValues.mTagForChildDirectedTreatment;
    }

    public int getTagForUnderAgeOfConsent() {
        return mValues.mTagForUnderAgeOfConsent;
    }

    public Builder toBuilder() {
        return new Builder().setTestDeviceIds(getTestDeviceIds()).setMaxAdContentRating(getMaxAdContentRating())
                .setTagForChildDirectedTreatment(getTagForChildDirectedTreatment())
                .setTagForUnderAgeOfConsent(getTagForUnderAgeOfConsent());
    }

    public static class Builder {
        private List<String> mTestDeviceIds = new ArrayList<>();
        private String mMaxAdContentRating = "";
        private int mTagForChildDirectedTreatment = -1;
        private int mTagForUnderAgeOfConsent = -1;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            mTestDeviceIds = new ArrayList<>(testDeviceIds);
            return this;
        }

        public Builder setMaxAdContentRating(String maxAdContentRating) {
            mMaxAdContentRating = maxAdContentRating;
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tag) {
            mTagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            mTagForUnderAgeOfConsent = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
