// Stand-in for the ad SDK's user settings: it keeps the targeting that it is told.
package com.appodeal.ads;

/**
 * Stores each targeting value it is given and returns it unchanged from the matching getter, with
 * no checks.
 */
public class UserSettings {
    private String gender;
    private int age;
    private String alcohol;
    private String smoking;
    private String interests;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setAlcohol(String alcohol) {
        this.alcohol = alcohol;
    }

    public String getAlcohol() {
        return alcohol;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getInterests() {
        return interests;
    }
}
