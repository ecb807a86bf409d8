package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for FilePicker's Configurations (jaiselrahman FilePicker, not served): what the picker
 * is asked to show, built by Builder and passed as the "CONFIGS" extra.
 */
public class Configurations implements Parcelable {

    private final boolean[] flags;
    private final String[] suffixes;

    private Configurations(boolean[] flags, String[] suffixes) {
        this.flags = flags;
        this.suffixes = suffixes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(this.flags);
        dest.writeStringArray(suffixes);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in.createBooleanArray(), in.createStringArray());
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        /**
         * Only these eleven flags and the suffixes exist in this stub, where FilePicker's
         * Configurations also has options such as setMaxSelection.
         */
        private final boolean[] flags = new boolean[11];
        private String[] suffixes = new String[0];

        private Builder set(int index, boolean value) {
            flags[index] = value;
            return this;
        }

        public Builder enableImageCapture(boolean value) {
            return set(0, value);
        }

        public Builder enableVideoCapture(boolean value) {
            return set(1, value);
        }

        public Builder setCheckPermission(boolean value) {
            return set(2, value);
        }

        public Builder setIgnoreHiddenFile(boolean value) {
            return set(3, value);
        }

        public Builder setIgnoreNoMedia(boolean value) {
            return set(4, value);
        }

        public Builder setShowAudios(boolean value) {
            return set(5, value);
        }

        public Builder setShowFiles(boolean value) {
            return set(6, value);
        }

        public Builder setShowImages(boolean value) {
            return set(7, value);
        }

        public Builder setShowVideos(boolean value) {
            return set(8, value);
        }

        public Builder setSingleChoiceMode(boolean value) {
            return set(9, value);
        }

        public Builder setSingleClickSelection(boolean value) {
            return set(10, value);
        }

        public Builder setSuffixes(String... suffixes) {
            this.suffixes = suffixes;
            return this;
        }

        public Configurations build() {
            return new Configurations(flags.clone(), suffixes);
        }
    }
}
