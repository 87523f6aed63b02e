/*
 * Empty final class with no fields or methods.
 */
package com.mivorio.dev393814.app373622;

public final class Placeholder {
}
