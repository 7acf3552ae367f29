package com.quaravio.canhbaochitieu.datasource.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for one area group. The key is the generated _idGen; id is the group's own id and
 * may be null. defaultGroup "1" marks the default group.
 */
@Entity
public class GroupForArea {

    @PrimaryKey(autoGenerate = true)
    private int _idGen;

    private Integer id;
    private String name;
    private String code;
    private String defaultGroup;

    public int get_idGen() {
        return _idGen;
    }

    public void set_idGen(int _idGen) {
        this._idGen = _idGen;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDefaultGroup() {
        return defaultGroup;
    }

    public void setDefaultGroup(String defaultGroup) {
        this.defaultGroup = defaultGroup;
    }
}
