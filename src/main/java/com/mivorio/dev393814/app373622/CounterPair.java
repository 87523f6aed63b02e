/*
 * Holds two package-visible static int counters, both zero until assigned.
 */
package com.mivorio.dev393814.app373622;

public final class CounterPair {
	static int counterA;
	static int counterB;
}
