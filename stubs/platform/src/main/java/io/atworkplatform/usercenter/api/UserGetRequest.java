/* Stand-in for the platform's user center (not served by any registry): a request reading a user. */
package io.atworkplatform.usercenter.api;

public final class UserGetRequest {

    private final String tenantId;
    private final String username;

    public UserGetRequest(String tenantId, String username) {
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
