/*
 * Builds organizations with a random name, persons and cars. Each value comes from fixed name
 * arrays or enum constants, drawn through one shared Random.
 */
package cz.lantemex.jat2018.cv4v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Organization {

    private static Random random = new Random();
    private static final String[] NAMES = { "David", "Jan", "Kuba", "Noe" };
    private static final String[] ORGANIZATION_NAMES = { "Alfa", "Beta", "Gama", "Delta" };

    private String name;
    private List<Person> persons = new ArrayList<>();
    private List<Car> cars = new ArrayList<>();

    Organization(String name) {
        this.name = name;
    }

    /**
     * Picks one element uniformly; an empty array would make nextInt throw.
     */
    private static <T> T getRandom(T[] values) {
        return values[random.nextInt(values.length)];
    }

    /**
     * A random name, one to five persons and one to five cars.
     */
    public static Organization createRandomOrganization() {
        Organization o = new Organization(getRandom(ORGANIZATION_NAMES));
        // nextInt(5) gives 0 to 4 and the loop counts down to 0 inclusive, so 0 yields one person
        // and 4 yields five; the car loop below works the same way.
        for (int i = random.nextInt(5); i >= 0; i--) {
            o.persons.add(new Person(getRandom(NAMES), getRandom(Gender.values())));
        }
        for (int i = random.nextInt(5); i >= 0; i--) {
            o.cars.add(new Car(getRandom(CarColor.values())));
        }
        return o;
    }

    public String getName() {
        return name;
    }

    public List<Person> getPersons() {
        // Returns the field itself, so changes by a caller alter this organization.
        return persons;
    }

    public List<Car> getCars() {
        return cars;
    }
}
