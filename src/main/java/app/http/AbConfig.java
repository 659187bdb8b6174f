/*
 * Holds a mutable global string that GET requests send as the "ab" parameter.
 */
package app.http;

public class AbConfig {

    public static String abValue = "";
}
