// Stand-in for the component implementation of the unknown obfuscated library that
// app.factory.ComponentFactory creates (not identifiable): it logs the configuration it is handed.
package b.b.a.a.f.a.p.b;

import android.util.Log;

import b.b.a.a.f.a.j_2;

public class c_2 implements j_2 {
    public c_2(j_2.a_2 config) {
        Log.d("c_2", "created with " + config);
    }
}
