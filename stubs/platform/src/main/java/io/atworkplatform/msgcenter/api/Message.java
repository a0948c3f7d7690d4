/* Stand-in for the platform's message center (not served by any registry): a message with a string body. */
package io.atworkplatform.msgcenter.api;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String type;
    private final String from;
    private final String to;
    private final Map<String, String> body;

    private Message(Builder builder) {
        this.type = builder.type;
        this.from = builder.from;
        this.to = builder.to;
        this.body = Collections.unmodifiableMap(new LinkedHashMap<>(builder.body));
    }

    public static Builder noticeType() {
        return new Builder("notice");
    }

    public String type() {
        return type;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public Map<String, String> body() {
        return body;
    }

    @Override
    public String toString() {
        return "Message{type=" + type + ", from=" + from + ", to=" + to + ", body=" + body + "}";
    }

    public static final class Builder {

        private final String type;
        private final Map<String, String> body = new LinkedHashMap<>();
        private String from;
        private String to;

        private Builder(String type) {
            this.type = type;
        }

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder to(String to) {
            this.to = to;
            return this;
        }

        public Builder body(String key, String value) {
            body.put(key, value);
            return this;
        }

        public Message build() {
            return new Message(this);
        }
    }
}
