/*
 * Defines exactly two gender values, MALE and FEMALE, carrying no extra data.
 */
package cz.lantemex.jat2018.cv4v2;

public enum Gender {

    MALE, FEMALE
}
