package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The "me" area: profile (119) and departments (120), head picture (105 Qiniu token, the upload the
 * Qiniu stand-in sends, 106), customer service (122), messages (113-115), feedback (112), linked
 * accounts (123, 125, 126), log out (124), assets (350) and their flows (351), my coupons (800),
 * the insurance link (code 0).
 *
 * Store arrays: "departments" ({id, companyId, departmentName}), "callCenters" ({companyId,
 * callCenterPhone, companyQq, companyWeixin}), "userMessages" ({id, userId, headline, headlineContent,
 * createTime, isUnread 0 unread / 1 read}), "feedbacks", "assetAccounts" ({id, userId, type fb/pp/cp,
 * accountName, balance}), "assetFlows" ({id, accountId, sum, remark, orderCode, createTime}). The
 * Fu-coin account's balance is the user field "fubiBalance" when the user has one (orders pay from it).
 * Coupons are the order area's "couponUnits" ({id, batchId, userId, status 0 usable / 1 used}) over
 * "couponBatches". Linked accounts are the users sharing the signed-in user's mobile.
 * Uploaded pictures are kept as store files "qiniu/KEY" and served at /qiniu/KEY.
 */
public final class MeApi {
    private static final String[] ASSETS = {"fb", "pp", "cp"};
    private static final String[] ASSET_NAMES = {"福币", "点赞积分", "现金"};
    private static final long SOON_EXPIRE_MS = 3L * 24 * 60 * 60 * 1000;

    private MeApi() {
    }

    public static void register(Backend b) {
        profile(b);
        headPicture(b);
        messages(b);
        linkedAccounts(b);
        assets(b);
        // 122 公司客服
        b.route("/back-user-web/user/companyCallCenter/findCompanyCallCenterByCompanyId.do", call -> {
            ObjectNode data = call.store().json().createObjectNode();
            ObjectNode center = call.store().find("callCenters", "companyId", call.intParam("companyId", 0));
            data.set("callCenter", center == null ? null : center.deepCopy());
            return data;
        });
        // 112 意见反馈
        b.route("/back-user-web/user/feedback/insertFeedbackWithTx.do", call -> {
            ObjectNode user = call.requireUser();
            String text = call.param("feedback");
            if (text == null || text.trim().length() < 5 || text.length() > 200) {
                throw new ApiException(1, "反馈内容为5-200个字");
            }
            ObjectNode feedback = call.store().json().createObjectNode();
            feedback.put("id", call.store().nextId("feedbacks"));
            feedback.put("userId", user.path("id").asInt());
            feedback.put("feedback", text);
            feedback.put("systemVersion", call.param("systemVersion"));
            feedback.put("deviceModel", call.param("deviceModel"));
            feedback.put("createTime", System.currentTimeMillis());
            call.store().array("feedbacks").add(feedback);
            return "感谢您的反馈";
        });
        // 800 我的优惠券：couponType 0 优惠券 / 1 兑换券，couponUnitStatus 0 可用 / 1 失效
        b.route("/back-promotion-web/promotion/couponUnit/findCouponUnitByUserOfPage.do", call -> {
            Store store = call.store();
            int userId = call.requireUser().path("id").asInt();
            int couponType = call.intParam("couponType", 0);
            boolean valid = call.intParam("couponUnitStatus", 0) == 0;
            long now = System.currentTimeMillis();
            List<ObjectNode> found = new ArrayList<>();
            for (JsonNode unit : store.array("couponUnits")) {
                ObjectNode batch = store.find("couponBatches", "id", unit.path("batchId").asInt());
                if (unit.path("userId").asInt() != userId || batch == null || batch.path("couponType").asInt() != couponType) {
                    continue;
                }
                long end = batch.path("effectEndTime").asLong(Long.MAX_VALUE);
                int status = unit.path("status").asInt() != 0 ? 1 : now > end ? 3 : 0;
                if ((status == 0) != valid) {
                    continue;
                }
                ObjectNode bean = batch.deepCopy();
                bean.remove("total");
                bean.remove("received");
                bean.put("id", unit.path("id").asInt());
                bean.put("couponBatchId", batch.path("id").asInt());
                bean.put("couponUnitStatus", status);
                bean.put("soonExpire", status == 0 && end - now < SOON_EXPIRE_MS);
                if (!bean.hasNonNull("effectTimeRange")) {
                    SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
                    bean.put("effectTimeRange", day.format(new Date(batch.path("effectStartTime").asLong()))
                            + "-" + day.format(new Date(end)));
                }
                found.add(bean);
            }
            found.sort((x, y) -> y.path("id").asInt() - x.path("id").asInt());
            ObjectNode data = page(call, found);
            data.remove("totalSize");
            return data;
        });
        // code 0 (Global.Post_DynamicApi)：保险订单的第三方登录地址
        b.open("/back-user-web/user/user/insurance3rdLogin.do", call -> {
            call.requireUser();
            ObjectNode data = call.store().json().createObjectNode();
            data.put("url", call.baseUrl() + "/insurance/orders?type=" + call.intParam("type", 2)
                    + "&ticket=" + UUID.randomUUID().toString().replace("-", ""));
            return data;
        });
    }

    // ------------------------------------------------------------------ 119, 120

    private static void profile(Backend b) {
        // 120 本公司的部门
        b.route("/back-user-web/user/department/depTree2.do", call -> {
            ObjectNode user = call.requireUser();
            ObjectNode data = call.store().json().createObjectNode();
            ArrayNode tree = data.putArray("tree");
            for (ObjectNode dep : call.store().findAll("departments", "companyId", user.path("companyId").asInt())) {
                tree.addObject().put("id", dep.path("id").asInt()).put("departmentName", dep.path("departmentName").asText());
            }
            return data;
        });
        // 119 完善个人信息：姓名、部门、性别、生日各只能设置一次
        b.route("/back-user-web/user/userExtend/ImproveUserInformation.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            String name = call.param("name");
            int departmentId = call.intParam("departmentId", 0);
            int sex = call.intParam("sex", -1);
            long birthday = call.longParam("birthday", 0);
            ObjectNode dep = store.find("departments", "id", departmentId);
            if (name == null || name.trim().isEmpty() || dep == null || dep.path("companyId").asInt() != user.path("companyId").asInt()
                    || (sex != 0 && sex != 1) || birthday == 0) {
                throw new ApiException(1, "请完整填写个人信息");
            }
            String oldName = user.path("name").asText("");
            if ((!oldName.isEmpty() && !oldName.equals("null") && !oldName.equals(name.trim()))
                    || (user.path("departmentId").asInt() != 0 && user.path("departmentId").asInt() != departmentId)
                    || (user.path("sex").asInt(-1) != -1 && user.path("sex").asInt() != sex)
                    || (user.path("birthday").asLong() != 0 && user.path("birthday").asLong() != birthday)) {
                throw new ApiException(1, "个人信息只能设置一次");
            }
            user.put("name", name.trim());
            user.put("departmentId", departmentId);
            user.put("departmentName", dep.path("departmentName").asText());
            user.put("sex", sex);
            user.put("birthday", birthday);
            user.put("isNullBirthday", 1);
            user.put("isNotPerfect", 0);
            return AccountApi.userInfo(store, user);
        });
    }

    // ------------------------------------------------------------------ 105, upload, 106

    private static void headPicture(Backend b) {
        // 105 七牛上传凭证：只对本次登录的用户有效
        b.route("/back-user-web/auth/login/getQiNiuToken.do", call -> {
            ObjectNode user = call.requireUser();
            String token = "qiniu-" + UUID.randomUUID().toString().replace("-", "");
            call.store().object("qiniuTokens").put(token, user.path("id").asInt());
            return token;
        });
        // the Qiniu stand-in's form upload: token, key, file
        b.open("/qiniu/upload", call -> {
            String key = call.param("key");
            if (!call.store().object("qiniuTokens").has(String.valueOf(call.param("token")))) {
                throw new ApiException(401, "invalid upload token");
            }
            byte[] file = call.files.isEmpty() ? null : call.files.values().iterator().next();
            if (key == null || key.isEmpty() || file == null || file.length == 0) {
                throw new ApiException(400, "no file");
            }
            call.store().putFile("qiniu/" + key, file);
            ObjectNode data = call.store().json().createObjectNode();
            data.put("key", key);
            // The hash returned here comes from Backend.md5 over the file bytes. Qiniu returns its
            // own etag instead: SHA-1 over 4 MB blocks, URL-safe Base64 encoded. The two values
            // therefore never match for the same file.
            data.put("hash", Backend.md5(new String(file, "ISO-8859-1")));
            return data;
        });
        // Global.QiNiuImgHeadUrl + key
        b.open("/qiniu/", call -> call.store().file("qiniu/" + call.path.substring("/qiniu/".length())));
        // 106 保存头像地址
        b.route("/back-user-web/user/userExtend/updateUserHeadPicUrl.do", call -> {
            ObjectNode user = call.requireUser();
            String url = call.param("headPicUrl");
            if (url == null || url.trim().isEmpty()) {
                throw new ApiException(1, "头像地址为空");
            }
            user.put("headPicUrl", url);
            return url;
        });
    }

    // ------------------------------------------------------------------ 113, 114, 115

    private static void messages(Backend b) {
        // 113 未读消息数
        b.route("/back-user-web/user/userInformation/findUnreadByUserId.do", call -> {
            int count = 0;
            for (ObjectNode m : call.store().findAll("userMessages", "userId", call.requireUser().path("id").asInt())) {
                count += m.path("isUnread").asInt() == 0 ? 1 : 0;
            }
            return count;
        });
        // 114 消息分页，新的在前
        b.route("/back-user-web/user/userInformation/findUserInformationOfByUserIdPage.do", call -> {
            List<ObjectNode> all = call.store().findAll("userMessages", "userId", call.requireUser().path("id").asInt());
            all.sort((x, y) -> Long.compare(y.path("createTime").asLong(), x.path("createTime").asLong()));
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode m : all) {
                ObjectNode row = call.store().json().createObjectNode();
                row.put("userInformationId", m.path("id").asInt());
                row.put("headline", m.path("headline").asText());
                row.put("createTime", m.path("createTime").asLong());
                row.put("isUnread", m.path("isUnread").asInt());
                rows.add(row);
            }
            ObjectNode data = page(call, rows);
            data.remove("totalSize");
            return data;
        });
        // 115 消息详情，读过即标为已读
        b.route("/back-user-web/user/userInformation/findUserInformationById.do", call -> {
            ObjectNode m = call.store().find("userMessages", "id", call.intParam("userInformationId", 0));
            if (m == null || m.path("userId").asInt() != call.requireUser().path("id").asInt()) {
                throw new ApiException(1, "消息不存在");
            }
            m.put("isUnread", 1);
            ObjectNode data = call.store().json().createObjectNode();
            data.put("userInformationId", m.path("id").asInt());
            data.put("headline", m.path("headline").asText());
            data.put("createTime", m.path("createTime").asLong());
            data.put("headlineContent", m.path("headlineContent").asText());
            return data;
        });
    }

    // ------------------------------------------------------------------ 123, 124, 125, 126

    private static void linkedAccounts(Backend b) {
        // 123 与当前账号同一手机号的账号（含当前账号）
        b.route("/back-user-web/user/userExtend/userByMobile.do", call -> {
            ArrayNode list = call.store().json().createArrayNode();
            for (ObjectNode u : linked(call.store(), call.requireUser(), true)) {
                ObjectNode row = list.addObject();
                row.put("id", u.path("id").asInt());
                row.put("status", u.path("status").asInt(1));
                row.put("mail", u.path("mail").asText());
                row.put("name", u.path("name").asText(""));
                row.put("companyName", companyName(call.store(), u));
                row.put("headPicUrl", u.path("headPicUrl").asText(""));
            }
            return list;
        });
        // 124 退出登录；会话已失效时返回 106
        b.route("/back-user-web/auth/login/signout.do", call -> {
            if (call.user() == null) {
                throw new ApiException(106, "登录已失效");
            }
            call.store().endSession(call.token());
            return null;
        });
        // 125 切换到同一手机号下的另一个已激活账号：新会话，旧会话结束
        b.route("/back-user-web/auth/login/switchoverLogin.do", call -> {
            ObjectNode user = call.requireUser();
            ObjectNode target = null;
            for (ObjectNode u : linked(call.store(), user, false)) {
                if (u.path("id").asInt() == call.intParam("userId", 0)) {
                    target = u;
                }
            }
            if (target == null) {
                throw new ApiException(1, "该账号未与当前账号关联");
            }
            if (target.path("status").asInt(1) == 0) {
                throw new ApiException(1, "账号未激活，请先注册");
            }
            call.store().endSession(call.token());
            ObjectNode data = call.store().json().createObjectNode();
            data.put("cookieValue", call.store().newSession(target.path("id").asInt()));
            data.put("id", target.path("id").asInt());
            data.put("name", target.path("name").asText(null));
            return data;
        });
        // 126 解绑：所选账号不再使用这个手机号
        b.route("/back-user-web/user/user/unbindByUserIds.do", call -> {
            ObjectNode user = call.requireUser();
            String ids = call.param("userIds");
            List<ObjectNode> chosen = new ArrayList<>();
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                ObjectNode found = null;
                for (ObjectNode u : linked(call.store(), user, false)) {
                    if (String.valueOf(u.path("id").asInt()).equals(id.trim())) {
                        found = u;
                    }
                }
                if (found == null) {
                    throw new ApiException(1, "请选择关联的账号");
                }
                chosen.add(found);
            }
            if (chosen.isEmpty()) {
                throw new ApiException(1, "请选择账号");
            }
            for (ObjectNode u : chosen) {
                u.putNull("mobile");
            }
            return null;
        });
    }

    /** The users sharing the user's mobile (none when it has no mobile); withSelf keeps the user itself. */
    private static List<ObjectNode> linked(Store store, ObjectNode user, boolean withSelf) {
        List<ObjectNode> found = new ArrayList<>();
        String mobile = user.path("mobile").asText("");
        if (mobile.isEmpty() || mobile.equals("null")) {
            return found;
        }
        for (ObjectNode u : store.findAll("users", "mobile", mobile)) {
            if (withSelf || u != user) {
                found.add(u);
            }
        }
        return found;
    }

    private static String companyName(Store store, ObjectNode user) {
        ObjectNode company = store.find("companies", "id", user.path("companyId").asInt());
        return company == null ? user.path("companyName").asText("") : company.path("name").asText();
    }

    // ------------------------------------------------------------------ 350, 351

    private static void assets(Backend b) {
        // 350 福币、点赞积分、现金三个账户
        b.route("/back-account-web/account/account/userAssets.do", call -> {
            ObjectNode user = call.requireUser();
            ObjectNode data = call.store().json().createObjectNode();
            for (String type : ASSETS) {
                ObjectNode account = account(call.store(), user, type);
                data.putObject(type).put("accountId", account.path("id").asInt())
                        .put("accountName", account.path("accountName").asText())
                        .put("balance", balance(user, account));
            }
            return data;
        });
        // 351 账户流水：mode 2 全部，0 收入，1 支出；新的在前
        b.route("/back-account-web/account/account/accountFlowPage.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            ObjectNode account = store.find("assetAccounts", "id", call.intParam("accountId", 0));
            if (account == null || account.path("userId").asInt() != user.path("id").asInt()) {
                throw new ApiException(1, "账户不存在");
            }
            int mode = call.intParam("mode", 2);
            List<ObjectNode> flows = new ArrayList<>();
            for (ObjectNode f : store.findAll("assetFlows", "accountId", account.path("id").asInt())) {
                double sum = f.path("sum").asDouble();
                if (mode == 2 || (mode == 0 && sum > 0) || (mode == 1 && sum < 0)) {
                    ObjectNode row = store.json().createObjectNode();
                    row.put("orderCode", f.path("orderCode").asText(""));
                    row.put("remark", f.path("remark").asText());
                    row.put("sum", sum);
                    row.put("createTime", f.path("createTime").asLong());
                    flows.add(row);
                }
            }
            flows.sort((x, y) -> Long.compare(y.path("createTime").asLong(), x.path("createTime").asLong()));
            ObjectNode data = store.json().createObjectNode();
            data.put("balance", balance(user, account));
            data.put("name", account.path("accountName").asText());
            data.set("detailPage", page(call, flows));
            return data;
        });
    }

    /** The user's account of the type; a user without one gets it, empty. */
    private static ObjectNode account(Store store, ObjectNode user, String type) {
        for (ObjectNode a : store.findAll("assetAccounts", "userId", user.path("id").asInt())) {
            if (type.equals(a.path("type").asText())) {
                return a;
            }
        }
        ObjectNode a = store.json().createObjectNode();
        a.put("id", store.nextId("assetAccounts"));
        a.put("userId", user.path("id").asInt());
        a.put("type", type);
        a.put("accountName", ASSET_NAMES[java.util.Arrays.asList(ASSETS).indexOf(type)]);
        a.put("balance", 0);
        store.array("assetAccounts").add(a);
        return a;
    }

    private static double balance(ObjectNode user, ObjectNode account) {
        if ("fb".equals(account.path("type").asText()) && user.has("fubiBalance")) {
            return user.path("fubiBalance").asDouble();
        }
        return account.path("balance").asDouble();
    }

    /** pageNo, totalPage, totalSize and this page's list. */
    private static ObjectNode page(Call call, List<ObjectNode> all) {
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        ObjectNode data = call.store().json().createObjectNode();
        data.put("pageNo", pageNo);
        data.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        data.put("totalSize", all.size());
        ArrayNode list = data.putArray("list");
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            list.add(all.get(i));
        }
        return data;
    }
}
