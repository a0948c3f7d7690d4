/* Stand-in for the platform's message center (not served by any registry): a request to store a message for its owner. */
package io.atworkplatform.msgcenter.api;

import java.io.Serializable;

public final class MessageStoreRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String type;
    private final String tenantId;
    private final String owner;
    private final Message message;

    private MessageStoreRequest(Builder builder) {
        this.type = builder.type;
        this.tenantId = builder.tenantId;
        this.owner = builder.owner;
        this.message = builder.message;
    }

    public static Builder offlineType() {
        return new Builder("offline");
    }

    public String type() {
        return type;
    }

    public String tenantId() {
        return tenantId;
    }

    public String owner() {
        return owner;
    }

    public Message message() {
        return message;
    }

    public static final class Builder {

        private final String type;
        private String tenantId;
        private String owner;
        private Message message;

        private Builder(String type) {
            this.type = type;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public Builder message(Message message) {
            this.message = message;
            return this;
        }

        public MessageStoreRequest build() {
            return new MessageStoreRequest(this);
        }
    }
}
