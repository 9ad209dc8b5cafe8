package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The second-hand exchange (300-307 except the region tree 303, which OrderApi answers from "regions").
 * Posts live in "secondhandPosts": owner userId, commodityType (1 transfer, 2 wanted), status (0 rejected with
 * failReason, 1 in review, 2 listed, 3 taken down), pictures [{key, width, height}] whose key is a Qiniu stand-in
 * file (served at /qiniu/KEY) or a full address, the region ids and names, createTime.
 * The market shows the listed posts of the viewer's company; take down, delete and edit are the owner's only.
 * A new or edited post goes to review (status 1); nothing here reviews it.
 */
public class ExchangeApi {
    private static final String POSTS = "secondhandPosts";
    private static final String BASE = "/back-secondhand-web/secondhand/commodity/";

    public static void register(Backend b) {
        // 《免责声明》 that the release screen opens, a plain page from stubs/backend/files
        b.open("/mobile/exempt.html", call -> call.store().file("mobile/exempt.html"));
        // 300 闲置交换列表：本公司已上架的，新的在前
        b.route(BASE + "findCommodityOfPage_APP.do", call -> {
            ObjectNode me = call.requireUser();
            List<ObjectNode> posts = new ArrayList<>();
            for (JsonNode post : call.store().array(POSTS)) {
                ObjectNode owner = call.store().find("users", "id", post.path("userId").asInt());
                if (post.path("status").asInt() == 2 && owner != null
                        && owner.path("companyId").asInt() == me.path("companyId").asInt()) {
                    posts.add((ObjectNode) post);
                }
            }
            return page(call, posts, true);
        });
        // 301 详情：已上架的，或自己的
        b.route(BASE + "findCommodityById_App.do", call -> {
            ObjectNode me = call.requireUser();
            ObjectNode post = call.store().find(POSTS, "id", call.intParam("id", 0));
            if (post == null || (post.path("status").asInt() != 2 && !own(post, me))) {
                throw new ApiException(1, "商品不存在或已下架");
            }
            return bean(call, post);
        });
        // 302 我发布的
        b.route(BASE + "findCommodityOfPageByUserId_APP.do", call -> {
            ObjectNode me = call.requireUser();
            return page(call, call.store().findAll(POSTS, "userId", me.path("id").asInt()), false);
        });
        // 304 发布：进入审核
        b.route(BASE + "insertCommodity_APP.do", call -> {
            ObjectNode me = call.requireUser();
            ObjectNode post = call.store().json().createObjectNode();
            post.put("id", call.store().nextId(POSTS));
            post.put("userId", me.path("id").asInt());
            fill(call, post);
            post.put("createTime", System.currentTimeMillis());
            call.store().array(POSTS).add(post);
            return post.path("id").asInt();
        });
        // 305 下架：自己的、已上架的 → 1，否则 0
        b.route(BASE + "undercarriageCommodityById_App.do", call -> {
            ObjectNode post = owned(call);
            if (post == null || post.path("status").asInt() != 2) {
                return 0;
            }
            post.put("status", 3);
            return 1;
        });
        // 306 删除：自己的、未上架的（已上架的先下架）
        b.route(BASE + "deleteCommodityById_App.do", call -> {
            ObjectNode post = owned(call);
            if (post == null || post.path("status").asInt() == 2) {
                return 0;
            }
            ArrayNode posts = call.store().array(POSTS);
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i) == post) {
                    posts.remove(i);
                    break;
                }
            }
            return 1;
        });
        // 307 编辑：自己的，改后重新审核
        b.route(BASE + "updateCommodityById_App.do", call -> {
            ObjectNode post = owned(call);
            if (post == null) {
                return 0;
            }
            fill(call, post);
            return 1;
        });
    }

    /** The post named by "id" when the signed-in user owns it, else null. */
    private static ObjectNode owned(Call call) {
        ObjectNode me = call.requireUser();
        ObjectNode post = call.store().find(POSTS, "id", call.intParam("id", 0));
        return post != null && own(post, me) ? post : null;
    }

    private static boolean own(JsonNode post, ObjectNode me) {
        return post.path("userId").asInt() == me.path("id").asInt();
    }

    /** The fields of 304 and 307, checked as the form checks them; the post goes (back) to review. */
    private static void fill(Call call, ObjectNode post) {
        String name = call.param("commodityName");
        String contact = call.param("contactWay");
        String pictures = call.param("commodityPictureList");
        int type = call.intParam("commodityType", 0);
        if (name == null || name.trim().isEmpty()) {
            throw new ApiException(1, "请输入商品标题");
        }
        if (type != 1 && type != 2) {
            throw new ApiException(1, "商品类型有误");
        }
        if (call.param("price") == null || call.intParam("price", -1) < 0) {
            throw new ApiException(1, "请输入商品价格");
        }
        if (contact == null || contact.trim().isEmpty()) {
            throw new ApiException(1, "请输入联系方式");
        }
        if (pictures == null || pictures.trim().isEmpty()) {
            throw new ApiException(1, "请选择商品照片");
        }
        String[] region = {"goodReceiverProvince", "goodReceiverCity", "goodReceiverArea"};
        for (String level : region) {
            ObjectNode area = call.store().find("regions", "id", call.intParam(level + "Id", 0));
            if (area == null) {
                throw new ApiException(1, "所在地区不能为空");
            }
            post.put(level + "Id", area.path("id").asInt());
            post.put(level, area.path("areaname").asText());
        }
        post.put("commodityType", type);
        post.put("commodityName", name.trim());
        post.put("commodityContent", call.param("commodityContent") == null ? "" : call.param("commodityContent"));
        post.put("price", call.intParam("price", 0));
        post.put("contactWay", contact.trim());
        ArrayNode list = post.putArray("pictures");
        String hosted = call.baseUrl() + "/qiniu/";
        for (String url : pictures.split(",")) {
            String key = url.startsWith(hosted) ? url.substring(hosted.length()) : url;
            ObjectNode picture = list.addObject();
            picture.put("key", key);
            int[] size = size(call.store().file("qiniu/" + key));
            picture.put("width", size[0]);
            picture.put("height", size[1]);
        }
        post.put("status", 1);
        post.put("failReason", "");
    }

    /** Pixel size of an uploaded picture, 0x0 when it is not there or not an image. */
    private static int[] size(byte[] file) {
        try {
            BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
            return image == null ? new int[]{0, 0} : new int[]{image.getWidth(), image.getHeight()};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /** One page (pageNo, pageSize) of the posts, newest first: {pageNo, totalPage, list}. */
    private static ObjectNode page(Call call, List<ObjectNode> posts, boolean withPageNo) {
        posts.sort(Comparator.comparingLong((ObjectNode p) -> p.path("createTime").asLong()).reversed());
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        ObjectNode data = call.store().json().createObjectNode();
        if (withPageNo) {
            data.put("pageNo", pageNo);
        }
        data.put("totalPage", (posts.size() + pageSize - 1) / pageSize);
        ArrayNode list = data.putArray("list");
        for (int i = (pageNo - 1) * pageSize; i < Math.min(posts.size(), pageNo * pageSize); i++) {
            list.add(bean(call, posts.get(i)));
        }
        return data;
    }

    /** A post as the app reads it (IdleExchangeBean / DetailsData). */
    private static ObjectNode bean(Call call, ObjectNode post) {
        ObjectNode owner = call.store().find("users", "id", post.path("userId").asInt());
        ObjectNode bean = post.deepCopy();
        bean.remove("pictures");
        bean.remove("userId");
        bean.put("userName", owner == null ? "" : owner.path("name").asText(""));
        bean.put("headPicUrl", owner == null ? "" : owner.path("headPicUrl").asText(""));
        ArrayNode pictures = bean.putArray("commodityPictures");
        for (JsonNode picture : post.path("pictures")) {
            String key = picture.path("key").asText();
            ObjectNode item = pictures.addObject();
            item.put("url", key.startsWith("http") ? key : call.baseUrl() + "/qiniu/" + key);
            item.put("width", picture.path("width").asInt());
            item.put("height", picture.path("height").asInt());
        }
        bean.put("pictureUrl", pictures.size() > 0 ? pictures.get(0).path("url").asText() : "");
        return bean;
    }
}
