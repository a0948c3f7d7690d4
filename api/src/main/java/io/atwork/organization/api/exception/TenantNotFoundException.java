/*
 * Raises the fixed error code "20401", optionally with a cause and parameters. It extends
 * PlatformException directly, so handlers that catch OrganizationException do not catch it.
 */
package io.atwork.organization.api.exception;

import io.atworkcommons.PlatformException;

import java.util.List;

public class TenantNotFoundException extends PlatformException{
    private static final long serialVersionUID = 2329643778535962528L;

    public TenantNotFoundException(){
        super("20401");
    }

    public TenantNotFoundException(Throwable cause) {
        super("20401", cause);
    }

    /**
     * A lone List<Object> argument goes to the List overload instead; other single arguments land
     * here as the only parameter.
     */
    public TenantNotFoundException(Object ... params) {
        super("20401", params);
    }

    public TenantNotFoundException(List<Object> params) {
        super("20401", params);
    }

    public TenantNotFoundException(Throwable cause, Object ... params) {
        super("20401", cause, params);
    }

    public TenantNotFoundException(Throwable cause, List<Object> params) {
        super("20401", cause, params);
    }
}
