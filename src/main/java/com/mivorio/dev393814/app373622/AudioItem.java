package com.mivorio.dev393814.app373622;

// Shell until the controls issue.
public class AudioItem {
	AudioItem(byte marker) {
	}
}
