/*
 * Keeps ad-network panels in private static slots shared by every instance, forwards activity
 * start, pause and destroy events to whichever slots are filled, and on attachTo searches a
 * bounded index range for a panel to swap into a target view. Of the slots, only LeadBoltNetwork
 * is ever assigned, lazily inside attachTo. currentFallbackIndex is the shared position of that
 * search: each attachTo with a non-null view advances it by one, and release sets it back to 0. A
 * chosen panel gets this manager as its owner before its layout replaces the target view.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements PanelController {
	private static final boolean debugFlag = false;
	private static final boolean testFlag = false;
	/**
	 * Evaluates to 9 whether debugFlag yields 0 or 1, and is the highest index attachTo will try.
	 */
	private static final int maxFallbackIndex = Math.max(debugFlag ? 1 : 0, 9);
	/**
	 * Static, so the search position is shared by all instances and persists between attachTo
	 * calls until release runs.
	 */
	private static int currentFallbackIndex;
	private static DisabledAdView FirstNetwork;
	private static DisabledAdView SecondNetwork;
	private static DisabledAdView ThirdNetwork;
	private static DisabledAdView FourthNetwork;
	private static DisabledAdView FifthNetwork;
	private static DisabledAdView LeadBoltNetwork;
	private static DisabledAdView SixthNetwork;
	private static DisabledAdView SeventhNetwork;
	private static DisabledAdView EighthNetwork;
	private static DisabledAdView NinthNetwork;
	private static DisabledAdView TenthNetwork;
	private static DisabledAdView EleventhNetwork;
	private static DisabledAdView TwelfthNetwork;
	private static DisabledAdView ThirteenthNetwork;

	private static int slotC = -1, slotD = -1, slotE = -1, slotF = -1, slotG = -1, slotH = 0,
			slotI = -1, slotJ = -1, slotK = -1, slotL = -1, slotM = -1, slotN = -1, slotO = -1, slotP = -1,
			slotQ = -1, slotR = -1, slotS = -1, slotT = -1, slotU = -1, slotV = -1, slotW = -1, slotX = -1,
			slotY = -1, slotZ = -1, slotBigA = -1, slotBigB = -1, slotBigC = -1, slotBigD = -1;
	private static boolean loadedFlag;

	static void checkNetworks() {
		if (FirstNetwork != null) {
			DisabledAdView network = FirstNetwork;
		}
		if (SecondNetwork != null) {
			DisabledAdView network = SecondNetwork;
		}
		if (ThirdNetwork != null) {
			DisabledAdView network = ThirdNetwork;
		}
		if (FourthNetwork != null) {
			DisabledAdView network = FourthNetwork;
		}
		if (FifthNetwork != null) {
			DisabledAdView network = FifthNetwork;
		}
		if (LeadBoltNetwork != null) {
			DisabledAdView network = LeadBoltNetwork;
		}
		if (SixthNetwork != null) {
			DisabledAdView network = SixthNetwork;
		}
		if (SeventhNetwork != null) {
			DisabledAdView network = SeventhNetwork;
		}
		if (EighthNetwork != null) {
			DisabledAdView network = EighthNetwork;
		}
		if (NinthNetwork != null) {
			DisabledAdView network = NinthNetwork;
		}
		if (TenthNetwork != null) {
			DisabledAdView network = TenthNetwork;
		}
		if (EleventhNetwork != null) {
			DisabledAdView network = EleventhNetwork;
		}
		if (TwelfthNetwork != null) {
			DisabledAdView network = TwelfthNetwork;
		}
		if (ThirteenthNetwork != null) {
			DisabledAdView network = ThirteenthNetwork;
		}
	}

	static void clearNetworks() {
	}

	/**
	 * Forwards onDestroy to each non-null slot in declaration order; DisabledAdView keeps AdView's
	 * empty hook, so for it the call does nothing.
	 */
	static void dispatchActivityDestroy(Activity activity) {
		if (FirstNetwork != null)
			FirstNetwork.onDestroy(activity);
		if (SecondNetwork != null)
			SecondNetwork.onDestroy(activity);
		if (ThirdNetwork != null)
			ThirdNetwork.onDestroy(activity);
		if (FourthNetwork != null)
			FourthNetwork.onDestroy(activity);
		if (FifthNetwork != null)
			FifthNetwork.onDestroy(activity);
		if (LeadBoltNetwork != null)
			LeadBoltNetwork.onDestroy(activity);
		if (SixthNetwork != null)
			SixthNetwork.onDestroy(activity);
		if (SeventhNetwork != null)
			SeventhNetwork.onDestroy(activity);
		if (EighthNetwork != null)
			EighthNetwork.onDestroy(activity);
		if (NinthNetwork != null)
			NinthNetwork.onDestroy(activity);
		if (TenthNetwork != null)
			TenthNetwork.onDestroy(activity);
		if (EleventhNetwork != null)
			EleventhNetwork.onDestroy(activity);
		if (TwelfthNetwork != null)
			TwelfthNetwork.onDestroy(activity);
		if (ThirteenthNetwork != null)
			ThirteenthNetwork.onDestroy(activity);
	}

	/**
	 * Same fan-out as dispatchActivityDestroy but for onPause; empty slots are skipped, so calling
	 * this before any panel exists has no effect.
	 */
	static void dispatchActivityPause(Activity activity) {
		if (FirstNetwork != null)
			FirstNetwork.onPause(activity);
		if (SecondNetwork != null)
			SecondNetwork.onPause(activity);
		if (ThirdNetwork != null)
			ThirdNetwork.onPause(activity);
		if (FourthNetwork != null)
			FourthNetwork.onPause(activity);
		if (FifthNetwork != null)
			FifthNetwork.onPause(activity);
		if (LeadBoltNetwork != null)
			LeadBoltNetwork.onPause(activity);
		if (SixthNetwork != null)
			SixthNetwork.onPause(activity);
		if (SeventhNetwork != null)
			SeventhNetwork.onPause(activity);
		if (EighthNetwork != null)
			EighthNetwork.onPause(activity);
		if (NinthNetwork != null)
			NinthNetwork.onPause(activity);
		if (TenthNetwork != null)
			TenthNetwork.onPause(activity);
		if (EleventhNetwork != null)
			EleventhNetwork.onPause(activity);
		if (TwelfthNetwork != null)
			TwelfthNetwork.onPause(activity);
		if (ThirteenthNetwork != null)
			ThirteenthNetwork.onPause(activity);
	}

	/**
	 * Fan-out for activity start, delivered to each existing panel through onAttach.
	 */
	static void dispatchActivityStart(Activity activity) {
		if (FirstNetwork != null)
			FirstNetwork.onAttach(activity);
		if (SecondNetwork != null)
			SecondNetwork.onAttach(activity);
		if (ThirdNetwork != null)
			ThirdNetwork.onAttach(activity);
		if (FourthNetwork != null)
			FourthNetwork.onAttach(activity);
		if (FifthNetwork != null)
			FifthNetwork.onAttach(activity);
		if (LeadBoltNetwork != null)
			LeadBoltNetwork.onAttach(activity);
		if (SixthNetwork != null)
			SixthNetwork.onAttach(activity);
		if (SeventhNetwork != null)
			SeventhNetwork.onAttach(activity);
		if (EighthNetwork != null)
			EighthNetwork.onAttach(activity);
		if (NinthNetwork != null)
			NinthNetwork.onAttach(activity);
		if (TenthNetwork != null)
			TenthNetwork.onAttach(activity);
		if (EleventhNetwork != null)
			EleventhNetwork.onAttach(activity);
		if (TwelfthNetwork != null)
			TwelfthNetwork.onAttach(activity);
		if (ThirteenthNetwork != null)
			ThirteenthNetwork.onAttach(activity);
	}

	static void verifyNetworks() {
		if (FirstNetwork != null) {
			DisabledAdView network = FirstNetwork;
		}
		if (SecondNetwork != null) {
			DisabledAdView network = SecondNetwork;
		}
		if (ThirdNetwork != null) {
			DisabledAdView network = ThirdNetwork;
		}
		if (FourthNetwork != null) {
			DisabledAdView network = FourthNetwork;
		}
		if (FifthNetwork != null) {
			DisabledAdView network = FifthNetwork;
		}
		if (LeadBoltNetwork != null) {
			DisabledAdView network = LeadBoltNetwork;
		}
		if (SixthNetwork != null) {
			DisabledAdView network = SixthNetwork;
		}
		if (SeventhNetwork != null) {
			DisabledAdView network = SeventhNetwork;
		}
		if (EighthNetwork != null) {
			DisabledAdView network = EighthNetwork;
		}
		if (NinthNetwork != null) {
			DisabledAdView network = NinthNetwork;
		}
		if (TenthNetwork != null) {
			DisabledAdView network = TenthNetwork;
		}
		if (EleventhNetwork != null) {
			DisabledAdView network = EleventhNetwork;
		}
		if (TwelfthNetwork != null) {
			DisabledAdView network = TwelfthNetwork;
		}
		if (ThirteenthNetwork != null) {
			DisabledAdView network = ThirteenthNetwork;
		}
	}

	@Override
	public final void attachTo(Activity owner, View targetView) {
		// A null target view returns at once without advancing currentFallbackIndex.
		if (targetView != null) {
			// The shared index moves forward before the search, so each call starts one past where
			// the previous call started; after release the search begins at 1.
			int i = 1 + currentFallbackIndex;
			currentFallbackIndex = i;
			AdView panel;
			while (true) {
				// Once the index passes maxFallbackIndex the search ends with no panel.
				if (i > maxFallbackIndex) {
					panel = null;
					break;
				}
				// every index is skipped unless debugFlag is set and the index is -1
				if (!debugFlag || i != -1) {
					// Trace with debugFlag false: from currentFallbackIndex 0, i starts at 1,
					// climbs to 10, exceeds 9, and panel ends null, so nothing is bound.
					i++;
					continue;
				}
				// The LeadBolt panel is created once and then reused from its static slot.
				if (LeadBoltNetwork == null)
					LeadBoltNetwork = new DisabledAdView();
				panel = LeadBoltNetwork;
				break;
			}
			if (panel != null) {
				// Owner and shown are set before the view swap, so they stay set even if no
				// replacement view is produced.
				panel.owner = this;
				panel.shown = true;
			}
			if (panel != null) {
				// ViewReplacer swaps targetView for the panel's layout; bindView runs only on a
				// non-null replacement, and its boolean result is ignored.
				View replacement = ViewReplacer.replaceView(targetView, panel.getLayoutId());
				if (replacement != null) {
					panel.bindView(owner, replacement);
					return;
				}
			}
			return;
		}
	}

	@Override
	public final void release() {
		// Resets the shared search so the next attachTo starts again at index 1; the network slots
		// and their panels are kept.
		currentFallbackIndex = 0;
	}
}
