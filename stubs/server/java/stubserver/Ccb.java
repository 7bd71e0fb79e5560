/*
 * Part of the backend replacement: a plain stand-in for the CCB bank's identity-verification
 * routes that ccb.controller.MainController calls (HostAddress.host, and pichost + ACTION for a
 * file). They are the bank's servers, which are not here. It takes the request or the file and
 * answers in the bank's plain JSON (not the app's envelope), echoing the request's TXCODE; it
 * never reports an identity as verified.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import stubserver.BackendServer.Raw;
import stubserver.BackendServer.Req;

final class Ccb {
    private Ccb() {
    }

    static void register(BackendServer s) {
        s.route("/ccb/NCCB/CCBCommonTXRoute", Ccb::verify);
        s.route("/ccb/CCBIS/", Ccb::upload);
    }

    /** A verification request (get, post, or the post with its encoded body): not verified. */
    static Object verify(Req r) {
        JSONObject o = new JSONObject(true);
        o.put("SUCCESS", "false");
        o.put("TXCODE", r.p("TXCODE", ""));
        o.put("ERRCODE", "NOT_VERIFIED");
        o.put("ERRMSG", "身份核验未通过");
        return new Raw("application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** A file (the multipart part "file" beside the request's fields): taken, its identity not verified. */
    static Object upload(Req r) {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        JSONObject o = new JSONObject(true);
        o.put("SUCCESS", field(body, "file").isEmpty() ? "false" : "true");
        o.put("TXCODE", field(body, "TXCODE"));
        o.put("File_Nm", field(body, "File_Nm"));
        return new Raw("application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The value of a multipart part by its name, or "". */
    static String field(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        int start = at < 0 ? -1 : body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
        if (end < 0) return "";
        return new String(body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
