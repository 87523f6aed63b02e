/*
 * Class whose private constructor is reached only through its package-visible byte constructor.
 */
package com.mivorio.dev393814.app373622;

public final class PrivateConstructorMarker {
	/* synthetic */ PrivateConstructorMarker(byte b) {
		this();
	}

	private PrivateConstructorMarker() {
	}
}
