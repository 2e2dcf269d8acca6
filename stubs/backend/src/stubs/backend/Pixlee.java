// Stand-in for the customer photo gallery service (Pixlee; the app's service.PixleeProductService on the API host):
// GET api/v2/albums/from_sku?sku={styleId}&page=&per_page= answers the style's photos in the shape of ObrezaProductModel,
// one photo per colour of the data.json product, each tagging the product and a neighbour of its category (or the
// next product) with their prices in whole dollars, rounded (the app's gallery models and tooltip hold whole dollars);
// GET api/v2/photos/{ccId}.png answers a photo, a PNG filled with a colour computed
// from its id (placeholder art).
package stubs.backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class Pixlee {

    /** Every photo's size, and where its two products are tagged (pixels). */
    private static final int SIZE = 600;

    private final Catalog catalog;

    Pixlee(StubServer s, Catalog catalog) {
        this.catalog = catalog;
        s.route("GET", "api/v2/albums/from_sku", this::photos);
        s.route("GET", "api/v2/photos/{photo}", this::image);
    }

    private JsonObject photos(Req r) {
        JsonObject p = catalog.products.get(r.q("sku"));
        if (p == null) throw fail(404, "Unknown sku " + r.q("sku"));
        String base = "http://" + r.header("host") + "/api/v2/photos/";
        JsonObject neighbour = neighbour(p);
        List<JsonObject> all = new ArrayList<>();
        for (String ccId : catalog.skusOf(p).stream().map(k -> k.ccId).distinct().toList()) {
            Catalog.Sku sku = catalog.skusOf(p).stream().filter(k -> k.ccId.equals(ccId)).findFirst().orElseThrow();
            String url = base + ccId + ".png";
            all.add(obj("content_type", "image", "viewport", obj("img_width", SIZE, "img_height", SIZE),
                    "obreza_cdn_photos", obj("square_medium_url", url, "medium_url", url, "attributed_medium_url", url),
                    "photo_title", str(p, "name") + " in " + sku.colorName, "title", str(p, "name"),
                    "bounding_box_products", List.of(point(p, 200, 240), point(neighbour, 400, 420)),
                    "products", List.of(product(p, r, base), product(neighbour, r, base))));
        }
        int page = r.q("page") == null ? 1 : Integer.parseInt(r.q("page"));
        int perPage = r.q("per_page") == null ? 10 : Integer.parseInt(r.q("per_page"));
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        return obj("page", page, "per_page", perPage, "total", all.size(), "next", to < all.size(),
                "data", all.subList(from, to), "message", "OK", "status", 200, "sortType", "recency");
    }

    /** Another product of the same category, or else the next product of data.json. */
    private JsonObject neighbour(JsonObject p) {
        List<JsonObject> others = catalog.products.values().stream().filter(o -> o != p).toList();
        return others.stream().filter(o -> str(o, "categoryId").equals(str(p, "categoryId"))).findFirst()
                .orElse(others.isEmpty() ? p : others.get(0));
    }

    private static JsonObject point(JsonObject p, int x, int y) {
        return obj("x", x, "y", y, "width", 40, "height", 40, "product_id", Long.parseLong(str(p, "id")));
    }

    private JsonObject product(JsonObject p, Req r, String base) {
        Catalog.Sku first = catalog.skusOf(p).get(0);
        JsonObject o = obj("id", Long.parseLong(str(p, "id")), "image_thumb", base + first.ccId + ".png",
                "title", str(p, "name"), "price", Math.round(first.price), "sku", str(p, "id"),
                "link", "http://" + r.header("host") + "/browse/product.do?pid=" + str(p, "id"));
        if (first.salePrice != null) o.addProperty("sales_price", Math.round(first.salePrice));
        return o;
    }

    private Object image(Req r) throws IOException {
        String file = r.path.get("photo");
        if (!file.endsWith(".png") || catalog.skus.values().stream().noneMatch(k -> file.equals(k.ccId + ".png"))) {
            throw fail(404, "No photo " + file);
        }
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(file.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, SIZE, SIZE);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        r.replyHeaders.put("Content-Type", "image/png");
        return out.toByteArray();
    }
}
