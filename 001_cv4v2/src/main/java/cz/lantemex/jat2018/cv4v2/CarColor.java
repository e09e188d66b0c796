/*
 * Lists the car colours; each constant stores the java.awt.Color handed to its constructor, which
 * getColor returns.
 */
package cz.lantemex.jat2018.cv4v2;

import java.awt.Color;

public enum CarColor {

    RED(Color.RED),
    BLACK(Color.BLACK),
    BLUE(Color.BLUE),
    WHITE(Color.WHITE),
    GREEN(Color.GREEN),
    YELOW(Color.YELLOW);

    /**
     * Assigned once in the constructor and not changed afterwards.
     */
    private Color color;

    CarColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
