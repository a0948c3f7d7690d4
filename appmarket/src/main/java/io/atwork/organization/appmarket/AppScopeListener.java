/*
 * Forwards employee position changes and dismissals to the app service as subscriber sync requests
 * keyed by the employee's account name. onEvent drops other event types and events without an
 * employee, then calls both handlers, each of which returns early unless the event type is its
 * own, so only the matching one acts. Exceptions from either handler are printed and logged, not
 * rethrown.
 */
package io.atwork.organization.appmarket;

import static io.atwork.organization.spi.EmployeeEvent.Type.FIRED;
import static io.atwork.organization.spi.EmployeeEvent.Type.POSITION_CHANGED;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import io.atwork.appmarket.api.AppService;
import io.atwork.appmarket.api.SubscriberSyncRequest;
import io.atwork.organization.domain.Employee;
import io.atwork.organization.spi.EmployeeEvent;
import io.atwork.organization.spi.EmployeeListener;
import io.atworkcommons.logging.Loggers;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AppScopeListener implements EmployeeListener {

    private AppService appService;

    public AppScopeListener(AppService appService) {
        this.appService = appService;
    }

    @Override
    public void onEvent(EmployeeEvent event) {
        if (!accept(event)) return;
        Employee employee = event.employee();
        if (employee == null) {
            return;
        }
        try {
            Loggers.me().warn(getClass(), "appService[{}]", appService);
            doPositionChangedOps(event);
            doEmployeeFiredOps(event);
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.me().warn(getClass(), "fire event [{}] occur a error!", event);
        }
    }

    private void doPositionChangedOps(EmployeeEvent event) {
        if (event.type() != POSITION_CHANGED) return;
        Employee employee = event.employee();
        final String pathsStr = event.moreInfo("paths");
        Loggers.me().warn(getClass(), "pathsStr[{}]", pathsStr);
        if (StringUtils.isBlank(pathsStr)) return;
        // Splits the comma-separated "paths" info, trimming entries and dropping empty ones, so "
        // a, ,b " becomes [a, b].
        final List<String> paths = Splitter.on(",").trimResults().omitEmptyStrings().splitToList(pathsStr);
        Loggers.me().warn(getClass(), "paths[{}]", paths);
        // The paths are copied into a new ArrayList and sent with the flag false, unlike the
        // dismissal request below.
        appService.subscriberSync(new SubscriberSyncRequest(Lists.newArrayList(paths), employee.accountName(), false));
    }

    private void doEmployeeFiredOps(EmployeeEvent event) {
        if (event.type() != FIRED) return;
        Employee employee = event.employee();
        // No paths are sent here; the request holds only the account name, with the flag true.
        appService.subscriberSync(new SubscriberSyncRequest(employee.accountName(), true));
    }

    private boolean accept(EmployeeEvent event) {
        return event.type() == POSITION_CHANGED || event.type() == FIRED;
    }
}
