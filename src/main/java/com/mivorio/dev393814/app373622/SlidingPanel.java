/*
 * LinearLayout panel that opens by becoming visible and closes through a fade animation. isOpen
 * holds the state: toggle flips it before acting, and it is saved as 1 or 0 in a SavedState and
 * read back on restore.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout
{
	private int animationDuration = 300;
	private boolean isOpen = false;
	private Animation animation = null;
	/**
	 * Set on the fade before every close; PanelHideListener is given this panel.
	 */
	Animation.AnimationListener animationListener = new PanelHideListener(this);

	public SlidingPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray a =
				context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		// Reads the SlidingPanel styleable's animationDuration, or 300 when it is not set.
		animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);
		a.recycle();

		// The fade is loaded once and reused for every close, with its duration set again on each
		// one.
		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		if (BuildConfig.DEBUG) Log.d("SlidingPanel", "SlidingPanel construct isOpen: " + isOpen);
	}

	/**
	 * Opens the panel at once, or fades it out and hides it. It starts closed, so a layout gives it
	 * android:visibility="gone".
	 */
	public void toggle()
	{
		isOpen = !isOpen;
		if (isOpen)
		{
			setVisibility(View.VISIBLE);
			return;
		}
		animation.setDuration(animationDuration);
		animation.setAnimationListener(animationListener);
		startAnimation(animation);
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.openState = isOpen ? 1 : 0;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		isOpen = saved.openState == 1;
		// Restoring sets visibility straight away with no animation, so a closed panel comes back
		// as GONE.
		setVisibility(isOpen ? View.VISIBLE : View.GONE);
	}

	static class SavedState extends View.BaseSavedState
	{
		public static final Parcelable.Creator CREATOR =
			new SavedStateCreator();

		int openState;

		SavedState(Parcelable superState)
		{
			super(superState);
		}

		private SavedState(Parcel in)
		{
			super(in);
			openState = in.readInt();
		}

		/**
		 * The byte argument only selects this overload; it lets other classes in the package read
		 * a SavedState from a parcel, since the one-argument parcel constructor is private.
		 */
		SavedState(Parcel in, byte marker)
		{
			this(in);
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			// Written after the super state, in the same order the parcel constructor reads it.
			out.writeInt(openState);
		}
	}
}
