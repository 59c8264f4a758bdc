/*
 * Reshapes a validated response and deserializes it into T before it reaches the subclass's
 * handleSuccess(T, String). The data node is first taken from the root, and a top-level url field
 * is merged into it. When the response also holds a data array and a fields array, each row is
 * stamped with derived key, value and isname entries and the root is re-parsed. Gson then reads
 * the resulting node into T. A parse error, a null result or a failed check reported through
 * onCheckFinish goes to handleFailure.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.CanCheckable;
import com.zentario.cloudframe.net.ErrorInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.litesuits.android.log.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回值是json对象时的处理句柄的封装实现 备注：这是最常用的处理句柄。
 */
public abstract class GenericsRequestCallBack<T> extends JsonRequestCallBack implements CanCheckable {

	@Override
	public void handleSuccess(JsonObject rootJsonObject, String resp) {
        Log.d("jsonElement", resp);
        // As with the bean callback, the instance must be a subclass that fixes T, otherwise the
        // cast to ParameterizedType throws.
        ParameterizedType parameterizedType = (ParameterizedType) this.getClass().getGenericSuperclass(); //获取当前new的对象的泛型的父类类型
        Type type = parameterizedType.getActualTypeArguments()[0]; //获取第一个类型参数的真实类型
        TypeToken<?> token = TypeToken.get(type);
        // A missing data node is reported as failure 1001, since the log lines below call toString on it.
        JsonElement jsonElement = rootJsonObject.get(getUsefullNode());
        if (jsonElement == null) {
            handleFailure(ErrorInfo.get(1001));
            return;
        }
        Log.d("rootJsonObject", " sdfv  "+rootJsonObject.get("memberinfo") +"   "+jsonElement.toString());
        Log.d("url", (rootJsonObject.get("url") != null) + " " + "".equals(rootJsonObject.get("url")));

    if (((rootJsonObject.get("url") != null) | (!"".equals((rootJsonObject.get("url"))))))
        {
            try {
                // 把url合并到数据主体中
                JSONObject jsonObj = new JSONObject(rootJsonObject.get(getUsefullNode()).toString());

                jsonObj.put("url", rootJsonObject.get("url"));
                Log.d("qiandao", "有url成功" + jsonObj.toString());
                JsonParser  parser = new JsonParser ();
                JsonObject urlJsonObject = parser.parse(jsonObj.toString()).getAsJsonObject();
                jsonElement = urlJsonObject;

                Log.d("qiandao", jsonElement.toString());
            }catch(JSONException e  ){
    Log.d("qiandao", "木有url失败");
}


        }
         try {
            // isname stays 0 when no field key is name; otherwise it holds the 1-based position of
            // that field.
            int isname = 0;
        org.json.JSONObject jsonObject=new org.json.JSONObject(resp);

            // Any exception in this block, such as a missing data array or fields node, is caught
            // below and leaves jsonElement as it was. Responses without fields therefore skip the
            // row enrichment.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
             Log.d("getfield", "解析上一步");
            JsonElement jsonElement2  = rootJsonObject.get("fields");
            Log.d("getfield", "解析下一步");
            JsonArray   jsonArrayfield  = jsonElement2.getAsJsonArray();
            StringBuilder sbname=new StringBuilder();
            StringBuilder sbvalue=new StringBuilder();
            List<String> list = new ArrayList<String>();
            // 收集字段的key和value，并记录name字段的位置（从1开始）
            for (int j = 0; j < jsonArrayfield.size(); j++) {
                // Gson's toString of a string key includes the surrounding quotes, so substring(1,
                // length-1) strips them before comparing. For fields [{key:"id"},{key:"name"}],
                // isname becomes 2.
                if("name".equals((jsonArrayfield.get(j).getAsJsonObject().get("key").toString()).substring(1,jsonArrayfield.get(j).getAsJsonObject().get("key").toString().length()-1))){
                    isname=j + 1;
                }
                String   value =jsonArrayfield.get(j).getAsJsonObject().get("value").toString();
                // Each value is appended as its JSON text plus a comma, quotes kept. The same
                // sbvalue is shared unchanged by all rows: values ID and Name give "ID","Name",.
                sbvalue.append(value+",");

                Log.d("getfield", jsonArrayfield.get(j).getAsJsonObject().get("key").toString()+"");
                Log.d("getfield", jsonArrayfield.get(j).getAsJsonObject().get("value").toString()+"");
               // Keys are stored still quoted; the row loop strips them again.
               list.add((jsonArrayfield.get(j).getAsJsonObject().get("key").toString())) ;
            }
        //解析数据
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jo = jsonArray.getJSONObject(j);
                Log.d("jiexishuju111", "daozhele");
                for (int i = 0; i < list.size(); i++) {
                    // For each row the value under every field key is appended with a * separator,
                    // so keys id and name with row values 7 and Ann give 7*Ann*. A missing key
                    // appends null*.
                    String key = list.get(i).substring(1, list.get(i).length() - 1);
                    sbname.append(jo.opt(key) + "*");
                }
                Log.d("jiexishuju333", "daozhele" + sbname + "");

                String  sbna = sbname.toString();
                jo.put("key", sbna);
                Log.d("jode1", "daozhele" + jo.toString());
                jo.put("value", sbvalue);
                jo.put("isname", isname);
                // sbname is cleared so the next row starts empty.
                sbname.delete(0, sbname.length());
            }
            Log.d("jode2", "daozhele"+jsonArray.toString());
            JsonParser parser = new JsonParser();
         // The root is re-parsed from the modified org.json object so the rows now carry key,
         // value and isname, and the node is taken again from that root.
         rootJsonObject = parser.parse(jsonObject.toString()).getAsJsonObject();
         jsonElement = rootJsonObject.get(getUsefullNode());
            Log.d("rootJsonObject1", jsonElement.toString());
    }catch (Exception e)
        {
            Log.d("rootJsonObject3", "field失败"+jsonElement.toString());
        }
        Log.d("shifoushijson", jsonElement.toString().substring(0,1)+"   到底是不是");

        T data;
        try {
            // jsonElement is now the enriched node, the url-merged node or the original node,
            // depending on which step above succeeded.
            data = (T) new Gson().fromJson(jsonElement, token.getType());
        } catch (JsonSyntaxException e) {
            Log.d("zoudaolenali", "解析失敗" + token.getType());
            handleFailure(ErrorInfo.get(1001));
            return;
        }
        if (data == null) {
            Log.d("zoudaolenali", "解析數據爲空");
            handleFailure(ErrorInfo.get(1001));
        } else {
            // The abstract handler receives the object and the JSON text of the node actually
            // parsed, not the full response.
            handleSuccess(data, jsonElement.toString());
        }
    }

    public abstract void handleSuccess(T obj, String json);

    /**
     * 获取json中有用的子节点（这个类型里，默认是获取到能用的数据主体）
     *
     * @return 子节点名
     */
    protected String getUsefullNode() {
        return "data";
    }

    /**
     * 检查完成时调用，code:检查失败返回码，message:检查失败错误消息<br/>
     * 检查失败时直接执行handleFailure()
     */
    @Override
    public void onCheckFinish(boolean isOk, int code, String message) {
        // A passed check does nothing; only a failed one becomes an ErrorInfo built from the given
        // code and message.
        if (!isOk)
            handleFailure(ErrorInfo.get(code, message));
    }

}
