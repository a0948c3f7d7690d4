/*
 * Lets the caller choose the error code for an organization operation and passes it, with any
 * cause and message parameters, unchanged to the OrganizationException constructor of the same
 * shape.
 */
package io.atwork.organization.api.exception;

import java.util.List;

public class OrgOpsNotSupportException extends OrganizationException{
    private static final long serialVersionUID = 9063679218186146692L;

    public OrgOpsNotSupportException(String errorCode) {
        super(errorCode);
    }

    /**
     * A Throwable second argument resolves here ahead of the varargs overload, so it is treated as
     * the cause rather than as a message parameter.
     */
    public OrgOpsNotSupportException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public OrgOpsNotSupportException(String errorCode, Object ... params) {
        super(errorCode, params);
    }

    public OrgOpsNotSupportException(String errorCode, List<Object> params) {
        super(errorCode, params);
    }

    public OrgOpsNotSupportException(String errorCode, Throwable cause, Object ... params) {
        super(errorCode, cause, params);
    }

    public OrgOpsNotSupportException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause, params);
    }
}
