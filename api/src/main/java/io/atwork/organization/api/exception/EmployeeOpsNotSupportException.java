/*
 * Unlike the fixed-code employee exceptions, the caller supplies the error code. Each of the six
 * constructors passes it, with any cause and parameters, unchanged to OrganizationException.
 */
package io.atwork.organization.api.exception;

import java.util.List;

public class EmployeeOpsNotSupportException extends OrganizationException{
    private static final long serialVersionUID = 9063679218186146692L;

    public EmployeeOpsNotSupportException(String errorCode) {
        super(errorCode);
    }

    public EmployeeOpsNotSupportException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    /**
     * A call with only the code string resolves to the one-argument constructor, so this form runs
     * only when extra arguments follow.
     */
    public EmployeeOpsNotSupportException(String errorCode, Object ... params) {
        super(errorCode, params);
    }

    public EmployeeOpsNotSupportException(String errorCode, List<Object> params) {
        super(errorCode, params);
    }

    public EmployeeOpsNotSupportException(String errorCode, Throwable cause, Object ... params) {
        super(errorCode, cause, params);
    }

    public EmployeeOpsNotSupportException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause, params);
    }
}
