// Stand-in for LiteOrm's Relation (com.litesuits:orm): the kind of a @Mapping relation.
package com.litesuits.orm.db.enums;

public enum Relation {
    OneToMany,
    OneToOne
}
