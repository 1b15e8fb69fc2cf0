// Stand-in for RongCloud's TextMessage (not served by any registry): a text message's content.
package io.rong.imlib.model;

public class TextMessage extends MessageContent {
    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
