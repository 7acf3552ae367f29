package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;

/**
 * One typed block of a dashboard or chart list. type is a ServiceType name (or "UNKNOWN") and
 * tells which payload class data holds; ItemServiceDeserializer reads the block's "type",
 * "blockId", "id" and "data" keys into it. onComment is the local flag for comment mode.
 */
public class BaseItemService implements Serializable {

    private String id;
    private String blockId;
    private String type;
    private String name;
    private Object data;
    private boolean onComment;

    public void setId(String id) {
        this.id = id;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isOnComment() {
        return onComment;
    }

    public void setOnComment(boolean onComment) {
        this.onComment = onComment;
    }
}
