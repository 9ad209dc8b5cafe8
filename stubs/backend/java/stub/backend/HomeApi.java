package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The tab host's paths: the CMS templates of the shop and application tabs (400), their module contents (401),
 * authenticated external links (402 and the dynamic path it names), the cart count (551), and the home tab's banner
 * (116), card catalogue (117) and profile check before brisk walking (103).
 * Seed keys: cmsTemplates, cmsInsts, cmsExternalLinks, homeBanners, homeCardCategories; the cart is "cart" (the shop's).
 */
public class HomeApi {

    /** Where 402 sends the app for an authenticated link (an open path: the app calls it unsigned). */
    static final String LINK_AUTH_PATH = "/back-cms-web/cms/externalLink/authUrl.do";

    public static void register(Backend b) {
        // 400: the template of the user's company for the page type (0 shop, 1 application)
        b.route("/back-cms-web/cms/template/templateConstruct.do", call -> {
            ObjectNode user = call.requireUser();
            int type = call.intParam("type", 0);
            JsonNode found = null;
            for (JsonNode template : call.store().array("cmsTemplates")) {
                if (template.path("type").asInt() == type
                        && template.path("companyId").asInt() == user.path("companyId").asInt()) {
                    found = template;
                }
            }
            if (found == null) {
                throw new ApiException(1, "暂无模版");
            }
            ObjectNode template = call.store().json().createObjectNode();
            template.put("templateType", found.path("templateType").asInt());
            template.put("showFgj", found.path("showFgj").asBoolean());
            template.put("showCooperator", found.path("showCooperator").asBoolean());
            template.set("elementList", found.path("elementList").deepCopy());
            ObjectNode data = call.store().json().createObjectNode();
            data.set("template", template);
            return data;
        });
        // 401: one module's content, by element and instance
        b.route("/back-cms-web/cms/inst/instContent.do", call -> {
            call.requireUser();
            int elementId = call.intParam("elementId", 0);
            int instId = call.intParam("instId", 0);
            for (JsonNode inst : call.store().array("cmsInsts")) {
                if (inst.path("elementId").asInt() == elementId && inst.path("instId").asInt() == instId) {
                    ObjectNode data = call.store().json().createObjectNode();
                    data.put("instId", instId);
                    data.put("elementType", inst.path("elementType").asInt());
                    data.set("inst", absoluteUrls(call, inst.path("inst").deepCopy()));
                    return data;
                }
            }
            throw new ApiException(1, "模块不存在");
        });
        // 402: the path that resolves an authenticated link for the signed-in user
        b.route("/back-cms-web/cms/externalLink/linkDetail.do", call -> {
            call.requireUser();
            ObjectNode link = call.store().find("cmsExternalLinks", "id", call.intParam("id", 0));
            if (link == null) {
                throw new ApiException(1, "链接不存在");
            }
            ObjectNode data = call.store().json().createObjectNode();
            data.put("extUrl", LINK_AUTH_PATH + "?id=" + link.path("id").asInt());
            data.put("type", link.path("type").asInt());
            return data;
        });
        // code 0 (Global.Post_DynamicApi = extUrl): the link's address with a ticket naming the user
        b.open(LINK_AUTH_PATH, call -> {
            ObjectNode user = call.requireUser();
            ObjectNode link = call.store().find("cmsExternalLinks", "id", call.intParam("id", 0));
            if (link == null) {
                throw new ApiException(1, "链接不存在");
            }
            String target = link.path("url").asText();
            String ticket = Backend.md5("link" + link.path("id").asInt() + ":user" + user.path("id").asInt());
            ObjectNode data = call.store().json().createObjectNode();
            data.put("url", target + (target.contains("?") ? "&" : "?") + "ticket=" + ticket);
            return data;
        });
        // 551: how many pieces the signed-in user's cart holds
        b.route("/back-order-web/order/cartItem/findCartItemSumByUserId.do", call -> {
            ObjectNode user = call.requireUser();
            int sum = 0;
            for (ObjectNode item : call.store().findAll("cart", "userId", user.path("id").asInt())) {
                sum += item.path("num").asInt();
            }
            return sum;
        });
        // 116: the banners of a location
        b.route("/back-product-web/product/blessingCoinBanner/findBlessingCoinBannerAllApp.do", call -> {
            ArrayNode data = call.store().json().createArrayNode();
            for (ObjectNode banner : call.store().findAll("homeBanners", "location", call.intParam("location", 1))) {
                data.add(absoluteUrls(call, banner.deepCopy()));
            }
            return data;
        });
        // 117: the card catalogue, one page of categories
        b.route("/back-product-web/product/leadingEndCategory/leadingEndCategoryOfPageApp.do", call -> {
            int pageNo = Math.max(1, call.intParam("pageNo", 1));
            int pageSize = Math.max(1, call.intParam("pageSize", 10));
            ArrayNode all = call.store().array("homeCardCategories");
            ArrayNode list = call.store().json().createArrayNode();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
                list.add(absoluteUrls(call, all.get(i).deepCopy()));
            }
            ObjectNode data = call.store().json().createObjectNode();
            data.put("pageNo", pageNo);
            data.put("totalPage", (all.size() + pageSize - 1) / pageSize);
            data.set("list", list);
            return data;
        });
        // 103: brisk walking needs a name, a department, a sex and a birthday
        b.route("/back-walk-web/walk/walk/validateUserInitInfo.do", call -> {
            ObjectNode user = call.requireUser();
            if (user.path("name").asText("").isEmpty() || user.path("departmentId").asInt() == 0
                    || user.path("sex").asInt(-1) == -1 || user.path("birthday").asLong() == 0L) {
                throw new ApiException(1, "请先完善个人信息");
            }
            return null;
        });
    }

    /** Seeded picture paths are relative to the backend ("/download/..."); the app gets them absolute. */
    private static JsonNode absoluteUrls(Call call, JsonNode node) {
        if (node instanceof ObjectNode) {
            ObjectNode object = (ObjectNode) node;
            java.util.Iterator<String> names = object.fieldNames();
            java.util.List<String> keys = new java.util.ArrayList<>();
            names.forEachRemaining(keys::add);
            for (String key : keys) {
                JsonNode value = object.get(key);
                if (value.isTextual() && value.asText().startsWith("/download/")) {
                    object.put(key, call.baseUrl() + value.asText());
                } else {
                    absoluteUrls(call, value);
                }
            }
        } else if (node instanceof ArrayNode) {
            for (JsonNode item : node) {
                absoluteUrls(call, item);
            }
        }
        return node;
    }
}
