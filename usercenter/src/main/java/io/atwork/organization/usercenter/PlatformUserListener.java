/*
 * Turns employee lifecycle events into calls on the user provider: a hire registers the employee
 * with a credential, an update resets the profile, and a firing unregisters the employee. The
 * listener keeps no state beyond the provider given at construction.
 */
package io.atwork.organization.usercenter;

import io.atwork.organization.api.OrgOpsService;
import io.atwork.organization.spi.EmployeeEvent;
import io.atwork.organization.spi.EmployeeListener;

public final class PlatformUserListener implements EmployeeListener {
    private final PlatformUserProvider provider;

    public PlatformUserListener(PlatformUserProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onEvent(EmployeeEvent event) {

        // Other event types are ignored.
        switch (event.type()) {

            case HIRED: {
                // The account name doubles as the login; the password comes only from the event's
                // "password" extra.
                provider.register(event.employee(), new Credential(
                        event.employee().accountName(),
                        event.moreInfo(OrgOpsService.PASSWORD)
                ));
                break;
            }

            case UPDATED: {
                // Only the employee is forwarded here; the event's extras are not passed on.
                provider.resetProfile(event.employee());
                break;
            }

            case FIRED: {
                // Firing passes only the employee, with no credential or extras.
                provider.unregister(event.employee());
                break;
            }

            default: break;
        }
    }
}
