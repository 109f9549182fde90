/*
 * A value type of four ints. Equality, hashing and cloning all work on exactly those four, so an
 * edited clone compares unequal to its original once any field differs.
 */
package com.meizu.account.ui.login;

import java.util.Objects;

/**
 * Age, gender, height and weight as the watch settings receive them.
 */
public class UserInfo implements Cloneable {
    private int age;
    private int gender;
    private int height;
    private int weight;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public UserInfo clone() {
        try {
            // Object.clone copies the four ints; that is a full copy here because there are no
            // reference fields.
            return (UserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails this test and gives false; instances of subclasses can still
        // compare equal.
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo other = (UserInfo) o;
        return age == other.age && gender == other.gender && height == other.height && weight == other.weight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(age, gender, height, weight);
    }

    @Override
    public String toString() {
        return "UserInfo{age=" + age + ", gender=" + gender + ", height=" + height + ", weight=" + weight + "}";
    }
}
