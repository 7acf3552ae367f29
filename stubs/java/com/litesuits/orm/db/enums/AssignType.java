// Stand-in for LiteOrm's AssignType (com.litesuits:orm): how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /**
     * SQLite assigns the key on insert when the field holds 0 or null; the new key is written back.
     */
    AUTO_INCREMENT
}
