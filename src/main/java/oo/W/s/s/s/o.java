/*
 * Holds one lazily created database for the app: the adapters by model class and the writable
 * database they all use.
 */
package oo.W.s.s.s;

import android.content.Context;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.util.HashMap;

/**
 * The app's database: the model adapters by model class, and the open database they work on.
 */
public class o {
    public static o instance;
    public final HashMap<Class<?>, oo.W.s.s.W.A> adapters = new HashMap<>();
    public final oo.W.s.s.W.ss.m database;

    public o(Context context) {
        // The adapters field is already set when this runs, so the helper can register adapters
        // into it before the database opens.
        database = new oo.W.s.s.W.ss.m(new s(context, this).getWritableDatabase());
    }

    public static synchronized o get() {
        if (instance == null) {
            instance = new o(MyApplication.instance);
        }
        return instance;
    }

    public oo.W.s.s.W.A adapterFor(Class<?> model) {
        return adapters.get(model);
    }
}
