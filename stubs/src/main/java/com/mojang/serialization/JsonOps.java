// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.serialization.JsonOps (Gson's tree as the codecs' format).
package com.mojang.serialization;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Converts codec values to and from Gson trees; unlike DataFixerUpper's JsonOps, it offers no
 * list, stream or removal operations and has no compressed instance.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {}

    @Override
    public JsonElement empty() { return JsonNull.INSTANCE; }

    @Override
    public JsonElement emptyMap() { return new JsonObject(); }

    @Override
    public JsonElement createNumeric(Number i) { return new JsonPrimitive(i); }

    @Override
    public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

    @Override
    public JsonElement createString(String value) { return new JsonPrimitive(value); }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isNumber()) return DataResult.success(primitive.getAsNumber());
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive) {
            if (primitive.isBoolean()) return DataResult.success(primitive.getAsBoolean());
            if (primitive.isNumber()) return DataResult.success(primitive.getAsNumber().byteValue() != 0);
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isString()) return DataResult.success(primitive.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        if (!map.isJsonObject() && map != this.empty()) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        if (!(key instanceof JsonPrimitive primitive) || !primitive.isString()) return DataResult.error(() -> "key is not a string: " + key);
        JsonObject output = new JsonObject();
        if (map != this.empty()) {
            for (Map.Entry<String, JsonElement> entry : map.getAsJsonObject().entrySet()) output.add(entry.getKey(), entry.getValue());
        }
        output.add(key.getAsString(), value);
        return DataResult.success(output);
    }

    @Override
    public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
        if (!(input instanceof JsonObject object)) return DataResult.error(() -> "Not a JSON object: " + input);
        return DataResult.success(key -> {
            JsonElement element = object.get(key);
            return element instanceof JsonNull ? null : element;
        });
    }
}
