/*
 * Holds a person's name and gender, both set only by the package-private constructor and read
 * through getters.
 */
package cz.lantemex.jat2018.cv4v2;

public class Person {

    private String name;
    private Gender gender;

    Person(String name, Gender gender) {
        this.name = name;
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public Gender getGender() {
        return gender;
    }
}
