/*
 * Callback interface whose implementations receive EmployeeEvent instances through onEvent.
 */
package io.atwork.organization.spi;

public interface EmployeeListener {

	void onEvent(EmployeeEvent event);

}
