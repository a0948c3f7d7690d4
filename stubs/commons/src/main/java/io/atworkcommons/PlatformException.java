package io.atworkcommons;

import java.util.List;

/**
 * Stand-in for the platform commons' base exception (not served by any registry): an unchecked
 * exception carrying an error code and its message parameters.
 */
public class PlatformException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    private final Object[] params;

    public PlatformException(String errorCode) {
        this(errorCode, (Throwable) null);
    }

    public PlatformException(String errorCode, Throwable cause) {
        this(errorCode, cause, new Object[0]);
    }

    public PlatformException(String errorCode, Object... params) {
        this(errorCode, null, params);
    }

    public PlatformException(String errorCode, List<Object> params) {
        this(errorCode, null, params.toArray());
    }

    public PlatformException(String errorCode, Throwable cause, List<Object> params) {
        this(errorCode, cause, params.toArray());
    }

    public PlatformException(String errorCode, Throwable cause, Object... params) {
        super(errorCode, cause);
        this.errorCode = errorCode;
        this.params = params;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object[] getParams() {
        return params;
    }
}
