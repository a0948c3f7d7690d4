/*
 * Raises the fixed error code "23101", and each constructor forwards an optional cause and message
 * parameters to the OrganizationException overload of the same shape.
 */
package io.atwork.organization.api.exception;

import java.util.List;

/**
 * 组织机构未找到的异常
 *
 */
public class OrganizationNotFountException extends OrganizationException{
    private static final long serialVersionUID = -4905874955540780907L;

    public OrganizationNotFountException() {
        super("23101");
    }

    public OrganizationNotFountException(Throwable cause) {
        super("23101", cause);
    }

    /**
     * A lone Throwable or List<Object> argument binds to its own overload instead; any other
     * single argument arrives here as the only parameter.
     */
    public OrganizationNotFountException(Object ... params) {
        super("23101", params);
    }

    public OrganizationNotFountException(List<Object> params) {
        super("23101", params);
    }

    public OrganizationNotFountException(Throwable cause, Object ... params) {
        super("23101", cause, params);
    }

    public OrganizationNotFountException(Throwable cause, List<Object> params) {
        super("23101", cause, params);
    }

}
