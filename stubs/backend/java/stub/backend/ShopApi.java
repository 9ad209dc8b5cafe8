package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The shop: categories (500, 501), goods lists by category, combination or keyword (502, 504), hot searches (503),
 * the product detail with its units, coupons and limit rules (600, 601, 803, 804), the cart (602, 650-653) and the
 * order confirmation computed from chosen units or cart lines (654). Claiming a coupon (802) is the order area's.
 *
 * Store: "shopCategoryTree" {seriesType, categoryList [{categoryTreeNodeId, categoryName, bannerUrl, link_type, link_id,
 * link_url, commodityTemplateId}]}; "shopCategoryNodes" [{categoryTreeNodeId, parentId, categoryName, categoryUrl}];
 * "hotSearches" [{name}]; "goods" [{id = standardUnitId, standardUnitName, commodityTemplateId (1 e-card, 2/3 goods,
 * 4 top-up), categoryTreeNodeIds, combinationIds, status (3 on sale, 4 sold out), fubiPay (1: paid in Fu-coin),
 * salePrice, marketPrice, salesVolume, stockWarning, limitNum, limitRuleList, attList, puAttNames [{attNameId, attName,
 * attValue [{attValueId, attValue}]}], units [{productUnitId, productUnitName, specGroup "id;id", salePrice, stockNum,
 * isVendible, puPicUrl}], ...}]; "cart" [{id, userId, productUnitId, num}]. Coupons are the order area's
 * "couponBatches"/"couponUnits"; the Fu-coin balance is the "me" area's "assetAccounts" entry of type "fb".
 */
public final class ShopApi {

    private ShopApi() {
    }

    public static void register(Backend b) {
        // 500 一级分类
        b.route("/back-product-web/product/categoryTree/findCategoryByType.do", call -> call.store().object("shopCategoryTree").deepCopy());
        // 501 下级分类
        b.route("/back-product-web/product/categoryTreeNode/findSeedCategoryTreeNodeAll.do", call -> {
            ArrayNode out = call.store().json().createArrayNode();
            for (ObjectNode node : call.store().findAll("shopCategoryNodes", "parentId", call.intParam("categoryTreeNodeId", 0))) {
                out.add(node.deepCopy());
            }
            return out;
        });
        // 502 分类（type 1）或组合（type 2）下的商品
        b.route("/back-product-web/product/standardUnit/findByCategoryTreeNodeIdOrSUC.do", call -> {
            boolean byCategory = call.intParam("type", 1) == 1;
            String field = byCategory ? "categoryTreeNodeIds" : "combinationIds";
            int id = byCategory ? call.intParam("categoryTreeNodeId", 0) : call.intParam("standardUnitCombinationId", 0);
            List<ObjectNode> found = new ArrayList<>();
            for (JsonNode g : call.store().array("goods")) {
                if (contains(g.path(field), id)) {
                    found.add((ObjectNode) g);
                }
            }
            return goodsPage(call, found);
        });
        // 503 热门搜索
        b.route("/back-product-web/product/topSearch/findStartTopSearchAll.do", call -> {
            ObjectNode data = call.store().json().createObjectNode();
            data.set("topSearchs", call.store().array("hotSearches").deepCopy());
            return data;
        });
        // 504 按名称搜索
        b.route("/back-product-web/product/standardUnit/findByKeywordOfPage.do", call -> {
            String name = call.param("name") == null ? "" : call.param("name").trim().toLowerCase();
            List<ObjectNode> found = new ArrayList<>();
            for (JsonNode g : call.store().array("goods")) {
                if (!name.isEmpty() && g.path("standardUnitName").asText().toLowerCase().contains(name)) {
                    found.add((ObjectNode) g);
                }
            }
            return goodsPage(call, found);
        });
        detailRoutes(b);
        cartRoutes(b);
    }

    // ------------------------------------------------------------------ detail 600, 601, 803, 804

    private static void detailRoutes(Backend b) {
        b.route("/back-product-web/product/standardUnit/findByStandardUnitId.do", call -> {
            ObjectNode data = goods(call.store(), call.intParam("standardUnitId", 0)).deepCopy();
            data.put("standardUnitId", data.path("id").asInt());
            for (String inner : new String[]{"units", "puAttNames", "categoryTreeNodeIds", "combinationIds", "limitRuleList"}) {
                data.remove(inner);
            }
            return data;
        });
        b.route("/back-product-web/product/commodityProductUnit/findCommodityProductUnitAllByStandardUnitId.do", call -> {
            ObjectNode goods = goods(call.store(), call.intParam("standardUnitId", 0));
            ObjectNode data = call.store().json().createObjectNode();
            ArrayNode pu = data.putArray("pu");
            for (JsonNode unit : goods.path("units")) {
                ObjectNode u = pu.addObject();
                u.put("productUnitId", unit.path("productUnitId").asInt());
                u.put("productUnitName", unit.path("productUnitName").asText());
                u.put("specGroup", unit.path("specGroup").asText(""));
                u.put("salePrice", unit.path("salePrice").asDouble());
                u.put("realStockNum", unit.path("stockNum").asInt());
                u.put("isVendible", unit.path("isVendible").asInt(1));
                u.put("status", goods.path("status").asInt());
                u.put("puPicUrl", unit.path("puPicUrl").asText(""));
                ArrayNode ids = u.putArray("attNameIds");
                for (String valueId : unit.path("specGroup").asText("").split(";")) {
                    for (JsonNode name : goods.path("puAttNames")) {
                        for (JsonNode value : name.path("attValue")) {
                            if (value.path("attValueId").asText().equals(valueId)) {
                                ids.addObject().put("attNameId", name.path("attNameId").asInt())
                                        .put("attValueId", value.path("attValueId").asInt())
                                        .put("attValue", value.path("attValue").asText());
                            }
                        }
                    }
                }
            }
            data.set("puAttNames", goods.path("puAttNames").deepCopy());
            return data;
        });
        // 803 该商品可用的优惠券：已领的带券id（状态 2 未用 / 1 已用），未领的带批次id（0 可领 / 3 领完）
        b.route("/back-promotion-web/promotion/couponUnit/findCouponBatchGoodsOfAll.do", call -> {
            Store store = call.store();
            ObjectNode goods = goods(store, call.intParam("standardUnitId", 0));
            ObjectNode user = call.user();
            ArrayNode out = store.json().createArrayNode();
            for (JsonNode batch : store.array("couponBatches")) {
                int goodsId = batch.path("goodsId").asInt();
                if (goodsId != 0 && goodsId != goods.path("id").asInt() && !contains(goods.path("combinationIds"), goodsId)) {
                    continue;
                }
                ObjectNode bean = batch.deepCopy();
                bean.remove("total");
                bean.remove("received");
                bean.put("couponBatchId", batch.path("id").asInt());
                JsonNode unit = null;
                for (JsonNode u : store.array("couponUnits")) {
                    if (user != null && u.path("userId").asInt() == user.path("id").asInt() && u.path("batchId").asInt() == batch.path("id").asInt()) {
                        unit = u;
                    }
                }
                if (unit != null) {
                    bean.put("id", unit.path("id").asInt());
                    bean.put("couponBatchStatus", unit.path("status").asInt() == 0 ? 2 : 1);
                } else {
                    bean.put("couponBatchStatus", batch.path("received").asInt() >= batch.path("total").asInt() ? 3 : 0);
                }
                out.add(bean);
            }
            return out;
        });
        b.route("/back-order-web/order/limitRule/startLimitRuleByStandardUnitId.do", call -> {
            ObjectNode data = call.store().json().createObjectNode();
            data.set("limitRuleList", goods(call.store(), call.intParam("standardUnitId", 0)).path("limitRuleList").deepCopy());
            return data;
        });
    }

    // ------------------------------------------------------------------ cart 602, 650-654

    private static void cartRoutes(Backend b) {
        // 602 加入购物车：同一单元累加数量，不超过库存
        b.route("/back-order-web/order/cartItem/saveCartItemWithTx.do", call -> {
            Store store = call.store();
            int userId = call.requireUser().path("id").asInt();
            int puId = call.intParam("productUnitId", 0);
            int num = call.intParam("num", 0);
            ObjectNode unit = unit(store, puId);
            if (num < 1) {
                throw new ApiException(1, "商品数量至少一件");
            }
            ObjectNode line = null;
            for (ObjectNode item : store.findAll("cart", "userId", userId)) {
                if (item.path("productUnitId").asInt() == puId) {
                    line = item;
                }
            }
            int total = num + (line == null ? 0 : line.path("num").asInt());
            if (unit.path("isVendible").asInt(1) == 0 || goodsOf(store, puId).path("status").asInt() != 3) {
                throw new ApiException(192, "商品已失效");
            }
            if (total > unit.path("stockNum").asInt()) {
                throw new ApiException(192, "商品库存不足");
            }
            if (line == null) {
                line = store.json().createObjectNode();
                line.put("id", store.nextId("cart"));
                line.put("userId", userId);
                line.put("productUnitId", puId);
                store.array("cart").add(line);
            }
            line.put("num", total);
            return "加入购物车成功";
        });
        // 650 购物车列表（新加入的在前）
        b.route("/back-order-web/order/cartItem/findCartItemOfPageByUserId.do", call -> {
            Store store = call.store();
            List<ObjectNode> lines = store.findAll("cart", "userId", call.requireUser().path("id").asInt());
            lines.sort(Comparator.comparingInt((ObjectNode l) -> l.path("id").asInt()).reversed());
            int pageNo = Math.max(1, call.intParam("pageNo", 1));
            int pageSize = Math.max(1, call.intParam("pageSize", 10));
            ObjectNode data = store.json().createObjectNode();
            data.put("pageNo", pageNo);
            data.put("totalPage", (lines.size() + pageSize - 1) / pageSize);
            ArrayNode list = data.putArray("list");
            for (int i = (pageNo - 1) * pageSize; i < Math.min(lines.size(), pageNo * pageSize); i++) {
                ObjectNode line = lines.get(i);
                ObjectNode unit = unit(store, line.path("productUnitId").asInt());
                ObjectNode goods = goodsOf(store, line.path("productUnitId").asInt());
                ObjectNode row = list.addObject();
                row.put("cartItemId", line.path("id").asInt());
                row.put("productUnitId", unit.path("productUnitId").asInt());
                row.put("productUnitName", unit.path("productUnitName").asText());
                row.put("puPicUrl", unit.path("puPicUrl").asText(""));
                row.put("salePrice", unit.path("salePrice").asDouble());
                row.put("num", line.path("num").asInt());
                row.put("realStockNum", unit.path("stockNum").asInt());
                row.put("isVendible", unit.path("isVendible").asInt(1) == 1 && goods.path("status").asInt() == 3 ? 1 : 0);
                row.put("standardUnitId", goods.path("id").asInt());
                row.put("commodityTemplateId", goods.path("commodityTemplateId").asInt());
                row.put("status", goods.path("status").asInt());
                row.put("limitRule", goods.path("limitRuleList").path(0).asText(""));
            }
            return data;
        });
        // 651 删除：1 成功，0 没有这一行
        b.route("/back-order-web/order/cartItem/deleteCartItemWithTx.do", call -> {
            int userId = call.requireUser().path("id").asInt();
            int id = call.intParam("id", 0);
            for (Iterator<JsonNode> it = call.store().array("cart").iterator(); it.hasNext(); ) {
                JsonNode line = it.next();
                if (line.path("id").asInt() == id && line.path("userId").asInt() == userId) {
                    it.remove();
                    return 1;
                }
            }
            return 0;
        });
        // 652 数量减一（至少一件）
        b.route("/back-order-web/order/cartItem/minusNum.do", call -> {
            ObjectNode line = ownLine(call);
            if (line.path("num").asInt() <= 1) {
                throw new ApiException(1, "商品数量至少一件");
            }
            line.put("num", line.path("num").asInt() - 1);
            return line.path("num").asInt();
        });
        // 653 数量加一（不超过库存）
        b.route("/back-order-web/order/cartItem/addNum.do", call -> {
            ObjectNode line = ownLine(call);
            if (line.path("num").asInt() + 1 > unit(call.store(), line.path("productUnitId").asInt()).path("stockNum").asInt()) {
                throw new ApiException(1, "商品库存不足");
            }
            line.put("num", line.path("num").asInt() + 1);
            return line.path("num").asInt();
        });
        // 654 订单确认：type 1 购物车行（cartItemIds），type 0 单个单元（puId, num[, couponType 1, couponUnitId][, phone]）
        b.route("/back-order-web/order/core/orderConfirm.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            int userId = user.path("id").asInt();
            List<int[]> lines = new ArrayList<>();// {productUnitId, num}
            if (call.intParam("type", 0) == 1) {
                for (String id : String.valueOf(call.param("cartItemIds")).split(",")) {
                    ObjectNode line = store.find("cart", "id", id.trim());
                    if (line == null || line.path("userId").asInt() != userId) {
                        throw new ApiException(192, "购物车商品已失效，请刷新后重试");
                    }
                    lines.add(new int[]{line.path("productUnitId").asInt(), line.path("num").asInt()});
                }
            } else {
                lines.add(new int[]{call.intParam("puId", 0), call.intParam("num", 1)});
            }
            ObjectNode data = store.json().createObjectNode();
            ArrayNode goodsList = data.putArray("goodsList");
            double amount = 0;
            int count = 0;
            for (int[] line : lines) {
                ObjectNode unit = unit(store, line[0]);
                ObjectNode goods = goodsOf(store, line[0]);
                if (unit.path("isVendible").asInt(1) == 0 || goods.path("status").asInt() != 3) {
                    throw new ApiException(192, unit.path("productUnitName").asText() + " 已下架");
                }
                if (line[1] > unit.path("stockNum").asInt()) {
                    throw new ApiException(192, unit.path("productUnitName").asText() + " 库存不足");
                }
                if (goods.path("limitNum").asInt() > 0 && line[1] > goods.path("limitNum").asInt()) {
                    throw new ApiException(192, goods.path("standardUnitName").asText() + " 每人限购" + goods.path("limitNum").asInt() + "件");
                }
                goodsList.addObject().put("puImg", unit.path("puPicUrl").asText(""))
                        .put("puName", unit.path("productUnitName").asText())
                        .put("price", unit.path("salePrice").asDouble())
                        .put("num", line[1]);
                amount += unit.path("salePrice").asDouble() * line[1];
                count += line[1];
            }
            amount = Math.round(amount * 100) / 100.0;
            ArrayNode coupons = data.putArray("couponUnitList");
            for (JsonNode u : store.array("couponUnits")) {
                ObjectNode batch = store.find("couponBatches", "id", u.path("batchId").asInt());
                if (u.path("userId").asInt() != userId || u.path("status").asInt() != 0 || batch == null) {
                    continue;
                }
                boolean exchange = call.intParam("couponType", 0) == 1;
                if (exchange ? u.path("id").asText().equals(call.param("couponUnitId"))
                        : batch.path("couponType").asInt() == 0 && batch.path("triggerAmount").asDouble() <= amount) {
                    ObjectNode bean = batch.deepCopy();
                    bean.remove("total");
                    bean.remove("received");
                    bean.put("couponBatchId", batch.path("id").asInt());
                    bean.put("id", u.path("id").asInt());
                    bean.put("couponUnitStatus", 0);
                    coupons.add(bean);
                }
            }
            if (call.intParam("couponType", 0) == 1 && coupons.size() == 0) {
                throw new ApiException(190, "该兑换券已失效");
            }
            double fubi = 0;
            for (ObjectNode account : store.findAll("assetAccounts", "userId", userId)) {
                if ("fb".equals(account.path("type").asText())) {
                    fubi = account.path("balance").asDouble();
                }
            }
            data.put("goodsAccount", count);
            data.put("orderAmount", amount);
            data.put("fubiBalance", fubi);
            data.put("cashPay", Math.max(0, Math.round((amount - fubi) * 100) / 100.0));
            data.put("freightAmount", 0);
            data.put("deliveryPrice", 0);
            data.put("deliveryMethod", 1);
            data.put("invoiceType", 0);
            for (ObjectNode address : store.findAll("addresses", "userId", userId)) {
                if (address.path("isDefault").asInt() == 1) {
                    ObjectNode receiver = data.putObject("receiverInfo");
                    receiver.put("id", address.path("id").asInt());
                    receiver.put("userId", userId);
                    receiver.put("receiverName", address.path("goodReceiverName").asText());
                    receiver.put("phoneNo", address.path("goodReceiverMobile").asText());
                    receiver.put("address", address.path("goodReceiverProvince").asText() + address.path("goodReceiverCity").asText()
                            + address.path("goodReceiverCounty").asText() + address.path("goodReceiverAddress").asText());
                }
            }
            return data;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** 一页商品：fubiPay 1 只要福币商品；orderByType 1 销量降序，2 价格（sortRegulation 1 升序 / 2 降序）；在售与售罄的商品 */
    private static ObjectNode goodsPage(Call call, List<ObjectNode> found) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode g : found) {
            int status = g.path("status").asInt();
            if ((status == 3 || status == 4) && (call.intParam("fubiPay", 0) != 1 || g.path("fubiPay").asInt() == 1)) {
                list.add(g);
            }
        }
        int orderBy = call.intParam("orderByType", 0);
        if (orderBy == 1) {
            list.sort(Comparator.comparingInt((ObjectNode g) -> g.path("salesVolume").asInt()).reversed());
        } else if (orderBy == 2 && call.intParam("sortRegulation", 0) != 0) {
            Comparator<ObjectNode> byPrice = Comparator.comparingDouble(g -> g.path("salePrice").asDouble());
            list.sort(call.intParam("sortRegulation", 0) == 2 ? byPrice.reversed() : byPrice);
        }
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        ObjectNode data = call.store().json().createObjectNode();
        data.put("pageNo", pageNo);
        data.put("totalPage", (list.size() + pageSize - 1) / pageSize);
        ArrayNode rows = data.putArray("list");
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            ObjectNode g = list.get(i);
            int stock = 0;
            for (JsonNode unit : g.path("units")) {
                if (unit.path("isVendible").asInt(1) == 1) {
                    stock += unit.path("stockNum").asInt();
                }
            }
            rows.addObject().put("standardUnitId", g.path("id").asInt())
                    .put("commodityTemplateId", g.path("commodityTemplateId").asInt())
                    .put("pictureUrl", g.path("picture").asText(""))
                    .put("name", g.path("standardUnitName").asText())
                    .put("salePrice", g.path("salePrice").asDouble())
                    .put("marketPrice", g.path("marketPrice").asDouble())
                    .put("stockNum", stock)
                    .put("stockWarning", g.path("stockWarning").asInt())
                    .put("status", g.path("status").asInt());
        }
        return data;
    }

    private static boolean contains(JsonNode ids, int id) {
        for (JsonNode i : ids) {
            if (i.asInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static ObjectNode goods(Store store, int standardUnitId) {
        ObjectNode goods = store.find("goods", "id", standardUnitId);
        if (goods == null) {
            throw new ApiException(1, "商品不存在");
        }
        return goods;
    }

    /** 商品单元（goods 下的 units，按 productUnitId） */
    private static ObjectNode unit(Store store, int puId) {
        for (JsonNode u : goodsOf(store, puId).path("units")) {
            if (u.path("productUnitId").asInt() == puId) {
                return (ObjectNode) u;
            }
        }
        throw new ApiException(192, "商品已失效");
    }

    /** 单元所属的商品 */
    private static ObjectNode goodsOf(Store store, int puId) {
        for (JsonNode g : store.array("goods")) {
            for (JsonNode u : g.path("units")) {
                if (u.path("productUnitId").asInt() == puId) {
                    return (ObjectNode) g;
                }
            }
        }
        throw new ApiException(192, "商品已失效");
    }

    private static ObjectNode ownLine(Call call) {
        ObjectNode line = call.store().find("cart", "id", call.intParam("cartItemId", 0));
        if (line == null || line.path("userId").asInt() != call.requireUser().path("id").asInt()) {
            throw new ApiException(1, "购物车没有该商品");
        }
        return line;
    }
}
