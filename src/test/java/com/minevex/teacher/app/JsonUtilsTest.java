/*
 * Feeds raw reply strings to JsonUtils.getInstance().getData and parses what comes back, fixing
 * how each reply is reshaped. Object and array data pass through unchanged; text data is wrapped
 * in an object under dataMsg, and blank data becomes an empty object. A false success with data is
 * turned to true, while one without data keeps false and its msg. A reply with top-level class
 * fields has them moved into data, with its array renamed listClass.
 */
package com.minevex.teacher.app;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules of JsonUtils.getData, which every API reply passes through before it becomes a Response.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonUtilsTest {

    /**
     * getData returns a string, which is parsed here so each test can read fields by key.
     */
    private JSONObject parse(String json) throws Exception {
        return new JSONObject(JsonUtils.getInstance().getData(json));
    }

    @Test
    public void successKeepsObjectAndArrayData() throws Exception {
        JSONObject object = parse("{\"success\":true,\"data\":{\"userId\":\"7\"},\"msg\":\"\"}");
        assertTrue(object.getBoolean("success"));
        assertEquals("7", object.getJSONObject("data").getString("userId"));

        JSONObject array = parse("{\"success\":true,\"data\":[{\"id\":1},{\"id\":2}]}");
        assertEquals(2, array.getJSONArray("data").length());
    }

    @Test
    public void successWrapsPlainTextAndEmptiesBlankData() throws Exception {
        JSONObject text = parse("{\"success\":true,\"data\":\"1234\"}");
        assertEquals("1234", text.getJSONObject("data").getString("dataMsg"));

        // An empty string as data comes back as an empty object of length 0.
        JSONObject empty = parse("{\"success\":true,\"data\":\"\"}");
        assertEquals(0, empty.getJSONObject("data").length());
    }

    @Test
    public void failureWithDataCountsAsSuccessAndWithoutDataKeepsTheMessage() throws Exception {
        // Any non-empty data, here x, makes the reply count as a success even though success was
        // false.
        JSONObject withData = parse("{\"success\":false,\"data\":\"x\",\"msg\":\"m\"}");
        assertTrue(withData.getBoolean("success"));

        JSONObject withoutData = parse("{\"success\":false,\"data\":\"\",\"msg\":\"wrong password\"}");
        assertFalse(withoutData.getBoolean("success"));
        assertEquals("wrong password", withoutData.getString("msg"));
        assertEquals(0, withoutData.getJSONObject("data").length());
    }

    @Test
    public void classReplyGathersItsTopLevelKeysIntoData() throws Exception {
        JSONObject json = parse("{\"success\":true,\"className\":\"Sun\",\"teachers\":[\"A\"],\"boys\":3,\"girls\":4,"
                + "\"data\":[{\"studentName\":\"Bo\"}]}");
        JSONObject data = json.getJSONObject("data");
        assertEquals("Sun", data.getString("className"));
        // The 3 boys and 4 girls, now read from data, add up to 7.
        assertEquals(7, data.getInt("boys") + data.getInt("girls"));
        assertEquals(1, data.getJSONArray("listClass").length());
    }
}
