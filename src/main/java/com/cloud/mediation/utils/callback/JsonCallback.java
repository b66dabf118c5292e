/*
 * Base OkGo callback that turns the response body into T. T is read once, in the constructor, from
 * the generic superclass of the concrete subclass. Conversion depends on the type: String is
 * returned as is, JSONObject goes through org.json, and anything else goes through a shared Gson.
 * Exceptions thrown here are delivered to onError by OkGo.
 */
package com.cloud.mediation.utils.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 把返回内容转换为 T：T 取自匿名子类声明的类型参数（如 new JsonCallback&lt;LzyResponse&lt;Integer&gt;&gt;(){}），
 * JSONObject 用 org.json 解析，String 原样返回，其他类型用 Gson 解析（支持嵌套泛型）。
 * 空内容或无法解析时抛出异常，由 OkGo 转给 onError。
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public JsonCallback() {
        // getClass() is the runtime subclass, so T must be fixed by an anonymous or named
        // subclass.
        type = resolveType(getClass());
    }

    private static Type resolveType(Class<?> cls) {
        Class<?> current = cls;
        // The search climbs the superclass chain until it reaches a superclass declared as
        // JsonCallback<...>. For class B extends A, with A extends
        // JsonCallback<LzyResponse<Page<X>>>, B's superclass is not parameterized, so the loop
        // moves on to A and returns LzyResponse<Page<X>>.
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == JsonCallback.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            current = current.getSuperclass();
        }
        // This is reached when no ancestor names a type argument, for example a subclass that
        // extends JsonCallback as a raw type.
        throw new IllegalStateException("JsonCallback needs a concrete type argument");
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("empty response body");
        }
        // string() reads the whole body, which can only be read once. The response is closed after
        // that.
        String text = body.string();
        response.close();
        // String results skip the emptiness check, so an empty body comes back as "".
        if (type == String.class) {
            return (T) text;
        }
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalStateException("empty response body");
        }
        if (type == JSONObject.class) {
            return (T) new JSONObject(text);
        }
        // Gson can return null, for example for a body of null, which is then treated as empty.
        T result = GSON.fromJson(text, type);
        if (result == null) {
            throw new IllegalStateException("empty response body");
        }
        return result;
    }
}
