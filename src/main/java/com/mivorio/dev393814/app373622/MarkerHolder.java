/*
 * Holds one shared PrivateConstructorMarker instance built through its byte constructor.
 */
package com.mivorio.dev393814.app373622;

final class MarkerHolder {
	public static final PrivateConstructorMarker INSTANCE = new PrivateConstructorMarker((byte) 0);
}
