/*
 * Callback interface whose implementations receive PositionEvent instances through onEvent.
 */
package io.atwork.organization.spi;

public interface PositionListener {

	void onEvent(PositionEvent event);

}
