// Stand-in for a component type of the unknown obfuscated library that app.factory.ComponentFactory
// builds from (not identifiable): the component, and a_2, the configuration it is built from.
package b.b.a.a.f.a;

public interface j_2 {
    class a_2 {
    }
}
