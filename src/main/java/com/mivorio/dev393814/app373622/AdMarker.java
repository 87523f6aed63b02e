/*
 * Empty interface: implementing it adds no methods and no behavior.
 */
package com.mivorio.dev393814.app373622;

public interface AdMarker
{
}
