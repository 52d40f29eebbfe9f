/*
 * Stand-in for the app's server (not the original server): login, verification code, forgotten
 * password, uploads, avatar and the account web pages (about, account security, settings), done
 * in memory on Store.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import static stubserver.StubServer.esc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.html;
import static stubserver.StubServer.ok;

public final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // phone, password -> data {token, id (= user_id), user_id, user_key, institution_key, school_key, school_name, name, phone, head_portrait, role_name}
        server.open("/appHomePage/login", req -> {
            String phone = req.param("phone");
            String password = req.param("password");
            if (isEmpty(phone) || isEmpty(password)) {
                return fail("请输入手机号和密码");
            }
            JSONObject user = store.find("users", "phone", phone.trim());
            if (user == null || !password.equals(user.getString("password"))) {
                return fail("账号或密码错误");
            }
            JSONObject school = store.find("schools", "school_key", user.getString("school_key"));
            JSONObject data = Store.pick(user, "user_id", "user_key", "institution_key", "school_key",
                    "name", "phone", "head_portrait", "role_name");
            data.put("id", user.getIntValue("user_id"));
            data.put("token", store.issueToken(user));
            data.put("school_name", school == null ? "" : school.getString("campus_name"));
            return ok("登录成功", data);
        });

        // phone -> keeps a 6-digit code (read it with StubServer.lastSentCode(phone))
        server.open("/appHomePage/sendCode", req -> {
            String phone = req.param("phone");
            if (isEmpty(phone)) {
                return fail("请输入手机号");
            }
            if (store.find("users", "phone", phone.trim()) == null) {
                return fail("该手机号未注册");
            }
            store.codes.put(phone.trim(), String.format("%06d", RANDOM.nextInt(1_000_000)));
            return ok("验证码已发送", null);
        });

        // phone, password, rePassword, code -> the new password is what login checks from now on
        server.open("/appHomePage/forgetPassword", req -> {
            String phone = req.param("phone");
            String password = req.param("password");
            String code = req.param("code");
            if (isEmpty(phone) || isEmpty(password) || isEmpty(req.param("rePassword")) || isEmpty(code)) {
                return fail("请填写完整");
            }
            JSONObject user = store.find("users", "phone", phone.trim());
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!code.trim().equals(store.codes.get(phone.trim()))) {
                return fail("验证码错误");
            }
            if (!password.equals(req.param("rePassword"))) {
                return fail("两次输入的密码不一致");
            }
            user.put("password", password);
            store.codes.remove(phone.trim());
            return ok("密码修改成功", null);
        });

        // multipart file -> data "<url of the stored file>"
        server.route("/common/uploadImg", req -> {
            Request.Upload file = req.file("file");
            if (file == null || file.bytes.length == 0) {
                return fail("请选择图片");
            }
            String name = file.fileName == null ? "" : file.fileName;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "png";
            return ok("上传成功", store.saveFile(file.bytes, ext));
        });

        server.open("/upload/*", req -> {
            String name = req.path.substring("/upload/".length());
            byte[] bytes = store.files.get(name);
            if (bytes == null) {
                return new StubServer.Reply(404, "text/plain", new byte[0]);
            }
            return new StubServer.Reply(200, mimeOf(name), bytes);
        });

        // Pictures named in the seed (avatars, function icons): a plain square coloured from the name.
        server.open("/img/*", req -> {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((req.path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int i = 0; i < 96 * 96; i++) {
                image.setRGB(i % 96, i / 96, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new StubServer.Reply(200, "image/png", png.toByteArray());
        });

        // school_key, user_key, head_portrait (a data URI or a URL) -> data {head_portrait: url}
        server.route("/appHomePage/editHeadPortrait", req -> {
            String value = req.param("head_portrait");
            if (isEmpty(value)) {
                return fail("请选择头像");
            }
            JSONObject user = req.user();
            user.put("head_portrait", store.saveImage(value));
            JSONObject data = new JSONObject(true);
            data.put("head_portrait", user.getString("head_portrait"));
            return ok("修改成功", data);
        });

        // Pages loaded by the 我的 tab; the JS bridge object is window.webkit (signOut, backReload).
        server.open("/page/about/aboutUs.html", req -> html("关于我们",
                "<h3>染书云</h3><p>染书云是面向培训机构的招生、教务与直播管理工具。</p>"
                        + "<p>客服电话：400-000-0000</p>"));

        server.route("/mySet/accountSecurityHtml", req -> {
            JSONObject user = req.user();
            String phone = user.getString("phone");
            String shown = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
            return html("账号安全", "<p>登录账号：" + esc(shown) + "</p>"
                    + "<p>姓名：" + esc(user.getString("name")) + "</p>"
                    + "<p>修改密码请在登录页使用“忘记密码”。</p>"
                    + "<p><a id=\"reload\" href=\"javascript:window.webkit.backReload('{}')\">刷新</a></p>"
                    + "<p><a id=\"signOut\" href=\"javascript:window.webkit.signOut('{}')\">退出登录</a></p>");
        });

        server.route("/mySet", req -> {
            JSONObject user = req.user();
            JSONObject institution = store.find("institutions", "institution_key", user.getString("institution_key"));
            JSONObject school = store.find("schools", "school_key", user.getString("school_key"));
            return html("设置", "<p>机构：" + esc(institution == null ? "" : institution.getString("name")) + "</p>"
                    + "<p>当前校区：" + esc(school == null ? "" : school.getString("campus_name")) + "</p>"
                    + "<p><a id=\"reload\" href=\"javascript:window.webkit.backReload('{}')\">刷新</a></p>"
                    + "<p><a id=\"signOut\" href=\"javascript:window.webkit.signOut('{}')\">退出登录</a></p>");
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String mimeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            default:
                return "application/octet-stream";
        }
    }
}
