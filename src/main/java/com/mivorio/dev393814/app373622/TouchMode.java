/*
 * The five touch modes: Center, Move, Zoom, Layout and Reset.
 */
package com.mivorio.dev393814.app373622;

public enum TouchMode {
	Center, Move, Zoom, Layout, Reset

}
