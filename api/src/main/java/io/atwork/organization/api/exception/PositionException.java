/*
 * Carries a caller-chosen error code as an OrganizationException, without any cause or parameters.
 */
package io.atwork.organization.api.exception;

public class PositionException extends OrganizationException{

    private static final long serialVersionUID = 4650947527545751164L;

    public PositionException(String errorCode) {
        super(errorCode);
    }
}
