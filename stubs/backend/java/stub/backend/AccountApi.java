package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.Iterator;

/**
 * Accounts: password and SMS login, register, reset password, mail/SMS codes, user info,
 * binding a mobile, identity checks, payment password.
 *
 * Codes the backend issues are kept in the store array "codes" ({target, type, code}); a test
 * reads them there, as a user reads a mail or an SMS. Mail code types: 1 register, 2 forgotten
 * password, 0 set/alter password and identity; mobile code types: 1 login, 2 binding and identity.
 */
public final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    public static void register(Backend b) {
        // 100 邮箱密码登录
        b.route("/back-user-web/auth/login/mobileLogin.do", call -> {
            Store store = call.store();
            ObjectNode user = store.find("users", "mail", required(call, "name"));
            String password = required(call, "password");
            if (user == null || !password.equalsIgnoreCase(user.path("password").asText(""))) {
                throw new ApiException(1, "邮箱或密码错误");
            }
            return loginData(store, active(user));
        });
        // 110 手机验证码登录
        b.route("/back-user-web/auth/login/userMobileLogin.do", call -> {
            Store store = call.store();
            String mobile = required(call, "mobile");
            ObjectNode code = checkCode(store, mobile, required(call, "identityCode"), 1);
            ObjectNode user = null;
            for (JsonNode u : store.users()) {
                if (mobile.equals(u.path("mobile").asText()) && u.path("status").asInt(1) != 0) {
                    user = (ObjectNode) u;
                    break;
                }
            }
            if (user == null) {
                throw new ApiException(1, "该手机号未绑定账号");
            }
            consume(store, code);
            return loginData(store, user);
        });
        // 102 邮箱验证码
        b.route("/back-user-web/user/user/gainVerificationode.do", call -> {
            Store store = call.store();
            String mail = required(call, "mail");
            int type = call.intParam("type", 0);
            ObjectNode user = store.find("users", "mail", mail);
            if (type == 1 && user != null && user.path("status").asInt(1) != 0) {
                throw new ApiException(1, "该邮箱已注册");
            }
            if (type != 1 && user == null) {
                throw new ApiException(1, "该邮箱未注册");
            }
            issueCode(store, mail, type);
            return "验证码已发送至邮箱，请注意查收";
        });
        // 108 手机验证码
        b.route("/back-user-web/user/user/sendIdentifyingCode.do", call -> {
            Store store = call.store();
            String mobile = required(call, "mobile");
            int type = call.intParam("type", 0);
            if (type == 1 && store.find("users", "mobile", mobile) == null) {
                throw new ApiException(1, "该手机号未绑定账号");
            }
            issueCode(store, mobile, type);
            return "验证码已发送，请注意查收";
        });
        // 107 邮箱注册（也用来激活未激活的关联账号）
        b.route("/back-user-web/user/user/userRegister.do", call -> {
            Store store = call.store();
            String mail = required(call, "mail");
            String password = samePasswords(call);
            ObjectNode code = checkCode(store, mail, required(call, "verificationCode"), 1);
            ObjectNode user = store.find("users", "mail", mail);
            if (user != null && user.path("status").asInt(1) != 0) {
                throw new ApiException(1, "该邮箱已注册");
            }
            if (user == null) {
                user = store.users().addObject();
                user.put("id", store.nextId("users"));
                user.put("name", mail.substring(0, mail.indexOf('@') > 0 ? mail.indexOf('@') : mail.length()));
                user.put("mail", mail);
                user.put("companyId", 0);
                String channel = call.param("channelName");
                if (channel != null) {
                    user.put("channelName", channel);
                }
            }
            user.put("password", password);
            user.put("status", 1);
            consume(store, code);
            return loginData(store, user);
        });
        // 101 找回密码 / 修改登录密码
        b.route("/back-user-web/user/user/findUserPassword.do", call -> {
            Store store = call.store();
            String mail = required(call, "mail");
            String password = samePasswords(call);
            ObjectNode code = checkCode(store, mail, required(call, "verificationCode"), 2, 0);
            ObjectNode user = store.find("users", "mail", mail);
            if (user == null) {
                throw new ApiException(1, "该邮箱未注册");
            }
            user.put("password", password);
            consume(store, code);
            return loginData(store, user);
        });
        // 104 用户信息
        b.route("/back-user-web/user/userExtend/userByUserId.do", call -> userInfo(call.store(), call.requireUser()));
        // 109 绑定 / 换绑手机；type 1 遇到已被其他账号绑定时返回 168，type 2 解除原账号绑定
        b.route("/back-user-web/user/user/bindingMobile.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            String mobile = required(call, "mobile");
            ObjectNode code = checkCode(store, mobile, required(call, "identityCode"), 2);
            String old = user.path("mobile").asText("");
            boolean rebind = !old.isEmpty() && !old.equals("null");
            for (JsonNode u : store.users()) {
                boolean sameGroup = u == user || (rebind && old.equals(u.path("mobile").asText()));
                if (!sameGroup && mobile.equals(u.path("mobile").asText()) && call.intParam("type", 1) != 2) {
                    throw new ApiException(168, "该手机号已绑定其他账号");
                }
            }
            for (JsonNode u : store.users()) {
                ObjectNode o = (ObjectNode) u;
                if (o == user || (rebind && old.equals(o.path("mobile").asText()))) {
                    o.put("mobile", mobile);
                } else if (mobile.equals(o.path("mobile").asText())) {
                    o.putNull("mobile");
                }
            }
            consume(store, code);
            return "绑定成功";
        });
        // 127 用手机验证码验证身份
        b.route("/back-user-web/user/user/bindingMobileMobileVerification.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            String mobile = required(call, "mobile");
            if (!mobile.equals(user.path("mobile").asText())) {
                throw new ApiException(1, "手机号与账号不符");
            }
            consume(store, checkCode(store, mobile, required(call, "mobileCode"), 2));
            return null;
        });
        // 121 用邮箱验证码验证身份
        b.route("/back-user-web/user/user/bindingMobileMailVerification.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            String mail = required(call, "mail");
            if (!mail.equals(user.path("mail").asText())) {
                throw new ApiException(1, "邮箱与账号不符");
            }
            consume(store, checkCode(store, mail, required(call, "verificationCode"), 0));
            return null;
        });
        // 111 设置 / 修改支付密码（邮箱验证码 type 0）
        b.route("/back-user-web/user/user/setPaymentPassword.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            String mail = required(call, "mail");
            if (!mail.equals(user.path("mail").asText())) {
                throw new ApiException(1, "邮箱与账号不符");
            }
            String password = samePasswords(call);
            consume(store, checkCode(store, mail, required(call, "verificationCode"), 0));
            user.put("payPassword", password);
            return null;
        });
    }

    /** The 104 reply of a user (also fits UserInfoRoot replies of other areas). */
    public static ObjectNode userInfo(Store store, ObjectNode user) {
        ObjectNode data = store.json().createObjectNode();
        String[] fields = {"name", "mail", "mobile", "companyId", "companyName", "departmentId", "departmentName",
                "sex", "birthday", "isNullBirthday", "entryTime", "isNotPerfect", "headPicUrl", "companyLogo",
                "backgrondImg", "showOrder", "showInsurance", "showPhysicalExam", "isAvailable"};
        for (String f : fields) {
            if (user.has(f)) {
                data.set(f, user.get(f));
            }
        }
        if (!data.has("sex")) {
            data.put("sex", -1);
        }
        // 公司和部门的字段取自 companies {id, name, logo, isAvailable, show*} 与 departments {id, departmentName}
        ObjectNode company = store.find("companies", "id", user.path("companyId").asInt());
        ObjectNode department = store.find("departments", "id", user.path("departmentId").asInt());
        if (company != null) {
            copyIfAbsent(data, "companyName", company.get("name"));
            copyIfAbsent(data, "companyLogo", company.get("logo"));
            copyIfAbsent(data, "isAvailable", company.get("isAvailable"));
            for (String f : new String[]{"showOrder", "showInsurance", "showPhysicalExam"}) {
                copyIfAbsent(data, f, company.get(f));
            }
        }
        if (department != null) {
            copyIfAbsent(data, "departmentName", department.get("departmentName"));
        }
        for (String f : new String[]{"showOrder", "showInsurance", "showPhysicalExam"}) {
            if (!data.has(f)) {
                data.put(f, true);
            }
        }
        data.put("userId", user.path("id").asInt());
        data.put("isPaymentCode", user.path("payPassword").asText("").isEmpty() ? 0 : 1);
        String mobile = user.path("mobile").asText("");
        int linked = 0;
        if (!mobile.isEmpty() && !mobile.equals("null")) {
            for (JsonNode u : store.users()) {
                if (mobile.equals(u.path("mobile").asText())) {
                    linked++;
                }
            }
        }
        data.put("userNum", linked);
        return data;
    }

    /** cookieValue (a new session), id, name: the reply of the logins, register and password reset. */
    static ObjectNode loginData(Store store, ObjectNode user) {
        ObjectNode data = store.json().createObjectNode();
        data.put("cookieValue", store.newSession(user.path("id").asInt()));
        data.put("id", user.path("id").asInt());
        data.put("name", user.path("name").asText(null));
        return data;
    }

    private static void copyIfAbsent(ObjectNode data, String field, JsonNode value) {
        if (!data.has(field) && value != null && !value.isNull()) {
            data.set(field, value);
        }
    }

    private static ObjectNode active(ObjectNode user) {
        if (user.path("status").asInt(1) == 0) {
            throw new ApiException(1, "账号未激活，请先注册");
        }
        return user;
    }

    private static String required(Call call, String name) {
        String v = call.param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiException(1, "缺少参数 " + name);
        }
        return v.trim();
    }

    private static String samePasswords(Call call) {
        String password = required(call, "password");
        if (!password.equalsIgnoreCase(required(call, "confirmPassword"))) {
            throw new ApiException(1, "两次密码不一致");
        }
        return password;
    }

    private static void issueCode(Store store, String target, int type) {
        ArrayNode codes = store.array("codes");
        for (Iterator<JsonNode> it = codes.iterator(); it.hasNext(); ) {
            JsonNode c = it.next();
            if (target.equals(c.path("target").asText()) && c.path("type").asInt() == type) {
                it.remove();
            }
        }
        ObjectNode c = codes.addObject();
        c.put("target", target);
        c.put("type", type);
        c.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
    }

    private static ObjectNode checkCode(Store store, String target, String code, int... types) {
        for (JsonNode c : store.array("codes")) {
            if (target.equals(c.path("target").asText()) && code.equals(c.path("code").asText())) {
                for (int t : types) {
                    if (c.path("type").asInt() == t) {
                        return (ObjectNode) c;
                    }
                }
            }
        }
        throw new ApiException(1, "验证码错误");
    }

    private static void consume(Store store, ObjectNode code) {
        ArrayNode codes = store.array("codes");
        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i) == code) {
                codes.remove(i);
                return;
            }
        }
    }
}
