package com.torrarex.chatlib.mbi.dto;

/**
 * One chart item of a chat-bot answer. The "type" field names a ServiceType and decides the
 * class of data; ItemServiceDeserializer fills it.
 */
public class BaseItemService {

    private String id;

    private String blockId;

    private String type;

    private Object data;

    public String getId() {
        return id;
    }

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
