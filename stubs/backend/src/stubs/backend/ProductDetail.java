// Stand-in for the app's product page service (app.product.api.ProductDetailService): GET
// ux/mobile/v1/products/{productId} answers one product of data.json, by style id or colour (cc) id, in the
// shape of ProductDetailModel: prices, images per colour, SKUs with their stock, colour and size options (the
// size option lists the fits - data.json has one, "Regular" - and each fit its size group, as the mapper builds them),
// and the info tabs the product page's tabs read: the description, and the fit and fabric notes data.json gives.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;
import static stubs.backend.StubServer.strings;

final class ProductDetail {

    /** The one fit (variant) of every data.json product. */
    private static final String REGULAR_FIT = "1";

    private final Catalog catalog;

    ProductDetail(StubServer s, Catalog catalog) {
        this.catalog = catalog;
        s.route("GET", "ux/mobile/v1/products/{productId}", this::product);
    }

    private JsonObject product(Req r) {
        String id = r.path.get("productId");
        JsonObject p = catalog.products.get(id);
        if (p == null) {
            p = catalog.skus.values().stream().filter(k -> k.ccId.equals(id)).map(k -> k.product).findFirst()
                    .orElseThrow(() -> fail(404, "Unknown product " + id));
        }
        String styleId = str(p, "id");
        List<Catalog.Sku> own = catalog.skusOf(p);
        Map<String, List<JsonObject>> images = new LinkedHashMap<>();
        List<JsonObject> colors = new ArrayList<>();
        List<JsonObject> skus = new ArrayList<>();
        for (Catalog.Sku k : own) {
            if (!images.containsKey(k.ccId)) {
                images.put(k.ccId, List.of(obj("url", catalog.imageUrl(k.ccId, "p1"), "size", "large", "isDefault", "true",
                        "placement", "p1", "imageId", k.ccId),
                        obj("url", catalog.imageUrl(k.ccId, "p1"), "size", "zoom", "placement", "p1", "imageId", k.ccId)));
                colors.add(obj("id", k.ccId, "label", k.colorName, "name", k.colorName));
            }
            skus.add(obj("id", k.id, "isAvailable", k.stock > 0, "availableQuantity", String.valueOf(k.stock),
                    "currentMinPrice", k.effective(), "currentMaxPrice", k.effective(),
                    "regularMinPrice", k.price, "regularMaxPrice", k.price, "imageIds", List.of(k.ccId),
                    "colorId", k.ccId, "fitId", REGULAR_FIT, "sizeId", k.size));
        }
        List<JsonObject> sizes = strings(p, "sizes").stream().map(size -> obj("id", size, "label", size)).toList();
        double minEffective = own.stream().mapToDouble(Catalog.Sku::effective).min().orElse(0);
        double maxEffective = own.stream().mapToDouble(Catalog.Sku::effective).max().orElse(0);
        double regular = own.stream().mapToDouble(k -> k.price).max().orElse(0);
        return obj("id", styleId, "name", str(p, "name"), "styleId", styleId, "brand", str(p, "brand"),
                "description", str(p, "description"),
                "currentMinPrice", minEffective, "currentMaxPrice", maxEffective,
                "regularMinPrice", regular, "regularMaxPrice", regular,
                "reviewScore", catalog.rating(p)[0],
                "imageResources", images, "imageIds", new ArrayList<>(images.keySet()),
                "skus", skus, "tags", p.get("flags"),
                "personalizationOptions", List.of(obj("id", "color", "label", "Color", "options", colors),
                        obj("id", "size", "label", "Size", "options", List.of(obj("id", REGULAR_FIT, "label", "Regular",
                                "options", List.of(obj("id", "size", "label", "Size", "options", sizes)))))),
                "infoTabs", infoTabs(p),
                "isGiftCard", false, "isDropShip", false, "productPageMaxQuantity", 10, "mergeType", "NONE");
    }

    /** One tab a note, titled as the mapper titles the style's copy headers. */
    private static List<JsonObject> infoTabs(JsonObject p) {
        List<JsonObject> tabs = new ArrayList<>();
        tabs.add(infoTab("Product Details", str(p, "description"), List.of()));
        if (p.has("fit")) tabs.add(infoTab("Fit & Sizing", null, strings(p, "fit")));
        if (p.has("fabric")) tabs.add(infoTab("Fabric & Care", null, strings(p, "fabric")));
        return tabs;
    }

    private static JsonObject infoTab(String title, String copy, List<String> bullets) {
        return obj("title", title, "sections", List.of(obj("copy", copy, "bulletsList", bullets)));
    }
}
