/*
 * Three states, NONE, DOWN and UP, that AdView.show receives with its parent.
 */
package com.mivorio.dev393814.app373622;

public enum AdInfo
{
    NONE,
    DOWN,
    UP
}
