/*
 * Raises the fixed error code "23104", optionally with a cause, message parameters, or both. Each
 * constructor passes that code and its own arguments to the matching OrganizationException
 * constructor.
 */
package io.atwork.organization.api.exception;

import java.util.List;

public class EmployeeAlreadyExistsException extends OrganizationException{
    private static final long serialVersionUID = -6219899901498293969L;

    public EmployeeAlreadyExistsException(){
        super("23104");
    }

    /**
     * A lone Throwable argument binds here rather than to the varargs form, since Java tries
     * fixed-arity overloads first.
     */
    public EmployeeAlreadyExistsException(Throwable cause) {
        super("23104", cause);
    }

    public EmployeeAlreadyExistsException(Object ... params) {
        super("23104", params);
    }

    public EmployeeAlreadyExistsException(List<Object> params) {
        super("23104", params);
    }

    public EmployeeAlreadyExistsException(Throwable cause, Object ... params) {
        super("23104", cause, params);
    }

    public EmployeeAlreadyExistsException(Throwable cause, List<Object> params) {
        super("23104", cause, params);
    }
}
