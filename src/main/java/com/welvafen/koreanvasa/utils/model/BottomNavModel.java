package com.welvafen.koreanvasa.utils.model;

/**
 * A bottom navigation entry: its id is a nav graph destination, and role lists the user roles
 * that see it.
 */
public class BottomNavModel {
    private final String title;
    private final int id;
    private final int icon;
    private final int[] role;

    public BottomNavModel(String title, int id, int icon, int[] role) {
        this.title = title;
        this.id = id;
        this.icon = icon;
        this.role = role;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public int[] getRole() {
        return role;
    }
}
