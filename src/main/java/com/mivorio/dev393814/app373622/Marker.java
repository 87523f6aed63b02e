/*
 * Empty marker interface that declares no methods.
 */
package com.mivorio.dev393814.app373622;

public abstract interface Marker {
}
