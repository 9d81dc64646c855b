package app.config;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

//  compiler trick to make a TypeToken object that knows what kind of map he is.
public final class MapTypeToken
        extends TypeToken<HashMap<String, Integer>>
{
    public MapTypeToken() {

        super();
    }
}
