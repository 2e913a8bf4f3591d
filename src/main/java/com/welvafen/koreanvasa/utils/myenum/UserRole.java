/*
 * User roles mapped by getValue to 0, 1 and 2, the same numbers found in RoleList's int arrays.
 */
package com.welvafen.koreanvasa.utils.myenum;

public enum UserRole {

    STUDENT(0),
    INSTITUTE(1),
    ADMIN(2);

    private final int id;

    private UserRole(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }

}
