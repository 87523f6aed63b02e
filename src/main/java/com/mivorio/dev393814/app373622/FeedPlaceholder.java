/*
 * Declares an empty final class with no members of its own.
 */
package com.mivorio.dev393814.app373622;

public final class FeedPlaceholder {
}
