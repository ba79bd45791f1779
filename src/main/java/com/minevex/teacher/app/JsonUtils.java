/*
 * Rewrites server JSON responses into a uniform shape. getData reads the success flag. On success,
 * it folds some top-level fields into a new data object chosen by which key is present, then makes
 * sure data is an object or array, wrapping plain text. On failure, it either marks the response
 * successful when it carries data or sets data to an empty object. Any parse error returns the
 * input unchanged.
 */
package com.minevex.teacher.app;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明: JsonUtils
 */
public class JsonUtils {

    public static JsonUtils instance;

    /**
     * Lazily creates one shared instance. The methods keep no per-call state on it.
     */
    public static JsonUtils getInstance() {
        if (instance == null) {
            synchronized (JsonUtils.class) {
                if (instance == null) {
                    instance = new JsonUtils();
                }
            }
        }
        return instance;
    }

    public String getData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Responses with no success key, or a null one, skip all rewriting and come back as
            // given.
            if (jsonObject.has("success") && !jsonObject.isNull("success")) {
                if (jsonObject.getBoolean("success")) {
                    //根据业务需求解析不同JSON
                    try {
                        // The first matching key wins, checked in the order className, parent,
                        // month, absence. Each branch builds a new object and only then replaces
                        // data, so a missing field throws before data changes, and the inner catch
                        // leaves data as it was.
                        if (jsonObject.has("className") && !TextUtils.isEmpty(jsonObject.getString("className"))) {
                            JSONObject jbClass = new JSONObject();
                            jbClass.put("className", jsonObject.getString("className"));
                            jbClass.put("teachers", jsonObject.getJSONArray("teachers"));
                            jbClass.put("boys", jsonObject.getInt("boys"));
                            jbClass.put("girls", jsonObject.getInt("girls"));
                            // Removing "{}" and testing for empty turns a data value of {} or an
                            // empty string into an empty array; for example, data {} gives
                            // listClass [].
                            jbClass.put("listClass", TextUtils.isEmpty(jsonObject.getString("data").replace("{}", "")) ? new JSONArray() : jsonObject.get("data"));
                            jsonObject.put("data", jbClass);
                        } else if (jsonObject.has("parent") && !TextUtils.isEmpty(jsonObject.getString("parent"))) {
                            JSONObject jbParent = new JSONObject();
                            jbParent.put("parent", jsonObject.getString("parent"));
                            jbParent.put("data", jsonObject.get("data"));
                            jsonObject.put("data", jbParent);
                        } else if (jsonObject.has("month")) {
                            JSONObject jbDate = new JSONObject();
                            jbDate.put("week", jsonObject.getInt("week"));
                            jbDate.put("month", jsonObject.getInt("month"));
                            jbDate.put("data", jsonObject.get("data"));
                            jsonObject.put("data", jbDate);
                        } else if (jsonObject.has("absence")) {
                            JSONObject jb = new JSONObject();
                            jb.put("absence", jsonObject.getString("absence"));
                            jb.put("arrive", jsonObject.getString("arrive"));
                            jb.put("now", jsonObject.getString("now"));
                            jb.put("dayProportion", jsonObject.getString("dayProportion"));
                            jb.put("weekProportion", jsonObject.getString("weekProportion"));
                            jb.put("monthProportion", jsonObject.getString("monthProportion"));
                            jb.put("askLeave", jsonObject.getInt("askLeave"));
                            jb.put("data", jsonObject.get("data"));
                            jsonObject.put("data", jb);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // getString throws when there is no data key, and the outer catch then returns
                    // the original text.
                    if (TextUtils.isEmpty(jsonObject.getString("data"))) {
                        jsonObject.put("data", new JSONObject());
                    } else {
                        String msg=jsonObject.getString("data");
                        // Text that is neither a JSON object nor an array is wrapped; for example,
                        // data "saved" becomes {"dataMsg":"saved"}.
                        if (!checkJsonObject(msg)&&!checkJsonArray(msg)) {
                            jsonObject.put("data", new JSONObject().put("dataMsg",msg));
                        }
                    }
                    json = jsonObject.toString();
                } else {
                    // A failed response with non-empty data is rewritten with success true. One
                    // without data gets an empty object instead.
                    if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                        jsonObject.put("success", true);
                    } else {
                        jsonObject.put("data", new JSONObject());
                    }
                    json = jsonObject.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 判断是否是JSONObject
     */
    private  boolean checkJsonObject(String jsonStr) {
        boolean valid = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            valid = true;
        } catch (JSONException e) {
        }
        return valid;
    }


    /**
     * 判断是否是JSONArray
     */
    private boolean checkJsonArray(String jsonStr) {
        boolean valid = false;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            valid = true;
        } catch (JSONException e) {
        }
        return valid;
    }

}
