/*
 * Plain holder of one person's profile fields, with a getter and setter for each and no checks, so
 * every field is null or zero until its setter is called. The numeric fields are kept as raw ints
 * rather than enums. The snake_case field institute_role keeps that spelling in its accessor
 * names, getInstitute_role and setInstitute_role.
 */
package com.welvafen.koreanvasa.database.user;

/**
 * A user, student or institute as the server lists them. role and institute_role use the numbers
 * of UserRole.
 */
public class User {
    private String id;
    private String firstname;
    private String lastname;
    private String email;
    private String image;
    private String address;
    private String phone;
    /**
     * An int, unlike the boolean status of Question; nothing here fixes what its values mean.
     */
    private int status;
    private int role;
    /**
     * Kept apart from role, so one record carries two separate role numbers, read through separate
     * accessors.
     */
    private int institute_role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getInstitute_role() {
        return institute_role;
    }

    public void setInstitute_role(int institute_role) {
        this.institute_role = institute_role;
    }
}
