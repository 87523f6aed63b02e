/*
 * Declares no members of its own; it only extends ClassNameProvider.
 */
package com.mivorio.dev393814.app373622;

public interface AdCallback extends ClassNameProvider
{
}
