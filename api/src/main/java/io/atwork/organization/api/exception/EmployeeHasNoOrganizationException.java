/*
 * Fixes the error code "23105" in every constructor and forwards an optional cause and message
 * parameters, given as an array or a List, to OrganizationException.
 */
package io.atwork.organization.api.exception;

import java.util.List;

public class EmployeeHasNoOrganizationException extends OrganizationException{

    private static final long serialVersionUID = 8127001015279784258L;

    public EmployeeHasNoOrganizationException() {
        super("23105");
    }

    public EmployeeHasNoOrganizationException(Throwable cause) {
        super("23105", cause);
    }

    public EmployeeHasNoOrganizationException(Object ... params) {
        super("23105", params);
    }

    /**
     * A List<Object> argument binds here, but a list of a narrower type such as List<String> does
     * not match and falls to the varargs form as one element.
     */
    public EmployeeHasNoOrganizationException(List<Object> params) {
        super("23105", params);
    }

    public EmployeeHasNoOrganizationException(Throwable cause, Object ... params) {
        super("23105", cause, params);
    }

    public EmployeeHasNoOrganizationException(Throwable cause, List<Object> params) {
        super("23105", cause, params);
    }
}
