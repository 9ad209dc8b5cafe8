/*
 * Serves the order, address, invoice, payment and voucher endpoints from an in-memory JSON store.
 * register maps each path to a lambda that reads request params through Call, checks the user with
 * requireUser, and reads or edits arrays in Store in place. Creating an order prices the chosen
 * product units, takes their stock, removes the cart lines used and marks the coupon as spent. Any
 * read through ownOrder or userOrders first cancels an order left unpaid past its 30-minute
 * deadline, refunding Fu-coins through fubiFlow. The pay-sign routes build WeChat and Alipay
 * strings from fixed values.
 */
package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Orders and payment: submit (655), Fu-coin payment with the payment password, order list,
 * details, cancel/delete/receive, pay status and the WeChat/Alipay sign strings, packages and
 * traces; addresses, the region tree (303), invoice titles; the vouchers centre.
 *
 * Store arrays: "orders", "addresses", "regions" ({id, areaname, parentId}), "invoices",
 * "couponBatches", "couponUnits" ({id, batchId, userId, status 0 usable / 1 used}),
 * "logisticsTraces" ({waybillNum, shipCompanyCode, traces}). The Fu-coin account is the "me" area's
 * "assetAccounts" entry of type "fb"; payments and refunds add to its "assetFlows". Order lines come
 * from the shop's "cart" ({id, userId, productUnitId, num}) and the product units under "goods".
 *
 * Order status: 0 unpaid, 1 paid, 2 shipped, 4 received, 10 cancelled.
 */
public final class OrderApi {
    /** An order keeps 30 minutes to be paid. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

    private OrderApi() {
    }

    public static void register(Backend b) {
        // 303 省市区（deviceId：省；id：下级）
        b.route("/back-secondhand-web/secondhand/provCityArea/findProvCityArea.do", call -> {
            int parent = call.intParam("id", 0);
            ArrayNode out = call.store().json().createArrayNode();
            for (JsonNode r : call.store().array("regions")) {
                if (r.path("parentId").asInt() == parent) {
                    out.addObject().put("id", r.path("id").asInt()).put("areaname", r.path("areaname").asText());
                }
            }
            return out;
        });
        addressRoutes(b);
        invoiceRoutes(b);
        orderRoutes(b);
        payRoutes(b);
        couponRoutes(b);
    }

    // ------------------------------------------------------------------ addresses 700-704

    private static void addressRoutes(Backend b) {
        b.route("/back-order-web/order/receiverAddress/findReceiverAddressAll.do", call -> {
            ObjectNode data = call.store().json().createObjectNode();
            data.set("list", addresses(call.store(), call.requireUser().path("id").asInt()));
            return data;
        });
        b.route("/back-order-web/order/receiverAddress/defaultAddressById.do", call -> {
            ObjectNode address = ownAddress(call);
            makeDefault(call.store(), address);
            return "设置默认地址成功";
        });
        b.route("/back-order-web/order/receiverAddress/insertReceiverAddressWithTx.do", call -> {
            Store store = call.store();
            int userId = call.requireUser().path("id").asInt();
            ObjectNode address = store.json().createObjectNode();
            address.put("id", store.nextId("addresses"));
            address.put("userId", userId);
            fillAddress(call, address);
            boolean first = addresses(store, userId).size() == 0;
            store.array("addresses").add(address);
            if (first || address.path("isDefault").asInt() == 1) {
                makeDefault(store, address);
            }
            return address.path("id").asInt();
        });
        b.route("/back-order-web/order/receiverAddress/updateReceiverAddressByIdWithTx.do", call -> {
            ObjectNode address = ownAddress(call);
            boolean wasDefault = address.path("isDefault").asInt() == 1;
            fillAddress(call, address);
            if (address.path("isDefault").asInt() == 1) {
                makeDefault(call.store(), address);
            } else if (wasDefault) {
                address.put("isDefault", 1);// 必须保留一个默认地址
            }
            return 1;
        });
        b.route("/back-order-web/order/receiverAddress/deleteReceiverAddressWithTx.do", call -> {
            Store store = call.store();
            int userId = call.requireUser().path("id").asInt();
            int id = call.intParam("id", 0);
            ArrayNode all = store.array("addresses");
            for (int i = 0; i < all.size(); i++) {
                JsonNode a = all.get(i);
                if (a.path("id").asInt() == id && a.path("userId").asInt() == userId) {
                    all.remove(i);
                    ArrayNode rest = addresses(store, userId);
                    if (a.path("isDefault").asInt() == 1 && rest.size() > 0) {
                        makeDefault(store, store.find("addresses", "id", rest.get(0).path("id").asInt()));
                    }
                    return 1;
                }
            }
            return 0;
        });
    }

    private static ArrayNode addresses(Store store, int userId) {
        ArrayNode out = store.json().createArrayNode();
        for (JsonNode a : store.array("addresses")) {
            if (a.path("userId").asInt() == userId) {
                out.add(a);
            }
        }
        return out;
    }

    private static ObjectNode ownAddress(Call call) {
        ObjectNode address = call.store().find("addresses", "id", call.intParam("id", 0));
        if (address == null || address.path("userId").asInt() != call.requireUser().path("id").asInt()) {
            throw new ApiException(1, "收货地址不存在");
        }
        return address;
    }

    private static void fillAddress(Call call, ObjectNode address) {
        String name = call.param("goodReceiverName");
        String mobile = call.param("goodReceiverMobile");
        String detail = call.param("goodReceiverAddress");
        int province = call.intParam("goodReceiverProvinceId", 0);
        int city = call.intParam("goodReceiverCityId", 0);
        int county = call.intParam("goodReceiverCountyId", 0);
        if (empty(name) || empty(mobile) || empty(detail) || province == 0 || city == 0 || county == 0) {
            throw new ApiException(1, "收货地址信息不完整");
        }
        address.put("goodReceiverName", name);
        address.put("goodReceiverMobile", mobile);
        address.put("goodReceiverProvinceId", province);
        address.put("goodReceiverProvince", regionName(call.store(), province));
        address.put("goodReceiverCityId", city);
        address.put("goodReceiverCity", regionName(call.store(), city));
        address.put("goodReceiverCountyId", county);
        address.put("goodReceiverCounty", regionName(call.store(), county));
        address.put("goodReceiverAddress", detail);
        address.put("isDefault", call.intParam("isDefault", 0) == 1 ? 1 : 0);
    }

    private static String regionName(Store store, int id) {
        ObjectNode r = store.find("regions", "id", id);
        if (r == null) {
            throw new ApiException(1, "所在地区不存在");
        }
        return r.path("areaname").asText();
    }

    /** 每个用户只有一个默认地址 */
    private static void makeDefault(Store store, ObjectNode address) {
        for (JsonNode a : store.array("addresses")) {
            if (a.path("userId").asInt() == address.path("userId").asInt()) {
                ((ObjectNode) a).put("isDefault", a == address || a.path("id").asInt() == address.path("id").asInt() ? 1 : 0);
            }
        }
    }

    // ------------------------------------------------------------------ invoices 705-706

    private static void invoiceRoutes(Backend b) {
        b.route("/back-order-web/order/core/invoiceHint.do", call -> {
            int userId = call.requireUser().path("id").asInt();
            ObjectNode data = call.store().json().createObjectNode();
            ArrayNode hints = data.putArray("hints");
            List<String> seen = new ArrayList<>();
            for (JsonNode inv : call.store().array("invoices")) {
                String key = inv.path("title").asText() + "|" + inv.path("tpid").asText("");
                if (inv.path("userId").asInt() == userId && !seen.contains(key)) {
                    seen.add(key);
                    ObjectNode h = hints.addObject().put("title", inv.path("title").asText());
                    if (inv.hasNonNull("tpid")) {
                        h.put("tpid", inv.path("tpid").asText());
                    }
                }
            }
            return data;
        });
        b.route("/back-order-web/order/core/saveInvoice.do", call -> {
            Store store = call.store();
            int userId = call.requireUser().path("id").asInt();
            int titleType = call.intParam("invoiceTitleType", 0);
            String title = call.param("title");
            String tpid = call.param("tpid");
            if (empty(title)) {
                throw new ApiException(1, "请填写发票抬头");
            }
            if (titleType == 1 && empty(tpid)) {
                throw new ApiException(1, "请填写纳税人识别号");
            }
            ObjectNode inv = store.array("invoices").addObject();
            inv.put("id", store.nextId("invoices"));
            inv.put("userId", userId);
            inv.put("invoiceForm", call.intParam("invoiceForm", 0));
            inv.put("invoiceTitleType", titleType);
            inv.put("title", title);
            if (titleType == 1) {
                inv.put("tpid", tpid);
            }
            inv.put("invoiceContentType", call.intParam("contentType", 0));
            ObjectNode data = store.json().createObjectNode();
            data.put("invoiceId", inv.path("id").asInt());
            return data;
        });
    }

    // ------------------------------------------------------------------ orders 655, 657, 665-670

    private static void orderRoutes(Backend b) {
        // 655 提交订单：按确认的商品行生成订单
        b.route("/back-order-web/order/core/createOrder.do", call -> {
            Store store = call.store();
            ObjectNode user = call.requireUser();
            int userId = user.path("id").asInt();
            ObjectNode address = store.find("addresses", "id", call.intParam("receiveAddressId", 0));
            if (address == null || address.path("userId").asInt() != userId) {
                throw new ApiException(192, "请选择收货地址");
            }
            int couponType = call.intParam("couponType", -1);
            List<ObjectNode[]> lines = new ArrayList<>();// {unit, cartItem or null}
            List<Integer> nums = new ArrayList<>();
            if (call.intParam("type", 0) == 1) {
                for (String id : String.valueOf(call.param("cartItemIds")).split(",")) {
                    ObjectNode item = store.find("cart", "id", parseInt(id));
                    if (item == null || item.path("userId").asInt() != userId) {
                        throw new ApiException(192, "购物车商品已失效，请重新结算");
                    }
                    lines.add(new ObjectNode[]{unit(store, item.path("productUnitId").asInt()), item});
                    nums.add(item.path("num").asInt());
                }
            } else {
                lines.add(new ObjectNode[]{unit(store, call.intParam("puId", 0)), null});
                nums.add(Math.max(1, call.intParam("num", 1)));
            }
            double goodsAmount = 0;
            int count = 0;
            for (int i = 0; i < lines.size(); i++) {
                ObjectNode unit = lines.get(i)[0];
                if (unit.path("stockNum").asInt() < nums.get(i)) {
                    throw new ApiException(191, "该商品库存不足！");
                }
                goodsAmount += unit.path("salePrice").asDouble() * nums.get(i);
                count += nums.get(i);
            }
            goodsAmount = round(goodsAmount);
            ObjectNode couponUnit = null;
            double discount = 0;
            if (call.param("couponUnitId") != null || couponType == 1) {
                couponUnit = usableCoupon(store, userId, parseInt(call.param("couponUnitId")));
                ObjectNode batch = couponUnit == null ? null : store.find("couponBatches", "id", couponUnit.path("batchId").asInt());
                if (couponType == 1 && (batch == null || batch.path("couponType").asInt() != 1)) {
                    throw new ApiException(190, "该兑换券已失效");
                }
                if (batch == null || goodsAmount < batch.path("triggerAmount").asDouble()) {
                    throw new ApiException(192, "该优惠券不可用");
                }
                discount = couponType == 1 ? goodsAmount : Math.min(goodsAmount, batch.path("discountAmount").asDouble());
            }
            ObjectNode order = store.array("orders").addObject();
            int id = store.nextId("orders");
            long now = System.currentTimeMillis();
            order.put("id", id);
            order.put("orderCode", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%06d", id));
            order.put("userId", userId);
            order.put("status", 0);
            order.put("couponType", couponUnit == null ? -1 : couponType == 1 ? 1 : 0);
            order.put("goodsAccount", count);
            order.put("goodsAmount", goodsAmount);
            order.put("orderPromotionDiscount", round(discount));
            order.put("deliveryFee", 0);
            order.put("orderAmount", round(goodsAmount - discount));
            order.put("paidByFubi", 0);
            order.put("paidByCash", 0);
            order.put("useFubi", call.intParam("useFubi", 0));
            order.put("invoiceId", call.intParam("invoiceId", 0));
            order.put("deliveryMethod", call.intParam("deliveryMethod", 0));
            order.put("remark", call.param("remark"));
            order.put("rechangePhone", call.param("phone"));
            order.put("createTime", now);
            order.put("payDeadline", now + PAY_WINDOW_MS);
            ObjectNode addr = order.putObject("addressInfo");
            addr.put("id", address.path("id").asInt());
            addr.put("userId", userId);
            addr.put("receiverName", address.path("goodReceiverName").asText());
            addr.put("phoneNo", address.path("goodReceiverMobile").asText());
            addr.put("address", address.path("goodReceiverProvince").asText() + address.path("goodReceiverCity").asText()
                    + address.path("goodReceiverCounty").asText() + address.path("goodReceiverAddress").asText());
            ArrayNode goods = order.putArray("goodsList");
            for (int i = 0; i < lines.size(); i++) {
                ObjectNode unit = lines.get(i)[0];
                unit.put("stockNum", unit.path("stockNum").asInt() - nums.get(i));
                goods.addObject().put("puId", unit.path("productUnitId").asInt())
                        .put("puName", unit.path("productUnitName").asText())
                        .put("puImg", unit.path("puPicUrl").asText(""))
                        .put("price", unit.path("salePrice").asDouble())
                        .put("num", nums.get(i));
                if (lines.get(i)[1] != null) {
                    remove(store.array("cart"), lines.get(i)[1]);
                }
            }
            if (couponUnit != null) {
                couponUnit.put("status", 1);
            }
            if (order.path("orderAmount").asDouble() == 0) {
                order.put("status", 1);// 兑换券全额抵扣，无需支付
            }
            ObjectNode data = store.json().createObjectNode();
            data.put("orderCode", order.path("orderCode").asText());
            return data;
        });
        // 657 订单列表
        b.route("/back-order-web/order/core/findOrderByUserAndStatus.do", call -> {
            int status = call.intParam("orderStatus", -99);
            List<ObjectNode> mine = new ArrayList<>();
            for (ObjectNode o : userOrders(call)) {
                if (status == -99 || o.path("status").asInt() == status) {
                    mine.add(o);
                }
            }
            return page(call, mine, o -> {
                ObjectNode item = call.store().json().createObjectNode();
                item.put("id", o.path("id").asInt());
                item.put("orderCode", o.path("orderCode").asText());
                item.put("orderStatus", o.path("status").asInt());
                item.put("goodsAccount", o.path("goodsAccount").asInt());
                item.put("orderAmount", o.path("orderAmount").asDouble());
                item.put("useFubi", o.path("useFubi").asInt());
                item.put("operateStatus", operateStatus(o));
                item.put("couponType", o.path("couponType").asInt());
                item.put("unitExist", true);
                item.set("goodsList", o.path("goodsList"));
                return item;
            });
        });
        // 665 订单详情
        b.route("/back-order-web/order/core/orderDetail.do", call -> {
            Store store = call.store();
            ObjectNode o = ownOrder(call);
            ObjectNode data = store.json().createObjectNode();
            data.set("cardList", o.has("cardList") ? o.get("cardList") : store.json().createArrayNode());
            data.set("addressInfo", o.path("addressInfo"));
            ObjectNode inv = store.find("invoices", "id", o.path("invoiceId").asInt());
            if (inv != null) {
                ObjectNode info = data.putObject("invoiceInfo");
                info.putObject("invoiceBaseInfo").put("title", inv.path("title").asText())
                        .put("invoiceContentType", inv.path("invoiceContentType").asInt());
                info.putArray("childInvoiceList");
            }
            ObjectNode info = data.putObject("orderInfo");
            int status = o.path("status").asInt();
            info.put("orderCode", o.path("orderCode").asText());
            info.put("status", status);
            info.put("statusStr", status == 0 ? "待付款" : status == 1 ? "已付款" : status == 2 ? "已发货" : status == 4 ? "已完成" : "已取消");
            info.put("operateStatus", operateStatus(o));
            info.put("couponType", o.path("couponType").asInt());
            info.put("useFubi", o.path("paidByFubi").asDouble() > 0);
            info.put("paidByFubi", o.path("paidByFubi").asDouble());
            info.put("paidByCash", o.path("paidByCash").asDouble());
            info.put("payCashMethodStr", o.path("payCashMethodStr").asText("现金"));
            info.put("orderAmount", o.path("orderAmount").asDouble());
            info.put("orderPromotionDiscount", o.path("orderPromotionDiscount").asDouble());
            info.put("deliveryFee", o.path("deliveryFee").asDouble());
            info.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.path("createTime").asLong())));
            if (o.hasNonNull("rechangePhone")) {
                info.put("rechangePhone", o.path("rechangePhone").asText());
            }
            data.set("goodsList", o.path("goodsList"));
            return data;
        });
        // 666 包裹
        b.route("/back-order-web/order/soPackage/packageBySoId.do", call -> {
            ObjectNode o = ownOrder(call);
            ObjectNode data = call.store().json().createObjectNode();
            ArrayNode list = data.putArray("packageList");
            for (JsonNode p : o.path("packages")) {
                ObjectNode pkg = list.addObject();
                pkg.put("deliveryStatus", p.path("deliveryStatus").asInt());
                pkg.put("deliveryCompanyName", p.path("deliveryCompanyName").asText());
                pkg.put("waybillNum", p.path("waybillNum").asText());
                pkg.put("shipCompanyCode", p.path("shipCompanyCode").asText());
                ArrayNode goods = pkg.putArray("goodsList");
                for (JsonNode index : p.path("lines")) {
                    goods.add(o.path("goodsList").path(index.asInt()));
                }
            }
            return data;
        });
        // 667 物流跟踪
        b.route("/back-order-web/order/soDelivery/openDeliveryTrace.do", call -> {
            for (JsonNode t : call.store().array("logisticsTraces")) {
                if (t.path("waybillNum").asText().equals(call.param("waybillNum"))
                        && t.path("shipCompanyCode").asText().equals(call.param("shipCompanyCode"))) {
                    return t.path("traces");
                }
            }
            throw new ApiException(1, "暂无物流信息");
        });
        // 668 删除订单（已完成或已取消）
        b.route("/back-order-web/order/core/deleteOrder.do", call -> {
            ObjectNode o = ownOrder(call);
            if (o.path("status").asInt() != 4 && o.path("status").asInt() != 10) {
                throw new ApiException(1, "该订单不能删除");
            }
            o.put("deleted", true);
            return 1;
        });
        // 669 取消订单（未付款或已付款未发货），退回福币和优惠券
        b.route("/back-order-web/order/core/cancelOrder.do", call -> {
            ObjectNode o = ownOrder(call);
            if (o.path("status").asInt() != 0 && o.path("status").asInt() != 1) {
                throw new ApiException(1, "该订单不能取消");
            }
            cancel(call.store(), o, "user");
            return 1;
        });
        // 670 确认收货
        b.route("/back-order-web/order/core/affirmOrderBySoId.do", call -> {
            ObjectNode o = ownOrder(call);
            if (o.path("status").asInt() != 2) {
                throw new ApiException(1, "该订单不能确认收货");
            }
            o.put("status", 4);
            for (JsonNode p : o.path("packages")) {
                ((ObjectNode) p).put("deliveryStatus", 3);
            }
            return 1;
        });
    }

    /** 订单按钮：0 待付款，1 可取消，2 物流+确认收货，3 物流+删除，4 删除 */
    static int operateStatus(JsonNode o) {
        switch (o.path("status").asInt()) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 4: return 3;
            default: return 4;
        }
    }

    private static List<ObjectNode> userOrders(Call call) {
        int userId = call.requireUser().path("id").asInt();
        List<ObjectNode> out = new ArrayList<>();
        ArrayNode all = call.store().array("orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            ObjectNode o = (ObjectNode) all.get(i);
            if (o.path("userId").asInt() == userId && !o.path("deleted").asBoolean()) {
                expire(call.store(), o);
                out.add(o);
            }
        }
        return out;
    }

    private static ObjectNode ownOrder(Call call) {
        ObjectNode o = call.store().find("orders", "orderCode", call.param("orderCode"));
        if (o == null || o.path("deleted").asBoolean() || o.path("userId").asInt() != call.requireUser().path("id").asInt()) {
            throw new ApiException(1, "订单不存在");
        }
        expire(call.store(), o);
        return o;
    }

    /** 超过支付期限的未付款订单自动取消 */
    private static void expire(Store store, ObjectNode o) {
        if (o.path("status").asInt() == 0 && System.currentTimeMillis() > o.path("payDeadline").asLong()) {
            cancel(store, o, "timeout");
        }
    }

    private static void cancel(Store store, ObjectNode o, String reason) {
        if (o.path("paidByFubi").asDouble() > 0) {
            fubiFlow(store, o.path("userId").asInt(), o.path("paidByFubi").asDouble(), "订单取消退款", o);
        }
        o.put("paidByFubi", 0);
        o.put("status", 10);
        o.put("inQueue", false);
        o.put("cancelReason", reason);
    }

    // ------------------------------------------------------------------ payment 656, 658-664

    private static void payRoutes(Backend b) {
        // 656 是否设置支付密码
        b.route("/back-user-web/user/user/userPayInfo.do", call -> {
            ObjectNode data = call.store().json().createObjectNode();
            data.put("havePpwd", !call.requireUser().path("payPassword").asText("").isEmpty());
            return data;
        });
        // 658 订单支付信息
        b.route("/back-pay-web/pay/core/standardOrderQueryAtPayInvoke.do", call -> {
            ObjectNode o = unpaid(call);
            double due = due(o);
            double balance = fubiAccount(call.store(), call.requireUser().path("id").asInt()).path("balance").asDouble();
            ObjectNode data = call.store().json().createObjectNode();
            data.put("fubiBalance", balance);
            data.put("orderAmount", due);
            data.put("goodsAccount", o.path("goodsAccount").asInt());
            data.put("needPayCash", round(Math.max(0, due - balance)));
            return data;
        });
        // 659 福币支付：校验支付密码（MD5）和余额
        b.route("/back-account-web/account/account/foscoinAccountDeduct.do", call -> {
            ObjectNode user = call.requireUser();
            ObjectNode o = unpaid(call);
            String stored = user.path("payPassword").asText("");
            if (stored.isEmpty()) {
                throw new ApiException(1, "请先设置支付密码");
            }
            if (!stored.equalsIgnoreCase(String.valueOf(call.param("paymentPassword")))) {
                throw new ApiException(171, "支付密码错误");
            }
            ObjectNode account = fubiAccount(call.store(), user.path("id").asInt());
            double balance = account.path("balance").asDouble();
            if (balance <= 0) {
                throw new ApiException(1, "福币余额不足");
            }
            double paid = Math.min(balance, due(o));
            fubiFlow(call.store(), user.path("id").asInt(), -paid, "商城购物", o);
            o.put("paidByFubi", round(o.path("paidByFubi").asDouble() + paid));
            o.put("useFubi", 1);
            if (due(o) == 0) {
                o.put("status", 1);
            }
            return "支付成功";
        });
        // 660 支付剩余时间
        b.route("/back-pay-web/pay/core/standardOrderQueryAtPayMethod.do", call -> {
            ObjectNode o = unpaid(call);
            ObjectNode data = call.store().json().createObjectNode();
            data.put("timeLeft", Math.max(0, (o.path("payDeadline").asLong() - System.currentTimeMillis()) / 1000));
            return data;
        });
        // 661 是否已支付
        b.route("/back-order-web/order/core/orderPayConfirm.do", call -> {
            ObjectNode o = ownOrder(call);
            int status = o.path("status").asInt();
            if (status == 10) {
                throw closed(o);
            }
            ObjectNode data = call.store().json().createObjectNode();
            data.put("payStatus", status == 0 ? 0 : 1);
            data.put("orderInQueue", o.path("inQueue").asBoolean());
            return data;
        });
        // 662 微信支付签名
        b.route("/back-pay-web/pay/core/nativeWXpaySign.do", call -> {
            ObjectNode o = unpaid(call);
            // WeChat Pay expects noncestr to be a random string; here it is the first 16
            // characters of a digest of the order code, so every sign request for the same order
            // gets the same nonce.
            String nonce = sign("nonce", o.path("orderCode").asText()).substring(0, 16);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + o.path("orderCode").asText();
            ObjectNode data = call.store().json().createObjectNode();
            data.put("appId", "wxstub0000000000");
            data.put("partnerId", "1900000109");
            data.put("prepayId", prepay);
            data.put("pack", "Sign=WXPay");
            data.put("nonstr", nonce);
            data.put("timestamp", timestamp);
            // WeChat Pay signs the sorted parameters with the merchant key appended as &key= and
            // sends the MD5 or HMAC-SHA256 result as uppercase hex. This stub instead hashes the
            // string with SHA-256 behind a fixed key prefix and upper-cases its URL-safe Base64.
            // appId and partnerId are also fixed values, so the result is not a signature WeChat
            // would accept.
            data.put("signResult", sign("appid=wxstub0000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                    + prepay + "&timestamp=" + timestamp, "wx").toUpperCase());
            return data;
        });
        // 663 支付宝签名（整串交给 PayTask.payV2）
        b.route("/back-pay-web/pay/core/nativeAlipaySign.do", call -> {
            ObjectNode o = unpaid(call);
            String content = "app_id=2016000000000000&biz_content={\"out_trade_no\":\"" + o.path("orderCode").asText()
                    + "\",\"total_amount\":\"" + String.format("%.2f", due(o)) + "\",\"subject\":\"福管+订单\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
            ObjectNode data = call.store().json().createObjectNode();
            // With sign_type RSA2, Alipay expects an RSA signature over SHA-256 in standard
            // Base64, with the parameter values URL-encoded in the order string. This stub appends
            // a keyed SHA-256 digest in URL-safe Base64 and leaves the content unencoded, so the
            // string only has the shape of a real Alipay order string.
            data.put("signResult", content + "&sign=" + sign(content, "ali"));
            return data;
        });
        // 664 取消支付队列
        b.route("/back-pay-web/pay/core/standardPayCancle.do", call -> {
            ObjectNode o = ownOrder(call);
            o.put("inQueue", false);
            return "取消支付成功";
        });
    }

    /** 未付款的订单；其他状态回 180-184 */
    private static ObjectNode unpaid(Call call) {
        ObjectNode o = ownOrder(call);
        int status = o.path("status").asInt();
        if (status == 10) {
            throw closed(o);
        }
        if (status != 0) {
            throw new ApiException(181, "订单已支付");
        }
        if (o.path("inQueue").asBoolean()) {
            throw new ApiException(180, "订单正在处理中");
        }
        return o;
    }

    private static ApiException closed(JsonNode o) {
        return "timeout".equals(o.path("cancelReason").asText()) ? new ApiException(184, "支付超时,订单已取消")
                : new ApiException(182, "订单已取消");
    }

    private static double due(JsonNode o) {
        return round(o.path("orderAmount").asDouble() - o.path("paidByFubi").asDouble() - o.path("paidByCash").asDouble());
    }

    /** 福币账户（assetAccounts 中 type 为 fb 的；没有则建一个余额为 0 的） */
    public static ObjectNode fubiAccount(Store store, int userId) {
        for (ObjectNode a : store.findAll("assetAccounts", "userId", userId)) {
            if ("fb".equals(a.path("type").asText())) {
                return a;
            }
        }
        ObjectNode a = store.array("assetAccounts").addObject();
        a.put("id", store.nextId("assetAccounts")).put("userId", userId).put("type", "fb").put("accountName", "福币").put("balance", 0);
        return a;
    }

    /** 福币记账，并记一笔流水 */
    private static void fubiFlow(Store store, int userId, double sum, String remark, JsonNode order) {
        ObjectNode account = fubiAccount(store, userId);
        account.put("balance", round(account.path("balance").asDouble() + sum));
        ObjectNode flow = store.json().createObjectNode();
        flow.put("id", store.nextId("assetFlows")).put("accountId", account.path("id").asInt()).put("sum", round(sum))
                .put("remark", remark).put("orderCode", order.path("orderCode").asText()).put("createTime", System.currentTimeMillis());
        store.array("assetFlows").add(flow);
    }

    /**
     * A plain SHA-256 over the key bytes followed by the content; it is neither an HMAC nor an RSA
     * signature, so neither payment service could verify what it returns.
     */
    private static String sign(String content, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(key.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md.digest(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ vouchers centre 801-802

    private static void couponRoutes(Backend b) {
        b.route("/back-promotion-web/promotion/couponUnit/findCouponUnitCenterOfPage.do", call -> {
            Store store = call.store();
            int userId = call.requireUser().path("id").asInt();
            List<ObjectNode> batches = new ArrayList<>();
            for (JsonNode batch : store.array("couponBatches")) {
                batches.add((ObjectNode) batch);
            }
            return page(call, batches, batch -> {
                ObjectNode bean = batch.deepCopy();
                bean.remove("total");
                bean.remove("received");
                bean.put("couponBatchId", batch.path("id").asInt());
                ObjectNode unit = null;
                for (JsonNode u : store.array("couponUnits")) {
                    if (u.path("userId").asInt() == userId && u.path("batchId").asInt() == batch.path("id").asInt()) {
                        unit = (ObjectNode) u;
                    }
                }
                if (unit != null) {
                    bean.put("id", unit.path("id").asInt());// 已领取：券id
                    bean.put("couponBatchStatus", unit.path("status").asInt() == 0 ? 2 : 1);
                } else {
                    bean.put("couponBatchStatus", batch.path("received").asInt() >= batch.path("total").asInt() ? 3 : 0);
                }
                return bean;
            });
        });
        b.route("/back-promotion-web/promotion/couponUnit/insertCouponUnitWithTx.do", call -> {
            Store store = call.store();
            int userId = call.requireUser().path("id").asInt();
            ObjectNode batch = store.find("couponBatches", "id", call.intParam("id", 0));
            if (batch == null) {
                throw new ApiException(1, "优惠券不存在");
            }
            for (JsonNode u : store.array("couponUnits")) {
                if (u.path("userId").asInt() == userId && u.path("batchId").asInt() == batch.path("id").asInt()) {
                    throw new ApiException(1, "您已领取过该优惠券");
                }
            }
            if (batch.path("received").asInt() >= batch.path("total").asInt()) {
                throw new ApiException(1, "优惠券已领完");
            }
            ObjectNode unit = store.json().createObjectNode();
            unit.put("id", store.nextId("couponUnits"));
            unit.put("batchId", batch.path("id").asInt());
            unit.put("userId", userId);
            unit.put("status", 0);
            store.array("couponUnits").add(unit);
            batch.put("received", batch.path("received").asInt() + 1);
            return "领取成功";
        });
    }

    private static ObjectNode usableCoupon(Store store, int userId, int unitId) {
        ObjectNode unit = store.find("couponUnits", "id", unitId);
        if (unit == null || unit.path("userId").asInt() != userId || unit.path("status").asInt() != 0) {
            return null;
        }
        ObjectNode batch = store.find("couponBatches", "id", unit.path("batchId").asInt());
        long now = System.currentTimeMillis();
        if (batch == null || now < batch.path("effectStartTime").asLong() || now > batch.path("effectEndTime").asLong()) {
            return null;
        }
        return unit;
    }

    // ------------------------------------------------------------------ helpers

    /** 商品单元（shop 的 goods 下，按 productUnitId） */
    private static ObjectNode unit(Store store, int puId) {
        for (JsonNode g : store.array("goods")) {
            for (JsonNode u : g.path("units")) {
                if (u.path("productUnitId").asInt() == puId) {
                    return (ObjectNode) u;
                }
            }
        }
        throw new ApiException(192, "商品已失效");
    }

    interface Row {
        ObjectNode of(ObjectNode item);
    }

    private static ObjectNode page(Call call, List<ObjectNode> all, Row row) {
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        ObjectNode data = call.store().json().createObjectNode();
        data.put("pageNo", pageNo);
        data.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        ArrayNode list = data.putArray("list");
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            list.add(row.of(all.get(i)));
        }
        return data;
    }

    private static void remove(ArrayNode array, JsonNode node) {
        for (Iterator<JsonNode> it = array.iterator(); it.hasNext(); ) {
            if (it.next() == node) {
                it.remove();
            }
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
