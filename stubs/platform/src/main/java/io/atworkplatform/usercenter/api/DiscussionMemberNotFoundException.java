/* Stand-in for the platform's discussions (not served by any registry): thrown when a member is not in a discussion. */
package io.atworkplatform.usercenter.api;

public class DiscussionMemberNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DiscussionMemberNotFoundException(String message) {
        super(message);
    }
}
