package com.mivorio.dev393814.app373622;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no state, so a parcel holds nothing for it.
 */
public class AudioItem implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	AudioItem(byte marker) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Nothing is written, as AudioItemCreator reads nothing back.
	}
}
