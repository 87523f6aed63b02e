/*
 * Single check that ShareVisibilityDelegate consults for its isVisible answer.
 */
package com.mivorio.dev393814.app373622;

public interface VisibilityCondition {
	public abstract boolean isVisible();
}
