/*
 * Gives each thread its own HashMap inside a SoftReference, which the collector may clear under
 * memory pressure.
 */
package com.mivorio.dev393814.app373622;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftHashMapThreadLocal extends ThreadLocal {
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
