/*
 * Parcelable creator for AudioItem; createFromParcel reads nothing from the parcel and returns a
 * fresh item.
 */
package com.mivorio.dev393814.app373622;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return new AudioItem((byte) 0);
	}
	
	public final Object[] newArray(int size) {
		return new AudioItem[size];
	}
}
