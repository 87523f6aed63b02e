/*
 * Horizontal swipe direction, using NONE when there is no swipe.
 */
package com.mivorio.dev393814.app373622;

enum SwipeDirection {
	NONE, LEFT, RIGHT
}
