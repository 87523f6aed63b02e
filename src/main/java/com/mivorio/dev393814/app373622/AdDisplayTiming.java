/*
 * Lists five timing choices for running work around showing an ad.
 */
package com.mivorio.dev393814.app373622;

public enum AdDisplayTiming {
	RUN_BEFORE_SHOWING,
	RUN_AFTER_SHOWING,
	RUN_ON_CLOSED,
	RUN_ON_CLOSED_OR_FAILED,
	HANDLED_BY_SUBCLASS
}
