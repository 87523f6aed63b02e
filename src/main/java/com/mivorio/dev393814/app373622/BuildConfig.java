package com.mivorio.dev393814.app373622;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
