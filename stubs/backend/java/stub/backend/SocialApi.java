package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The social area: praise between colleagues (200-208), the reading club (220-225) and brisk walking (250-251).
 *
 * Store arrays: "departments" ({id, companyId, departmentName, parentId 0 = top level}); the people of a company
 * are its "users" plus its "colleagues" ({id, companyId, departmentId, name, mail, face}; ids apart from the
 * users'). "praiseTags" ({id, name}), "praiseWords" ({id, tagId, words}), "praises" ({id, giverId, targetId,
 * tagId, praiseWordsId, createTime}); object "praiseSettings" ({praiseConsume}): the points one praise costs,
 * taken from the giver's "pp" account in "assetAccounts" ({id, userId, type, accountName, balance}, shared with
 * the assets screens) with a flow in "assetFlows". "books" ({id, booksPicture, booksName, author,
 * publishingHouse, recommendLanguage}), "bookReviews" ({id, topicHeadline, userName, topicCover, booksName,
 * author, publishingHouse, createTime, topicContent html}), "bookReviewLikes" ({topicId, userId}),
 * "readingRules" ({companyId, content}). "walkSteps" ({userId, date yyyy-MM-dd, step}).
 */
public final class SocialApi {

    private SocialApi() {
    }

    public static void register(Backend b) {
        praise(b);
        colleagues(b);
        reading(b);
        walking(b);
    }

    // ------------------------------------------------------------------ 200-206 点赞

    private static void praise(Backend b) {
        // 200 点赞排行：type 0 月榜，1 日榜；按本月/今天收到的赞数排名
        b.route("/back-praise-web/praise/praise/praisePage.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            boolean day = call.intParam("type", 0) == 1;
            LocalDate today = LocalDate.now();
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonNode p : store.array("praises")) {
                LocalDate date = date(p.path("createTime").asLong());
                boolean inRange = day ? date.equals(today)
                        : date.getYear() == today.getYear() && date.getMonthValue() == today.getMonthValue();
                ObjectNode target = person(store, p.path("targetId").asInt());
                if (inRange && target != null && sameCompany(target, user)) {
                    counts.merge(p.path("targetId").asInt(), 1, Integer::sum);
                }
            }
            List<Map.Entry<Integer, Integer>> board = new ArrayList<>(counts.entrySet());
            board.sort((x, y) -> x.getValue().equals(y.getValue()) ? Integer.compare(x.getKey(), y.getKey())
                    : Integer.compare(y.getValue(), x.getValue()));
            List<ObjectNode> rows = new ArrayList<>();
            ObjectNode myInfo = null;
            for (int i = 0; i < board.size(); i++) {
                ObjectNode row = rankRow(store, board.get(i).getKey(), i + 1, board.get(i).getValue());
                rows.add(row);
                if (board.get(i).getKey() == user.path("id").asInt()) {
                    myInfo = row;
                }
            }
            if (myInfo == null) {
                myInfo = rankRow(store, user.path("id").asInt(), -1, 0);
            }
            ObjectNode data = store.json().createObjectNode();
            data.set("praisePage", page(call, rows));
            data.set("myInfo", myInfo);
            return data;
        });
        // 201 个人主页：收到、点出的赞（全部）；自己的主页不显示点赞按钮
        b.route("/back-praise-web/praise/praise/mainPageUserInfo.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            ObjectNode person = requirePerson(store, call.intParam("mpUserId", 0));
            int id = person.path("id").asInt();
            ObjectNode info = store.json().createObjectNode();
            info.put("showPraiseButton", id != user.path("id").asInt());
            info.put("face", person.path("face").asText(""));
            info.put("nickName", person.path("nickName").asText(""));
            info.put("name", person.path("name").asText(""));
            ObjectNode dep = store.find("departments", "id", person.path("departmentId").asInt());
            info.put("departmentName", dep == null ? "" : dep.path("departmentName").asText());
            info.put("receivePraiseCount", store.findAll("praises", "targetId", id).size());
            info.put("sendPraiseCount", store.findAll("praises", "giverId", id).size());
            ObjectNode data = store.json().createObjectNode();
            data.set("info", info);
            return data;
        });
        // 202 个人主页的点赞记录：type 0 收到的（userName = 点赞人），1 点出的（userName = 被赞人）；新的在前
        b.route("/back-praise-web/praise/praise/mainPagePraisePage.do", call -> {
            Store store = call.store();
            call.requireUser();
            int id = requirePerson(store, call.intParam("mpUserId", 0)).path("id").asInt();
            boolean received = call.intParam("type", 0) == 0;
            List<ObjectNode> praises = store.findAll("praises", received ? "targetId" : "giverId", id);
            praises.sort(Comparator.comparingLong((ObjectNode p) -> p.path("createTime").asLong()).reversed());
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode p : praises) {
                ObjectNode other = person(store, p.path(received ? "giverId" : "targetId").asInt());
                ObjectNode row = store.json().createObjectNode();
                row.put("userName", other == null ? "" : other.path("name").asText(""));
                row.put("createTime", p.path("createTime").asLong());
                row.put("tagName", tagName(store, p.path("tagId").asInt()));
                row.put("descr", words(store, p.path("praiseWordsId").asInt()));
                rows.add(row);
            }
            ObjectNode data = store.json().createObjectNode();
            data.put("showName", true);
            data.set("praisePage", page(call, rows));
            return data;
        });
        // 203 被赞人信息，以及自己的点赞积分余额和本次花费
        b.route("/back-praise-web/praise/praise/prePraise.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            ObjectNode target = target(store, user, call.intParam("targetId", 0));
            ObjectNode data = store.json().createObjectNode();
            data.put("targetId", target.path("id").asInt());
            data.put("face", target.path("face").asText(""));
            data.put("name", target.path("name").asText(""));
            data.put("mail", target.path("mail").asText(""));
            data.put("balance", pointsAccount(store, user).path("balance").asDouble());
            data.put("praiseConsume", consume(store));
            return data;
        });
        // 204 点赞标签
        b.route("/back-praise-web/praise/praise/praiseTags.do", call -> {
            ObjectNode data = call.store().json().createObjectNode();
            ArrayNode tags = data.putArray("tags");
            for (JsonNode tag : call.store().array("praiseTags")) {
                tags.addObject().put("id", tag.path("id").asInt()).put("name", tag.path("name").asText());
            }
            return data;
        });
        // 205 标签下的评语
        b.route("/back-praise-web/praise/praise/praiseWordsList.do", call -> {
            ObjectNode data = call.store().json().createObjectNode();
            ArrayNode list = data.putArray("praiseWordsList");
            for (ObjectNode w : call.store().findAll("praiseWords", "tagId", call.intParam("tagId", 0))) {
                list.addObject().put("id", w.path("id").asInt()).put("words", w.path("words").asText());
            }
            return data;
        });
        // 206 点赞：标签和评语必须配套，积分够才扣
        b.route("/back-praise-web/praise/praise/createPraise.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            ObjectNode target = target(store, user, call.intParam("targetId", 0));
            ObjectNode tag = store.find("praiseTags", "id", call.intParam("tagId", 0));
            ObjectNode word = store.find("praiseWords", "id", call.intParam("praiseWordsId", 0));
            if (tag == null || word == null || word.path("tagId").asInt() != tag.path("id").asInt()) {
                throw new ApiException(1, "请选择点赞标签和评语");
            }
            ObjectNode account = pointsAccount(store, user);
            double cost = consume(store);
            if (account.path("balance").asDouble() < cost) {
                throw new ApiException(1, "点赞积分不足");
            }
            long now = System.currentTimeMillis();
            account.put("balance", account.path("balance").asDouble() - cost);
            ObjectNode flow = store.array("assetFlows").addObject();
            flow.put("id", store.nextId("assetFlows"));
            flow.put("accountId", account.path("id").asInt());
            flow.put("sum", -cost);
            flow.put("remark", "给" + target.path("name").asText("同事") + "点赞");
            flow.put("orderCode", "");
            flow.put("createTime", now);
            ObjectNode praise = store.json().createObjectNode();
            praise.put("id", store.nextId("praises"));
            praise.put("giverId", user.path("id").asInt());
            praise.put("targetId", target.path("id").asInt());
            praise.put("tagId", tag.path("id").asInt());
            praise.put("praiseWordsId", word.path("id").asInt());
            praise.put("createTime", now);
            store.array("praises").add(praise);
            ObjectNode data = store.json().createObjectNode();
            data.put("targetId", target.path("id").asInt());
            data.put("face", target.path("face").asText(""));
            data.put("name", target.path("name").asText(""));
            data.put("mail", target.path("mail").asText(""));
            data.put("tagName", tag.path("name").asText());
            data.put("descr", word.path("words").asText());
            return data;
        });
    }

    // ------------------------------------------------------------------ 207, 208 选择同事

    private static void colleagues(Backend b) {
        // 207 本公司的一级部门
        b.route("/back-user-web/user/department/superDepList.do", call -> {
            ObjectNode user = call.requireUser();
            ObjectNode data = call.store().json().createObjectNode();
            data.set("depList", subDepartments(call.store(), user.path("companyId").asInt(), 0));
            return data;
        });
        // 208 部门的下级部门和成员（成员分页）
        b.route("/back-user-web/user/department/depMembersAndSubDeps.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            ObjectNode dep = store.find("departments", "id", call.intParam("id", 0));
            if (dep == null || dep.path("companyId").asInt() != user.path("companyId").asInt()) {
                throw new ApiException(1, "部门不存在");
            }
            List<ObjectNode> members = new ArrayList<>();
            for (ObjectNode p : people(store, user.path("companyId").asInt())) {
                if (p.path("departmentId").asInt() == dep.path("id").asInt()) {
                    ObjectNode m = store.json().createObjectNode();
                    m.put("id", p.path("id").asInt());
                    m.put("face", p.path("face").asText(""));
                    m.put("name", p.path("name").asText(""));
                    m.put("mail", p.path("mail").asText(""));
                    members.add(m);
                }
            }
            ObjectNode data = store.json().createObjectNode();
            data.set("depList", subDepartments(store, user.path("companyId").asInt(), dep.path("id").asInt()));
            data.set("memPage", page(call, members));
            return data;
        });
    }

    // ------------------------------------------------------------------ 220-225 悦读会

    private static void reading(Backend b) {
        // 220 荐读新书
        b.route("/back-read-web/read/readRecommend/findReadRecommendOfPage_APP.do", call -> {
            List<ObjectNode> books = new ArrayList<>();
            for (JsonNode book : call.store().array("books")) {
                books.add((ObjectNode) book);
            }
            return page(call, books);
        });
        // 221 书评，新的在前；点赞数和自己是否已赞
        b.route("/back-read-web/read/topic/topicOfPage_App.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            List<ObjectNode> reviews = new ArrayList<>();
            for (JsonNode r : store.array("bookReviews")) {
                reviews.add(review(store, (ObjectNode) r, user));
            }
            reviews.sort(Comparator.comparingLong((ObjectNode r) -> r.path("createTime").asLong()).reversed());
            return page(call, reviews);
        });
        // 222 一篇书评
        b.route("/back-read-web/read/topic/topicOfId_App.do", call -> {
            ObjectNode r = call.store().find("bookReviews", "id", call.intParam("id", 0));
            if (r == null) {
                throw new ApiException(1, "书评不存在");
            }
            return review(call.store(), r, call.user());
        });
        // 223 点赞（praiseType 1）或取消（0）
        b.route("/back-read-web/read/readPraise/insertReadPraise_APP.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            int topicId = call.intParam("topicId", 0);
            if (store.find("bookReviews", "id", topicId) == null) {
                throw new ApiException(1, "书评不存在");
            }
            ArrayNode likes = store.array("bookReviewLikes");
            int at = likeIndex(likes, topicId, user.path("id").asInt());
            if (call.intParam("praiseType", 0) == 1) {
                if (at < 0) {
                    likes.addObject().put("topicId", topicId).put("userId", user.path("id").asInt());
                }
            } else if (at >= 0) {
                likes.remove(at);
            }
            return null;
        });
        // 224 本公司是否有奖励规则
        b.route("/back-read-web/read/awardRegulation/findExistByCompanyId.do", call ->
                rule(call.store(), call.requireUser()) != null);
        // 225 本公司的奖励规则
        b.route("/back-read-web/read/awardRegulation/findByCompanyId.do", call -> {
            ObjectNode rule = rule(call.store(), call.requireUser());
            if (rule == null) {
                throw new ApiException(1, "暂无奖励规则");
            }
            ObjectNode data = call.store().json().createObjectNode();
            data.put("content", rule.path("content").asText());
            return data;
        });
    }

    // ------------------------------------------------------------------ 250, 251 健步走

    private static void walking(Backend b) {
        // 251 同步今天的步数
        b.route("/back-walk-web/walk/walk/synStep.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            int step = call.intParam("step", 0);
            if (step < 0) {
                throw new ApiException(1, "步数不正确");
            }
            String today = LocalDate.now().toString();
            ObjectNode row = null;
            for (ObjectNode s : store.findAll("walkSteps", "userId", user.path("id").asInt())) {
                if (today.equals(s.path("date").asText())) {
                    row = s;
                }
            }
            if (row == null) {
                row = store.array("walkSteps").addObject().put("userId", user.path("id").asInt()).put("date", today);
            }
            row.put("step", step);
            return null;
        });
        // 250 今天本公司的步数排行，和自己的名次
        b.route("/back-walk-web/walk/walk/myBillboard.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            String today = LocalDate.now().toString();
            List<int[]> board = new ArrayList<>();
            for (ObjectNode s : store.findAll("walkSteps", "date", today)) {
                ObjectNode p = person(store, s.path("userId").asInt());
                if (p != null && sameCompany(p, user)) {
                    board.add(new int[]{s.path("userId").asInt(), s.path("step").asInt()});
                }
            }
            board.sort((x, y) -> x[1] == y[1] ? Integer.compare(x[0], y[0]) : Integer.compare(y[1], x[1]));
            List<ObjectNode> rows = new ArrayList<>();
            ObjectNode me = null;
            for (int i = 0; i < board.size(); i++) {
                ObjectNode row = walkRow(store, board.get(i)[0], i + 1, board.get(i)[1]);
                rows.add(row);
                if (board.get(i)[0] == user.path("id").asInt()) {
                    me = row;
                }
            }
            if (me == null) {
                me = walkRow(store, user.path("id").asInt(), board.size() + 1, 0);
            }
            ObjectNode data = store.json().createObjectNode();
            ObjectNode header = data.putObject("header");
            header.put("stepDay", Integer.parseInt(me.path("step").asText()));
            header.set("currentUserInfo", me);
            data.set("page", page(call, rows));
            return data;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** A user or a seeded colleague by id. */
    private static ObjectNode person(Store store, int id) {
        ObjectNode p = store.find("users", "id", id);
        return p != null ? p : store.find("colleagues", "id", id);
    }

    private static ObjectNode requirePerson(Store store, int id) {
        ObjectNode p = person(store, id);
        if (p == null) {
            throw new ApiException(1, "用户不存在");
        }
        return p;
    }

    /** A colleague of the same company other than oneself. */
    private static ObjectNode target(Store store, ObjectNode user, int id) {
        ObjectNode target = requirePerson(store, id);
        if (!sameCompany(target, user)) {
            throw new ApiException(1, "用户不存在");
        }
        if (id == user.path("id").asInt()) {
            throw new ApiException(1, "不能给自己点赞");
        }
        return target;
    }

    private static boolean sameCompany(ObjectNode p, ObjectNode user) {
        return p.path("companyId").asInt() == user.path("companyId").asInt();
    }

    private static List<ObjectNode> people(Store store, int companyId) {
        List<ObjectNode> all = new ArrayList<>(store.findAll("users", "companyId", companyId));
        all.addAll(store.findAll("colleagues", "companyId", companyId));
        return all;
    }

    private static ArrayNode subDepartments(Store store, int companyId, int parentId) {
        ArrayNode list = store.json().createArrayNode();
        for (ObjectNode dep : store.findAll("departments", "companyId", companyId)) {
            if (dep.path("parentId").asInt() == parentId) {
                list.addObject().put("id", dep.path("id").asInt()).put("departmentName", dep.path("departmentName").asText());
            }
        }
        return list;
    }

    private static ObjectNode rankRow(Store store, int id, int rank, int count) {
        ObjectNode p = person(store, id);
        ObjectNode row = store.json().createObjectNode();
        row.put("userId", id);
        row.put("name", p.path("name").asText(""));
        row.put("face", p.path("face").asText(""));
        row.put("rank", rank);
        row.put("praiseCount", count);
        return row;
    }

    private static ObjectNode walkRow(Store store, int id, int rank, int step) {
        ObjectNode p = person(store, id);
        ObjectNode row = store.json().createObjectNode();
        row.put("face", p.path("face").asText(""));
        row.put("name", p.path("name").asText(""));
        row.put("rank", rank);
        row.put("step", String.valueOf(step));
        return row;
    }

    private static String tagName(Store store, int id) {
        ObjectNode tag = store.find("praiseTags", "id", id);
        return tag == null ? "" : tag.path("name").asText();
    }

    private static String words(Store store, int id) {
        ObjectNode w = store.find("praiseWords", "id", id);
        return w == null ? "" : w.path("words").asText();
    }

    private static double consume(Store store) {
        return store.object("praiseSettings").path("praiseConsume").asDouble();
    }

    /** The user's praise-points ("pp") account; a user without one gets it, empty. */
    private static ObjectNode pointsAccount(Store store, ObjectNode user) {
        for (ObjectNode a : store.findAll("assetAccounts", "userId", user.path("id").asInt())) {
            if ("pp".equals(a.path("type").asText())) {
                return a;
            }
        }
        ObjectNode a = store.json().createObjectNode();
        a.put("id", store.nextId("assetAccounts"));
        a.put("userId", user.path("id").asInt());
        a.put("type", "pp");
        a.put("accountName", "点赞积分");
        a.put("balance", 0);
        store.array("assetAccounts").add(a);
        return a;
    }

    private static ObjectNode review(Store store, ObjectNode r, ObjectNode user) {
        ObjectNode copy = r.deepCopy();
        int count = 0;
        boolean mine = false;
        for (JsonNode like : store.array("bookReviewLikes")) {
            if (like.path("topicId").asInt() == r.path("id").asInt()) {
                count++;
                mine |= user != null && like.path("userId").asInt() == user.path("id").asInt();
            }
        }
        copy.put("praiseNumber", count);
        copy.put("praiseType", mine ? 1 : 0);
        return copy;
    }

    private static int likeIndex(ArrayNode likes, int topicId, int userId) {
        for (int i = 0; i < likes.size(); i++) {
            if (likes.get(i).path("topicId").asInt() == topicId && likes.get(i).path("userId").asInt() == userId) {
                return i;
            }
        }
        return -1;
    }

    private static ObjectNode rule(Store store, ObjectNode user) {
        return store.find("readingRules", "companyId", user.path("companyId").asInt());
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** One page of rows: {pageNo, pageSize, totalSize, totalPage, list}. */
    private static ObjectNode page(Call call, List<ObjectNode> rows) {
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        ObjectNode page = call.store().json().createObjectNode();
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("totalSize", rows.size());
        page.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
        ArrayNode list = page.putArray("list");
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            list.add(rows.get(i));
        }
        return page;
    }
}
