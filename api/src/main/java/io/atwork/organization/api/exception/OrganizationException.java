/*
 * Carries a caller-chosen error code into PlatformException, with an optional cause and message
 * parameters given as varargs or a List. Every exception here except TenantNotFoundException
 * extends this class, so catching it covers those but not tenant lookups.
 */
package io.atwork.organization.api.exception;

import io.atworkcommons.PlatformException;

import java.util.List;

public class OrganizationException extends PlatformException{
    private static final long serialVersionUID = 8064595037489077764L;

    public OrganizationException(String errorCode) {
        super(errorCode);
    }

    public OrganizationException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    /**
     * The Throwable or List constructors win over this one whenever the single extra argument
     * matches their parameter type.
     */
    public OrganizationException(String errorCode, Object... params) {
        super(errorCode, params);
    }

    public OrganizationException(String errorCode, List<Object> params) {
        super(errorCode, params);
    }

    public OrganizationException(String errorCode, Throwable cause, Object... params) {
        super(errorCode, cause, params);
    }

    public OrganizationException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause, params);
    }
}
