/*
 * Declares one operation that accepts an EmployeeResetRequest and returns nothing.
 */
package io.atwork.organization.api;

public interface EmployeeResetService {
    /**
     * 重置员工信息，包括账号，账号密码，邮箱，手机号等
     * @param employeeResetRequest EmployeeResetRequest
     */
    void reset(EmployeeResetRequest employeeResetRequest);
}
