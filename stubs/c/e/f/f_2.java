// Stand-in for the minified JSON converter; hands on to Gson.
package c.e.f;

import com.google.gson.Gson;

public class f_2 {

    private final Gson gson = new Gson();

    /** Gives the object as JSON. */
    public String a(Object value) {
        return gson.toJson(value);
    }

    /** Reads the JSON back as an object of the given type. */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
