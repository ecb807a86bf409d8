package com.jaiselrahman.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for FilePicker's MediaFile (jaiselrahman FilePicker, not served): one picked file, its
 * path and size in bytes.
 */
public class MediaFile implements Parcelable {

    /**
     * This stub keeps only a path and a size, where FilePicker's MediaFile also carries fields
     * such as the file's name, Uri and MIME type.
     */
    private String path;
    private long size;

    public MediaFile() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            MediaFile file = new MediaFile();
            file.path = in.readString();
            file.size = in.readLong();
            return file;
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
