/*
 * Runs JaxbExample.main with an empty argument array. It then checks that a randomly built
 * organization has a name and at least one person and one car, with no null field in any of them.
 */
package cz.lantemex.jat2018.cv4v2;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

class JaxbExampleTest {

    @Test
    void mainBuildsARandomOrganization() {
        JaxbExample.main(new String[0]);

        Organization o = Organization.createRandomOrganization();
        assertNotNull(o.getName());
        assertFalse(o.getPersons().isEmpty());
        for (Person p : o.getPersons()) {
            assertNotNull(p.getName());
            assertNotNull(p.getGender());
        }
        assertFalse(o.getCars().isEmpty());
        for (Car c : o.getCars()) {
            assertNotNull(c.getColor());
        }
    }
}
