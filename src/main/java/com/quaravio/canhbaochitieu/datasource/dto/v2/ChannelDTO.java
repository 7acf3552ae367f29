/*
 * Mutable holder for one channel. Only the implicit no-argument constructor exists, so id, key,
 * name and the default flag are all assigned through setters.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

/**
 * A sales channel; isDefault marks the user's default channel.
 */
public class ChannelDTO {

    /**
     * Primitive long, so a channel built without setId has id 0 rather than null.
     */
    private long id;
    private String key;
    private String name;
    private boolean isDefault;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
