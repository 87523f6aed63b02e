/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and allocates typed
 * arrays of the requested size.
 */
package com.mivorio.dev393814.app373622;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new SlidingPanel.SavedState(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}
}
