/*
 * Holds one chat line as the list shows it: sender display name, text, action code, role and IM
 * id. It also keeps a mutable silenced flag, which the adapter toggles to show a silence icon.
 * Equality uses only name, content and action, so two lines match even if their role, IM id or
 * flag differ.
 */
package com.zalbevia.teacher.live.chat;

/**
 * 直播聊天消息
 */
public class LiveMessage {

    /**
     * This is local UI state, never read from the wire; it starts false and is flipped by
     * SilenceToggleListener.
     */
    private boolean silenced;
    private String name;
    private String content;
    private int userAction;
    private int roleType;
    private String imId;

    public LiveMessage(String name, String content, int userAction, int roleType, String imId) {
        this.name = name;
        this.content = content;
        this.userAction = userAction;
        this.roleType = roleType;
        this.imId = imId;
    }

    /**
     * Leaves every field null or zero.
     */
    public LiveMessage() {
    }

    public boolean getSilenced() {
        return silenced;
    }

    public void setSilenced(boolean silenced) {
        this.silenced = silenced;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getImId() {
        return imId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public int getUserAction() {
        return userAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveMessage)) return false;

        LiveMessage that = (LiveMessage) o;

        if (getUserAction() != that.getUserAction()) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return getContent() != null ? getContent().equals(that.getContent()) : that.getContent() == null;

    }

    /**
     * Mixes the same three fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getUserAction();
        return result;
    }
}
