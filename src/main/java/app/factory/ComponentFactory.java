/*
 * Builds a j_2 by passing the given j_2.a_2 config to a new c_2.
 */
package app.factory;

import b.b.a.a.f.a.j_2;
import b.b.a.a.f.a.p.b.c_2;

public class ComponentFactory {

    public static j_2 create(j_2.a_2 config) {
        return new c_2(config);
    }
}
