/*
 * Turns a successful response into a typed bean. After the base class has checked result and
 * returnCode, handleSuccess reads the node named by getUsefullNode, deserializes it with Gson into
 * T and hands it to the ResultCallBack set through setResultListener. A parse error or a null
 * result ends in failure code 1001. Failures are forwarded only when both the listener and the
 * error are non-null.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.IHasCallback;
import com.zentario.cloudframe.net.ResultCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 可以进行自定义的JsonHttpResponseCallBack
 * 该callback用于返回响应主体的bean对象，而不是整个JsonObject
 * 如果需要获取整个JsonObject，则使用{@link JsonObjectCallBack}
 *
 */
public class BeanCallBack<T> extends MyJsonHttpResponseCallBack implements IHasCallback {
    private ResultCallBack<T> resultListener;

    public void setResultListener(ResultCallBack<T> listener) {
        this.resultListener = listener;
    }

    @Override
    public  ResultCallBack<T> getResultListener() {
        return resultListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleSuccess(JsonObject rootJsonObject, String json) {
        // T is read from the generic superclass, so the instance must be a subclass that fixes T,
        // for example new BeanCallBack<Foo>(){}. For a plain new BeanCallBack<Foo>() the
        // superclass is not parameterized and this cast throws.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass(); //获取当前new的对象的泛型的父类类型
        Type type = parameterizedType.getActualTypeArguments()[0]; //获取第一个类型参数的真实类型
        TypeToken<?> token = TypeToken.get(type);
        JsonElement jsonElement = rootJsonObject.get(getUsefullNode());
        T data;
        try {
            data = (T) new Gson().fromJson(jsonElement, token.getType());
        } catch (JsonSyntaxException e) {
            handleFailure(new ErrorInfo(1001));
            return;
        }
        // Gson returns null when the node is absent or JSON null, so that case is also reported as
        // 1001.
        if (data == null) {
            handleFailure(new ErrorInfo(1001));
        } else {
            // Without a listener the parsed bean is dropped silently.
            if (resultListener != null) {
                resultListener.onSuccess(data);
            }
        }
    }

    /**
     * 获取json中有用的子节点（这个类型里，默认是获取到能用的数据主体）
     *
     * @return 子节点名
     */
    protected String getUsefullNode() {return "data";}

    @Override
    public void handleFailure(ErrorInfo e) {
        if (resultListener != null && e != null)
            resultListener.onFailure(e);
    }
}
