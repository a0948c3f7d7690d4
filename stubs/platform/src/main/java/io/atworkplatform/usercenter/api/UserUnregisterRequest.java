/* Stand-in for the platform's user center (not served by any registry): a request removing a user. */
package io.atworkplatform.usercenter.api;

public final class UserUnregisterRequest {

    private final String tenantId;
    private final String username;

    public UserUnregisterRequest(String tenantId, String username) {
        this.tenantId = tenantId;
        this.username = username;
    }

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }
}
