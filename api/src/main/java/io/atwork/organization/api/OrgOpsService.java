/*
 * Declares the write operations on organizations and employees: creating, importing and updating
 * organizations; hiring, updating and firing employees; and moving employees into or out of
 * organizations. Most operations take a single request object. hireEmployee, importEmployee and
 * one updateEmployee overload also take a list of position requests.
 */
package io.atwork.organization.api;

import java.util.List;

/**
 * Organization operation service interface.
 * Import, create, edit, dismiss for organization;
 * hire, update, fire for employee;
 * employee join/quit department, group
 */
public interface OrgOpsService {
    /**
     * Interface fields are implicitly public static final, so this is a shared constant.
     */
    String PASSWORD = "password";

    Long createOrg(OrgCreateRequest request);

    Long importOrg(OrgCreateRequest request);

    void updateOrg(OrgUpdateRequest request);

    @Deprecated
    void changeParent(OrgAssignRequest request, Long parentOrgId);

    ImportEmployeeResult importEmployee(EmployeeCreateRequest request, List<PositionCreateRequest> positions);

    Long hireEmployee(EmployeeCreateRequest request, List<PositionCreateRequest> positions);

    void avatar(EmployeeAvatarResetRequest request);

    void updateEmployee(EmployeeUpdateRequest request);

    void updateEmployee(EmployeeUpdateRequest employeeUpdateRequest, List<PositionCreateRequest> positions);

    void dismissOrg(OrgDismissRequest request);

    void fireEmployee(EmployeeFireRequest request);

    void join(OrgJoinRequest orgJoinRequest);

    void leave(OrgLeaveRequest request);
}
