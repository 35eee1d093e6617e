/*
 * Builds a JSON request string containing a "data" object and a "header" object through chained
 * calls. Each setter returns this, and build must come last, as in new
 * QueryParam().trcode().phone(p).build().
 */
package com.telnovo.openparktob.data.entity;

import com.telnovo.openparktob.MyApplication;

import org.json.JSONObject;

//链式调用
public class QueryParam {
    private JSONObject jsonObject = new JSONObject();
    private JSONObject data = new JSONObject();
    private JSONObject header = new JSONObject();

    //header：api_key，已登录时附带token
    public QueryParam trcode() throws  Exception{
        header.put("api_key", "YOUR_API_KEY");
        // Skips the token when it is null or empty, so a logged-out request carries only api_key.
        if(MyApplication.token != null && !MyApplication.token.equals("")){
            header.put("token", MyApplication.token);
        }
        return this;
    }

    public QueryParam id(String id) throws  Exception{
        data.put("id", id);
        return this;
    }

    public QueryParam phone(String phone) throws  Exception{
        data.put("phone", phone);
        return this;
    }
    public QueryParam password(String password) throws  Exception{
        data.put("password", password);
        return this;
    }
    public QueryParam code(String code) throws  Exception{
        data.put("code", code);
        return this;
    }


    /**
     * Each repeated call puts data and header again, replacing the earlier entries.
     */
    public String build() throws  Exception{
        jsonObject.put("data", data);
        jsonObject.put("header", header);
        return jsonObject.toString();
    }
}
