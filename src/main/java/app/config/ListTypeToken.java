package app.config;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// This is a simple compiler trick to make a TypeToken object that knows what list type it is.

public final class ListTypeToken extends TypeToken<ArrayList<String>>
{
    public ListTypeToken() {
        super();
    }
}
