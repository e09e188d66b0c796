/*
 * Program entry point whose main method creates one Organization through its static
 * random-creation factory method.
 */
package cz.lantemex.jat2018.cv4v2;

import java.util.logging.Logger;

public class JaxbExample {

    private static Logger LOG = Logger.getLogger(JaxbExample.class.getName());

    public static void main(String[] args) {

        Organization o = Organization.createRandomOrganization();
    }
}
