// Stand-in for the account servers the account screens talk to (not served by any registry), as
// routes of the local StubServer: the open platforms' QR login (open.douyin.com and
// open.snssdk.com: /oauth/get_qrcode, /oauth/check_qrcode), whose codes are the passport
// stand-in's (QrLogin: a test or a try scans and confirms them), and the account server's
// content-partner bindings (account-api.example: /v2/cp/qrcode, /v2/cp/qrcode/status,
// /v2/profile/bind_list, /v2/cp/unbind). Bindings are kept in memory.
package stubserver;

import com.bytedance.sdk.account.impl.QrLogin;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountServer {

    interface Routes {
        void on(String method, String path, StubServer.Handler handler);
    }

    /** The content partners one can bind, by platform_id. */
    private static final Map<String, String> PARTNERS = new LinkedHashMap<>();

    static {
        PARTNERS.put("ximalaya", "喜马拉雅");
        PARTNERS.put("yunting", "云听");
    }

    /** platform_id -> binding; a QR code's token -> the platform it binds. */
    private final Map<String, Map<String, Object>> bindings = new LinkedHashMap<>();
    private final Map<String, String> bindTokens = new LinkedHashMap<>();
    private int nextBindId = 1;

    void register(Routes routes) {
        routes.on("POST", "/oauth/get_qrcode", r -> passport(QrLogin.create(r.get("next"))));
        routes.on("POST", "/oauth/check_qrcode", r -> passport(QrLogin.check(r.get("token"))));
        routes.on("GET", "/v2/cp/qrcode", this::partnerQrCode);
        routes.on("GET", "/v2/cp/qrcode/status", this::partnerQrStatus);
        routes.on("GET", "/v2/profile/bind_list", r -> StubServer.ok(new ArrayList<>(bindings.values())));
        routes.on("POST", "/v2/cp/unbind", this::unbind);
    }

    private Object partnerQrCode(StubServer.Req r) throws JSONException {
        String platform = r.get("platform_id");
        if (!PARTNERS.containsKey(platform)) {
            return StubServer.fail(40004, "unknown platform " + platform);
        }
        JSONObject code = QrLogin.create("account-api.example");
        bindTokens.put(code.getString("token"), platform);
        return StubServer.ok(StubServer.m("qrcode", code.getString("qrcode"), "token", code.getString("token")));
    }

    /** A confirmed code binds its platform (once); the answer carries the code's state. */
    private Object partnerQrStatus(StubServer.Req r) throws JSONException {
        String token = r.get("token");
        String platform = bindTokens.get(token);
        if (platform == null || !platform.equals(r.get("platform_id"))) {
            return StubServer.fail(40005, "unknown QR code");
        }
        String status = QrLogin.check(token).getString("status");
        if ("confirmed".equals(status) && !bindings.containsKey(platform)) {
            bindings.put(platform, StubServer.m(
                    "bind_id", nextBindId++,
                    "platform_id", platform,
                    "platform_type", "cp",
                    "platform_name", PARTNERS.get(platform),
                    "logo_url", "",
                    "bind_status", "1",
                    "user_name", PARTNERS.get(platform) + "用户"));
            bindTokens.remove(token);
        }
        return StubServer.ok(StubServer.m("token", token, "status", status));
    }

    private Object unbind(StubServer.Req r) {
        Map<String, Object> binding = bindings.get(r.get("platform_id"));
        if (binding == null || !String.valueOf(binding.get("bind_id")).equals(r.get("bind_id"))) {
            return StubServer.fail(40006, "no such binding");
        }
        bindings.remove(r.get("platform_id"));
        return StubServer.ok(null);
    }

    /** The open platforms' envelope: {"data": ..., "message": "success"}. */
    private static StubServer.Raw passport(JSONObject data) throws JSONException {
        String body = new JSONObject().put("data", data).put("message", "success").toString();
        return new StubServer.Raw(200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    List<String> boundPlatforms() {
        return new ArrayList<>(bindings.keySet());
    }
}
