/*
 * Resets an employee's mobile and email. It first fetches the current record by tenant and account
 * name, then sends one full update request. That request copies the remaining fields from the
 * record, takes mobile and email from the reset request, and adds an "@reset" setting with value
 * true. The class-level @Transactional runs both steps in one transaction.
 */
package io.atwork.organization.engine;

import io.atwork.organization.api.EmployeeGetByAccountNameRequest;
import io.atwork.organization.api.EmployeeResetRequest;
import io.atwork.organization.api.EmployeeResetService;
import io.atwork.organization.api.EmployeeResponse;
import io.atwork.organization.api.EmployeeUpdateRequest;
import io.atwork.organization.api.OrgOpsService;
import io.atwork.organization.api.OrgQueryService;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public class EmployeeResetServiceImpl implements EmployeeResetService {

    private final OrgOpsService orgOpsService;

    private final OrgQueryService orgQueryService;

    public EmployeeResetServiceImpl(OrgOpsService orgOpsService, OrgQueryService orgQueryService) {
        this.orgOpsService = orgOpsService;
        this.orgQueryService = orgQueryService;
    }

    @Override
    public void reset(EmployeeResetRequest request) {

        // Reading the full record first is what lets the update below carry unchanged values for
        // every field that is not being reset.
        EmployeeResponse record = orgQueryService.getEmployee(new EmployeeGetByAccountNameRequest(request.tenantId(), request.employee()));

        // The request is built from scratch, so each field that should keep its value is copied
        // from record here; the "@reset" flag is added after the copied settings.
        orgOpsService.updateEmployee(EmployeeUpdateRequest.newBuilder(record.getTenantId(), record.getId())
                .mobile(request.mobile())
                .email(request.email())
                .name(record.getName())
                .sn(record.getSn())
                .gender(record.getGender())
                .avatar(record.getAvatar())
                .originalAvatar(record.getOriginalAvatar())
                .moreInfo(record.getMoreInfo())
                .settings(record.getSettings())
                .setting("@reset", true)
                .birthday(record.getBirthday())
                .sortOrder(record.getSortOrder())
                .build());

    }

}
