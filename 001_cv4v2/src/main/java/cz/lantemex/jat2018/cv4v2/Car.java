/*
 * Holds a car's one color, set when the car is made.
 */
package cz.lantemex.jat2018.cv4v2;

public class Car {

    private CarColor color;

    Car(CarColor color) {
        this.color = color;
    }

    public CarColor getColor() {
        return color;
    }
}
