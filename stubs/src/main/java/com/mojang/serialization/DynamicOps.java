// Stand-in for DataFixerUpper's DynamicOps (not the real class): builds and reads one data format (JSON, NBT).
package com.mojang.serialization;

import java.util.*;

public interface DynamicOps<T> {
    T empty();
    T createString(String value);
    T createNumeric(Number value);
    T createBoolean(boolean value);
    T createList(List<T> values);
    T createMap(Map<String, T> values);

    DataResult<String> getStringValue(T input);
    DataResult<Number> getNumberValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<List<T>> getList(T input);
    DataResult<Map<String, T>> getMap(T input);

    default T createInt(int value) { return createNumeric(value); }
}
