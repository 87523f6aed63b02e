package com.mivorio.dev393814.app373622;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SlidingPanel$SavedState extends View.BaseSavedState
{
	public static final Parcelable.Creator CREATOR =
		new SavedStateCreator();

	int openState;

	private SlidingPanel$SavedState(Parcel in)
	{
		super(in);
		openState = in.readInt();
	}

	/**
	 * The byte only sets this constructor apart from the private one so SavedStateCreator can call
	 * it; its value is ignored.
	 */
	SlidingPanel$SavedState(Parcel in, byte marker)
	{
		this(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		// Written after the superclass state, in the same order the constructor reads it back.
		out.writeInt(openState);
	}
}
