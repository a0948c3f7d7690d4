/*
 * Pairs an account name with its credential value; PlatformUserProvider.register passes both into
 * the registration request's credentials.
 */
package io.atwork.organization.usercenter;

public final class Credential {
    private String account;
    private String credential;

    public Credential(String account, String credential) {
        this.account = account;
        this.credential = credential;
    }

    public String account() {
        return account;
    }

    public String credential() {
        return credential;
    }
}
