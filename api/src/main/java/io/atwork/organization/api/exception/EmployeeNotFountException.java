/*
 * Raises the fixed error code "23103" and forwards any cause and message parameters unchanged to
 * the OrganizationException constructor of the same shape.
 */
package io.atwork.organization.api.exception;

import java.util.List;

public class EmployeeNotFountException extends OrganizationException{

    private static final long serialVersionUID = -4905874955540780907L;

    public EmployeeNotFountException() {
        super("23103");
    }

    public EmployeeNotFountException(Throwable cause) {
        super("23103", cause);
    }

    public EmployeeNotFountException(Object ... params) {
        super("23103", params);
    }

    public EmployeeNotFountException(List<Object> params) {
        super("23103", params);
    }

    /**
     * Arguments after the cause become the params array; a call with only a cause still picks the
     * single-Throwable constructor.
     */
    public EmployeeNotFountException(Throwable cause, Object ... params) {
        super("23103", cause, params);
    }

    public EmployeeNotFountException(Throwable cause, List<Object> params) {
        super("23103", cause, params);
    }
}
