/*
 * Four playback states, from Stopped through Preparing to Playing or Paused.
 */
package com.mivorio.dev393814.app373622;

enum PlaybackState {
	Stopped, Preparing, Playing, Paused
}
