/*
 * Raises the fixed error code "23102" and forwards any cause and message parameters to
 * OrganizationException, with parameters taken either as varargs or as a List.
 */
package io.atwork.organization.api.exception;

import java.util.List;

public class OrganizationAlreadyExistsException  extends OrganizationException{
    private static final long serialVersionUID = -5717027162952241528L;

    public OrganizationAlreadyExistsException(){
        super("23102");
    }

    public OrganizationAlreadyExistsException(Throwable cause) {
        super("23102", cause);
    }

    /**
     * An empty call resolves to the no-argument constructor, so this one runs only when arguments
     * or an explicit array are given.
     */
    public OrganizationAlreadyExistsException(Object ... params) {
        super("23102", params);
    }

    public OrganizationAlreadyExistsException(List<Object> params) {
        super("23102", params);
    }

    public OrganizationAlreadyExistsException(Throwable cause, Object ... params) {
        super("23102", cause, params);
    }

    public OrganizationAlreadyExistsException(Throwable cause, List<Object> params) {
        super("23102", cause, params);
    }
}
