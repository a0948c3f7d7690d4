/*
 * Callback interface whose implementations receive OrgEvent instances through onEvent.
 */
package io.atwork.organization.spi;

public interface OrgListener {

	void onEvent(OrgEvent event);

}
