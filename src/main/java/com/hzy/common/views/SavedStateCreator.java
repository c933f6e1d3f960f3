/*
 * Rebuilds DownloadProgressButton.SavedState objects from a Parcel and allocates arrays of them,
 * as the Parcelable framework needs to restore the button's saved state.
 */
package com.hzy.common.views;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<DownloadProgressButton.SavedState> {
    SavedStateCreator() {
    }

    public DownloadProgressButton.SavedState createFromParcel(Parcel parcel) {
        return new DownloadProgressButton.SavedState(parcel);
    }

    public DownloadProgressButton.SavedState[] newArray(int size) {
        return new DownloadProgressButton.SavedState[size];
    }
}
