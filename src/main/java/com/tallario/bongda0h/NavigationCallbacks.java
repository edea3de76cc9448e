/*
 * Callback that reacts to a navigation drawer item being selected by its position.
 */
package com.tallario.bongda0h;

public interface NavigationCallbacks {
	void selectItem(int position);
}
