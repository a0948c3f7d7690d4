/* Stand-in for the platform's user center (not served by any registry): a task posting a message to clients. */
package io.atworkplatform.usercenter.schdcenter;

import io.atworkplatform.msgcenter.api.Message;
import io.atworkplatform.schdcenter.api.Task;

import java.util.Arrays;

public final class PostTask implements Task {

    private static final long serialVersionUID = 1L;

    private final String tenantId;
    private final String[] clientIds;
    private final Message message;

    private PostTask(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientIds = builder.clientIds == null ? new String[0] : builder.clientIds.clone();
        this.message = builder.message;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String tenantId() {
        return tenantId;
    }

    public String[] clientIds() {
        return clientIds.clone();
    }

    public Message message() {
        return message;
    }

    @Override
    public String toString() {
        return "PostTask{tenantId=" + tenantId + ", clientIds=" + Arrays.toString(clientIds)
                + ", message=" + message + "}";
    }

    public static final class Builder {

        private String tenantId;
        private String[] clientIds;
        private Message message;

        private Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientIds(String[] clientIds) {
            this.clientIds = clientIds;
            return this;
        }

        public Builder message(Message message) {
            this.message = message;
            return this;
        }

        public PostTask build() {
            return new PostTask(this);
        }
    }
}
