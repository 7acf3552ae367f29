// Stand-in backend: server time, login (password, captcha, OTP, fingerprint), positions, metadata, logout, client logs.
package standin;

import standin.BackendStandIn.Coded;
import standin.BackendStandIn.Fail;
import standin.BackendStandIn.Req;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.BackendStandIn.o;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.s;

@SuppressWarnings("unchecked")
final class Auth {
    /** The same key and IV strings the app's Crypto holds (AES/CFB/NoPadding, Base64). */
    private static final String KEY = "REPLACE_ME_KEY16", IV = "REPLACE_ME_IV_16";
    static final int CAPTCHA_AFTER_FAILS = 3, OTP_SECONDS = 120, MAX_OTP_SENDS = 3;
    private static final SecureRandom RND = new SecureRandom();

    static String decrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("AES/CFB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static void register(BackendStandIn b) {
        Store st = b.store;
        b.on("GET vbi/authen/getTime", r -> String.valueOf(System.currentTimeMillis()));
        b.on("GET vbi/authen/getCaptcha", r -> captcha(st));
        b.on("POST vbi/authen/login", r -> login(st, r));
        b.on("POST vbi/authen/fingerprint", r -> fingerprint(st, r));
        b.on("POST vbi/authen/verifyOtp", r -> verifyOtp(st, r));
        b.on("POST vbi/authen/resendOtp", r -> resendOtp(st, r));
        b.on("POST vbi/authen/logout", r -> logout(st, r));
        b.on("POST vbi/metadata/v1/getMetadata", r -> Meta.metadata(st, r));
        b.on("POST vbi/logController/saveClientLog", r -> {
            List<Map<String, Object>> recs = list(r.json(), "listRecord");
            st.clientLogs.addAll(recs);
            return o("saved", recs.size(), "total", st.clientLogs.size());
        });
    }

    private static Map<String, Object> captcha(Store st) {
        String id = UUID.randomUUID().toString();
        StringBuilder text = new StringBuilder();
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int k = 0; k < 5; k++) text.append(chars.charAt(RND.nextInt(chars.length())));
        st.captchas.put(id, text.toString());
        int w = 150, h = 50;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.LIGHT_GRAY);
        for (int k = 0; k < 8; k++) g.drawLine(RND.nextInt(w), RND.nextInt(h), RND.nextInt(w), RND.nextInt(h));
        g.setColor(new Color(20, 40, 120));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(text.toString(), 18, 36);
        g.dispose();
        String b64;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b64 = Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o("captchaId", id, "id", id, "image", b64, "captchaImage", b64, "captchaWidth", w, "width", w, "captchaHeight", h, "height", h);
    }

    private static Object login(Store st, Req r) {
        Map<String, Object> body = r.json();
        String username = s(body, "username");
        String key = username == null ? "" : username.toLowerCase();
        int fails = st.failedLogins.getOrDefault(key, 0);
        if (fails >= CAPTCHA_AFTER_FAILS) {
            String id = r.header("Captcha-Id"), typed = r.header("Captcha-Content");
            String expected = id == null ? null : st.captchas.remove(id);
            if (expected == null || typed == null || !expected.equalsIgnoreCase(typed.trim())) {
                throw new Fail(400, "CAPTCHA_REQUIRE", typed == null ? "Please enter the captcha" : "The captcha is not correct");
            }
        }
        Map<String, Object> user = st.user(username);
        String password = s(body, "hashed_password") == null ? null : decrypt(s(body, "hashed_password"));
        if (user == null || password == null || !password.equals(s(user, "password"))) {
            st.failedLogins.put(key, fails + 1);
            if (fails + 1 >= CAPTCHA_AFTER_FAILS) throw new Fail(400, "CAPTCHA_REQUIRE", "Wrong user name or password. Please enter the captcha");
            throw new Fail(400, "LOGIN_FAILED", "Wrong user name or password");
        }
        st.failedLogins.remove(key);
        return otpOrUser(st, user, s(body, "otpSession"));
    }

    private static Object otpOrUser(Store st, Map<String, Object> user, String otpSession) {
        String name = s(user, "username");
        if (Boolean.TRUE.equals(user.get("otp")) && (otpSession == null || !otpSession.equals(st.otpSessions.get(name)))) {
            Map<String, Object> p = o("code", s(user, "otpCode"), "issued", System.currentTimeMillis(), "sends", 1, "wrong", 0);
            st.pendingOtp.put(name, p);
            return new Coded("OTP_AUTH", "Enter the code sent to your phone", otpInfo(user, "The code is not correct, check the last message and try again"));
        }
        return userDto(st, user, st.otpSessions.get(name));
    }

    private static Map<String, Object> otpInfo(Map<String, Object> user, String wrong) {
        return o("phoneNumber", mask(s(user, "phone")), "email", s(user, "email"), "timer", OTP_SECONDS, "wrongOtpMessage", wrong);
    }

    private static String mask(String phone) {
        return phone == null || phone.length() < 4 ? phone : "******" + phone.substring(phone.length() - 4);
    }

    private static Object verifyOtp(Store st, Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> user = st.user(s(body, "username"));
        if (user == null) throw new Fail(400, "LOGIN_FAILED", "Unknown user");
        String name = s(user, "username");
        Map<String, Object> p = st.pendingOtp.get(name);
        if (p == null) throw new Fail(400, "OTP_EXPIRED", "The code has expired, please send a new one");
        if (System.currentTimeMillis() - ((Number) p.get("issued")).longValue() > OTP_SECONDS * 1000L) {
            throw new Fail(400, "OTP_EXPIRED", "The code has expired, please send a new one");
        }
        String otp = s(body, "otp");
        if (otp == null || !otp.trim().equals(s(p, "code"))) {
            int wrong = i(p, "wrong") + 1;
            p.put("wrong", wrong);
            if (wrong >= 5) {
                st.pendingOtp.remove(name);
                throw new Fail(400, "OTP_OVER_TIME", "Too many wrong codes, please log in again");
            }
            throw new Fail(400, "OTP_NOT_MATCH", "The code is not correct (" + (5 - wrong) + " tries left)");
        }
        st.pendingOtp.remove(name);
        String session = UUID.randomUUID().toString();
        st.otpSessions.put(name, session);
        return userDto(st, user, session);
    }

    private static Object resendOtp(Store st, Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> user = st.user(s(body, "username"));
        if (user == null) throw new Fail(400, "LOGIN_FAILED", "Unknown user");
        Map<String, Object> p = st.pendingOtp.get(s(user, "username"));
        if (p == null) throw new Fail(400, "OTP_EXPIRED", "Please log in again");
        int sends = i(p, "sends") + 1;
        if (sends > MAX_OTP_SENDS) throw new Fail(400, "SEND_OTP_OVER_TIME", "The code was sent too many times, try again later");
        p.put("sends", sends);
        p.put("issued", System.currentTimeMillis());
        p.put("wrong", 0);
        String via = "email".equalsIgnoreCase(s(body, "sendType")) ? "email" : "sms";
        Map<String, Object> info = otpInfo(user, null);
        info.put("sendType", via);
        return info;
    }

    private static Object fingerprint(Store st, Req r) {
        Map<String, Object> body = r.json();
        String plain = s(body, "hashed_password") == null ? null : decrypt(s(body, "hashed_password"));
        String[] parts = plain == null ? new String[0] : plain.split("\\|", -1);
        Map<String, Object> user = parts.length >= 2 ? st.user(parts[1]) : null;
        if (user == null || (s(body, "username") != null && !s(body, "username").equalsIgnoreCase(parts[1]))) {
            throw new Fail(400, "FINGERPRINT_INVALID", "Fingerprint login is not valid, please log in with your password");
        }
        long serverTime;
        try {
            serverTime = Long.parseLong(parts[0].trim());
        } catch (NumberFormatException e) {
            serverTime = 0;
        }
        if (Math.abs(System.currentTimeMillis() - serverTime) > 10 * 60_000L) {
            throw new Fail(400, "FINGERPRINT_EXPIRED", "Fingerprint login has expired, please try again");
        }
        return otpOrUser(st, user, s(body, "otpSession"));
    }

    private static Object logout(Store st, Req r) {
        List<Object> tokens = (List<Object>) r.json().getOrDefault("tokenList", new ArrayList<>());
        int n = 0;
        for (Object t : tokens) if (t != null && st.sessions.remove(String.valueOf(t)) != null) n++;
        if (r.session != null && st.sessions.remove(r.session.token) != null) n++;
        return o("loggedOut", n);
    }

    /** The UserDTO for a successful login, with a fresh token for each position. */
    static Map<String, Object> userDto(Store st, Map<String, Object> user, String otpSession) {
        List<Map<String, Object>> positions = new ArrayList<>();
        for (Map<String, Object> p : list(user, "positions")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            st.sessions.put(token, new Store.Session(token, user, p));
            Map<String, Object> dto = new LinkedHashMap<>(p);
            dto.put("token", token);
            dto.put("areaName", st.unitName(s(p, "areaCode")));
            positions.add(dto);
        }
        Map<String, Object> first = positions.get(0);
        Map<String, Object> staff = st.staffOf(s(user, "username"));
        List<Map<String, Object>> features = new ArrayList<>();
        for (Map<String, Object> f : list(st.seed, "newFeatures")) features.add(new LinkedHashMap<>(f));
        Map<String, Object> update = new LinkedHashMap<>(st.section("update"));
        update.put("forceUpdate", false);
        update.put("description", s(update, "title"));
        return o("username", s(user, "username"), "code", s(user, "staffCode"), "fullname", s(user, "fullname"),
                "position", staff == null ? null : s(staff, "position"), "phone", s(user, "phone"), "phoneNumber", s(user, "phone"),
                "email", s(user, "email"), "deptId", s(first, "deptId"), "deptName", s(first, "deptName"), "deptLevel", s(first, "deptLevel"),
                "token", s(first, "token"), "otpSession", otpSession, "staffCode", s(user, "staffCode"), "staffName", s(user, "fullname"),
                "userExecute", s(user, "userId"), "unitIdExecute", s(first, "deptId"), "unitCodeExecute", s(first, "areaCode"),
                "unitNameExecute", s(first, "deptName"), "workOfflineStatus", s(st.meta(), "workOfflineStatus"),
                "userToken", o("userId", Long.parseLong(s(user, "userId")), "deptId", Long.parseLong(s(first, "deptId")), "staffCode", s(user, "staffCode"), "email", s(user, "email")),
                "staffForJobInfo", o("staffId", s(user, "userId"), "staffName", s(user, "fullname"), "staffCode", s(user, "staffCode"),
                        "userExecute", s(user, "userId"), "phoneNumber", s(user, "phone"), "email", s(user, "email"), "areaCode", s(first, "areaCode"),
                        "positionCodeExecute", staff == null ? null : s(staff, "position"), "unitIdExecute", s(first, "deptId"),
                        "unitNameExecute", s(first, "deptName"), "unitCodeExecute", s(first, "areaCode")),
                "positions", positions, "newFeatures", o("androidFeatures", features),
                "notifyMessage", s(user, "notifyMessage") != null ? s(user, "notifyMessage") : s(st.meta(), "notifyMessage"), "androidUpdateInfo", update,
                "metadataVersion", Meta.versions(st));
    }
}
