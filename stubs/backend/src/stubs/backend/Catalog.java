// Stand-in for the app's backend: catalog, search, stores, content and review paths, answered
// from data.json (see StubServer), and the product and content images (placeholder art it draws).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.backend.StubServer.ApiError;
import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.child;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.json;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.money;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;
import static stubs.backend.StubServer.strings;

final class Catalog {

    /** One size of one colour of one style; stock changes as orders are cancelled. */
    static final class Sku {
        String id;
        String barcode;
        String size;
        String colorName;
        String ccId;
        double price;
        Double salePrice;
        int stock;
        JsonObject product;

        double effective() {
            return salePrice != null ? salePrice : price;
        }
    }

    private final StubServer s;
    final Map<String, Sku> skus = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, String> parentOf = new LinkedHashMap<>();
    /** Reviews sent through submit_review, by product id, oldest first (the reviews display reads them). */
    final Map<String, List<JsonObject>> reviews = new LinkedHashMap<>();

    Catalog(StubServer s) {
        this.s = s;
        for (JsonObject dept : list(s.data, "departments")) {
            categories.put(str(dept, "id"), dept);
            for (JsonObject sub : list(dept, "children")) {
                categories.put(str(sub, "id"), sub);
                parentOf.put(str(sub, "id"), str(dept, "id"));
            }
        }
        for (JsonObject p : list(s.data, "products")) {
            products.put(str(p, "id"), p);
            List<String> sizes = strings(p, "sizes");
            for (JsonObject c : list(p, "colors")) {
                JsonArray stock = c.getAsJsonArray("stock");
                for (int i = 0; i < sizes.size(); i++) {
                    Sku k = new Sku();
                    k.ccId = str(p, "id") + str(c, "code");
                    k.id = k.ccId + String.format("%04d", i + 1);
                    k.barcode = "4" + k.id.substring(2);
                    k.size = sizes.get(i);
                    k.colorName = str(c, "name");
                    k.price = num(p, 0, "price");
                    k.salePrice = c.has("salePrice") ? c.get("salePrice").getAsDouble() : null;
                    k.stock = stock.get(i).getAsInt();
                    k.product = p;
                    skus.put(k.id, k);
                }
            }
        }
        s.route("GET", "ux/mobile/v1/categories", r -> categories());
        s.route("GET", "ux/mobile/v1/products/search", this::productSearch);
        s.route("GET", "ux/mobile/v1/products/barcode/{productSku}", this::barcode);
        s.route("GET", "commerce/search/products/v2/style", this::styleSearch);
        s.route("GET", "commerce/search/autosuggest/v2", this::autosuggest);
        s.route("GET", "catalog_products/v3/cards", this::cards);
        s.route("GET", "commerce/locations/stores/geo", this::storesNear);
        s.route("GET", "commerce/locations/stores/{storeId}", this::store);
        s.route("GET", "ams/{brand}/{version}/navigation/all.json", r -> navigation(r, false));
        s.route("GET", "ams/{brand}/{version}/time-travel/navigation/all.json", r -> navigation(r, true));
        s.route("GET", "ams/{brand}/pages/{customerModuleId}/feed", this::pages);
        s.route("GET", "killswitch/status/{brandName}/android", this::killSwitch);
        s.route("GET", "ux/mobile/v1/status/dynamic-content", r -> s.data.get("dynamicContent"));
        s.route("GET", "ux/mobile/v1/promotions/{id}", this::promotionDescription);
        s.route("GET", "api/b2b/writereview/review_template", this::reviewTemplate);
        s.route("POST", "api/b2b/writereview/submit_review", this::submitReview);
        s.route("POST", "war/writereview/rating", this::rating);
        s.route("GET", "webcontent/{ccId}/{file}", this::productImage);
        s.route("GET", "content/{folder}/{file}", this::contentImage);
    }

    Sku sku(String id) {
        Sku k = skus.get(id);
        if (k == null) throw fail(404, "Unknown SKU " + id);
        return k;
    }

    String categoryName(String id) {
        JsonObject c = categories.get(id);
        return c == null ? "" : str(c, "name");
    }

    String departmentOf(String categoryId) {
        return parentOf.getOrDefault(categoryId, categoryId);
    }

    List<Sku> skusOf(JsonObject product) {
        return skus.values().stream().filter(k -> k.product == product).toList();
    }

    /** A product image's path (the recommendation, search and favourites services send paths that the app joins to its image host). */
    static String image(String ccId, String view) {
        return "webcontent/" + ccId + "/" + view + ".jpg";
    }

    /** The same image's full address on this server, for the services whose image addresses the app loads as they are. */
    String imageUrl(String ccId, String view) {
        return s.url() + image(ccId, view);
    }

    // ---- images (placeholder art: one solid colour each, a hue worked out from the colour or content name) ----

    /** GET webcontent/{ccId}/{p1|t1|s1}.jpg: a colour's product photo, thumbnail or swatch. */
    private Object productImage(Req r) throws IOException {
        String ccId = r.path.get("ccId"), file = r.path.get("file");
        if (skus.values().stream().noneMatch(k -> k.ccId.equals(ccId)) || !List.of("p1.jpg", "t1.jpg", "s1.jpg").contains(file)) {
            throw fail(404, "No image " + ccId + "/" + file);
        }
        return placeholder(r, ccId, file.startsWith("s") ? 60 : 480, file.startsWith("s") ? 60 : 640);
    }

    /** GET content/{folder}/{file}: a feed or category image that the content data names. */
    private Object contentImage(Req r) throws IOException {
        String path = "content/" + r.path.get("folder") + "/" + r.path.get("file");
        boolean category = r.path.get("folder").equals("categories") && categories.containsKey(r.path.get("file").replace(".jpg", ""));
        if (!category && !s.data.toString().contains("\"" + path + "\"")) throw fail(404, "No image " + path);
        return placeholder(r, path, 1080, 540);
    }

    private static byte[] placeholder(Req r, String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(name.hashCode(), 360) / 360f, 0.55f, 0.85f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        r.replyHeaders.put("Content-Type", "image/jpeg");
        return out.toByteArray();
    }

    /** A copy of content whose image paths (data.json's "content/…") are full addresses on this server, as the content service sends them. */
    JsonElement withImageUrls(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("content/")) {
            return new JsonPrimitive(s.url() + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(withImageUrls(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), withImageUrls(x.getValue())));
            return o;
        }
        return e;
    }

    // ---- categories ----

    private JsonElement categories() {
        JsonArray depts = new JsonArray();
        for (JsonObject d : list(s.data, "departments")) depts.add(department(d, null));
        return withImageUrls(obj("categories", depts, "topSearchTerms", s.data.get("topSearchTerms")));
    }

    private JsonObject department(JsonObject d, String parent) {
        String id = str(d, "id");
        List<JsonObject> kids = list(d, "children");
        JsonArray children = new JsonArray();
        kids.forEach(k -> children.add(department(k, id)));
        long count = products.values().stream().filter(p -> inCategory(p, id)).count();
        return obj("id", id, "name", str(d, "name"), "type", parent == null ? "division" : "category",
                "images", List.of(obj("usage", "gridImage", "url", "content/categories/" + id + ".jpg")),
                "parentCategoryIds", parent == null ? List.of() : List.of(parent),
                "tags", d.has("tags") ? d.get("tags") : new JsonArray(),
                "subCategoryIds", kids.stream().map(k -> str(k, "id")).toList(),
                "heroCategory", parent == null, "products", count,
                "deepLink", "/browse/category.do?cid=" + id, "newDeepLink", "/browse/category.do?cid=" + id,
                "customUrl", null, "children", children);
    }

    private boolean inCategory(JsonObject p, String categoryId) {
        String own = str(p, "categoryId");
        return own.equals(categoryId) || departmentOf(own).equals(categoryId);
    }

    // ---- search ----

    /** Products matching the keyword or category and the size/colour/department (id or name)/price/pickup store filters. */
    private List<JsonObject> match(String keyword, String category, Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject store = q.get("storeId") == null || q.get("storeId").isEmpty() ? null : storeData(q.get("storeId"));
        Set<String> sizes = csv(sizes(q));
        Set<String> colors = csv(q.get("color"));
        Set<String> departments = csv(q.get("department"));
        double[] price = priceRange(q.get("price"));
        for (JsonObject p : products.values()) {
            if (category != null && !category.isEmpty() && !inCategory(p, category)) continue;
            if (keyword != null && !keyword.isBlank() && !matchesWords(p, keyword)) continue;
            List<Sku> own = skusOf(p);
            if (!sizes.isEmpty() && own.stream().noneMatch(k -> k.stock > 0 && sizes.contains(k.size.toLowerCase(Locale.ROOT)))) continue;
            if (!colors.isEmpty() && own.stream().noneMatch(k -> colors.contains(k.colorName.toLowerCase(Locale.ROOT)))) continue;
            String dept = departmentOf(str(p, "categoryId"));
            if (!departments.isEmpty() && !departments.contains(dept) && !departments.contains(categoryName(dept).toLowerCase(Locale.ROOT))) continue;
            double min = own.stream().mapToDouble(Sku::effective).min().orElse(0);
            if (price != null && (min < price[0] || min > price[1])) continue;
            if (store != null && !pickupAt(store, str(p, "id"))) continue;
            out.add(p);
        }
        return out;
    }

    /** A style the store holds for pickup: the store is open, offers in-store pickup and has units of it in its "stock". */
    private static boolean pickupAt(JsonObject st, String styleId) {
        return "OPEN".equals(str(st, "status")) && strings(st, "pickup").contains("inStorePickup")
                && num(st.getAsJsonObject("stock"), 0, styleId) > 0;
    }

    private boolean matchesWords(JsonObject p, String keyword) {
        String hay = (str(p, "name") + " " + str(p, "description") + " " + categoryName(str(p, "categoryId")) + " "
                + categoryName(departmentOf(str(p, "categoryId")))).toLowerCase(Locale.ROOT);
        for (String w : keyword.toLowerCase(Locale.ROOT).split("\\s+")) {
            String stem = w.endsWith("s") && w.length() > 3 ? w.substring(0, w.length() - 1) : w;
            if (!hay.contains(stem)) return false;
        }
        return true;
    }

    /** The size filter: "size", or the size filter's own id ("fit-regular") that the browse filters and web links send. */
    private static String sizes(Map<String, String> q) {
        StringBuilder all = new StringBuilder(q.getOrDefault("size", ""));
        q.forEach((k, v) -> { if (k.startsWith("fit-")) all.append(',').append(v); });
        return all.toString();
    }

    private static Set<String> csv(String v) {
        Set<String> out = new LinkedHashSet<>();
        if (v != null) for (String x : v.split(",")) if (!x.isBlank()) out.add(x.trim().toLowerCase(Locale.ROOT));
        return out;
    }

    private static double[] priceRange(String v) {
        if (v == null || !v.contains("-")) return null;
        String[] ends = v.split("-", 2);
        try {
            return new double[]{Double.parseDouble(ends[0]), ends[1].isEmpty() ? Double.MAX_VALUE : Double.parseDouble(ends[1])};
        } catch (NumberFormatException e) {
            throw fail(400, "Bad price filter " + v);
        }
    }

    private void sort(List<JsonObject> found, String field, boolean descending) {
        Comparator<JsonObject> by = switch (field == null ? "" : field.toLowerCase(Locale.ROOT)) {
            case "price" -> Comparator.comparingDouble(p -> skusOf(p).stream().mapToDouble(Sku::effective).min().orElse(0));
            case "rating", "reviewscore" -> Comparator.comparingDouble(p -> rating(p)[0]);
            case "name" -> Comparator.comparing(p -> str(p, "name"));
            case "new" -> Comparator.comparing(p -> strings(p, "flags").contains("New Arrival") ? 0 : 1);
            default -> null;
        };
        if (by != null) found.sort(descending ? by.reversed() : by);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int intParam(Req r, String name, int fallback) {
        try {
            return r.q(name) == null ? fallback : Integer.parseInt(r.q(name));
        } catch (NumberFormatException e) {
            throw fail(400, "Bad value for " + name);
        }
    }

    double[] rating(JsonObject p) {
        JsonObject rt = child(p, "rating");
        return new double[]{num(rt, 0, "score"), num(rt, 0, "count")};
    }

    private JsonObject colorJson(JsonObject p, String ccId) {
        List<Sku> own = skusOf(p).stream().filter(k -> k.ccId.equals(ccId)).toList();
        Sku first = own.get(0);
        int stock = own.stream().mapToInt(k -> k.stock).sum();
        double off = first.salePrice == null ? 0 : Math.round((1 - first.salePrice / first.price) * 100);
        return obj("id", ccId, "name", first.colorName, "shortDescription", first.colorName,
                "effectivePrice", first.effective(), "regularPrice", first.price,
                "priceType", first.salePrice == null ? "R" : "M", "percentageOff", String.valueOf((int) off),
                "images", List.of(obj("type", "pristineImage", "path", image(ccId, "p1")),
                        obj("type", "thumbImage", "path", image(ccId, "t1")),
                        obj("type", "swatchImage", "path", image(ccId, "s1"))),
                "inventoryCount", String.valueOf(stock), "backOrderInventoryCount", "0",
                "skuSizes", own.stream().filter(k -> k.stock > 0).map(k -> k.size).toList(),
                "subCategoryIds", List.of(str(p, "categoryId")), "marketingFlags", p.get("flags"),
                "originalStyleTitle", str(p, "name"));
    }

    private List<String> ccIds(JsonObject p) {
        return skusOf(p).stream().map(k -> k.ccId).distinct().toList();
    }

    static String brandName(String code) {
        return "GP".equals(code) ? "GAP" : code;
    }

    private static String brandId(String code) {
        return switch (code) {
            case "GP" -> "1";
            case "BR" -> "2";
            case "AT" -> "10";
            default -> "3";
        };
    }

    private JsonObject productJson(JsonObject p) {
        List<Sku> own = skusOf(p);
        String cc = ccIds(p).get(0);
        double min = own.stream().mapToDouble(k -> k.price).min().orElse(0);
        double max = own.stream().mapToDouble(k -> k.price).max().orElse(0);
        List<Double> sales = own.stream().filter(k -> k.salePrice != null).map(k -> k.salePrice).toList();
        double[] rt = rating(p);
        JsonObject brand = obj("id", brandId(str(p, "brand")), "brandCode", str(p, "brand"));
        return obj("id", cc, "businessId", str(p, "id"), "name", str(p, "name"), "brand", brand,
                "priceMin", min, "priceMax", max,
                "salePrice", sales.isEmpty() ? null : sales.stream().min(Double::compare).get(),
                "saleMaxPrice", sales.isEmpty() ? null : sales.stream().max(Double::compare).get(),
                "description", str(p, "description"),
                "images", obj("0", List.of(obj("resource", image(cc, "t1"), "size", "small", "isDefault", "true", "viewType", "p1"))),
                "tag", p.get("flags"), "favoriteBrand", brand, "reviewScore", rt[0], "reviewCount", (int) rt[1],
                "colors", ccIds(p).stream().map(c -> colorJson(p, c)).toList(),
                "inventoryStatus", own.stream().anyMatch(k -> k.stock > 0) ? "IN_STOCK" : "OUT_OF_STOCK");
    }

    /** Size, colour and department facets over the whole match, marking the applied values. */
    private List<JsonObject> facets(List<JsonObject> found, Map<String, String> q) {
        Map<String, Function<Sku, String>> kinds = new LinkedHashMap<>();
        kinds.put("size", k -> k.size);
        kinds.put("color", k -> k.colorName);
        kinds.put("department", k -> categoryName(departmentOf(str(k.product, "categoryId"))));
        List<JsonObject> out = new ArrayList<>();
        kinds.forEach((name, key) -> {
            Map<String, Set<String>> styles = new TreeMap<>();
            for (JsonObject p : found) for (Sku k : skusOf(p)) styles.computeIfAbsent(key.apply(k), x -> new LinkedHashSet<>()).add(str(p, "id"));
            Set<String> applied = csv("size".equals(name) ? sizes(q) : q.get(name));
            List<JsonObject> options = new ArrayList<>();
            styles.forEach((value, ids) -> options.add(obj("name", value, "localeName", value, "count", String.valueOf(ids.size()),
                    "applied", applied.contains(value.toLowerCase(Locale.ROOT)))));
            out.add(obj("name", name, "localeName", name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1),
                    "type", "multi-select", "options", options));
        });
        return out;
    }

    /** One product as the product list (ux/mobile/v1/products/search) sends it. */
    private JsonObject listProductJson(JsonObject p) {
        List<Sku> own = skusOf(p);
        String cc = ccIds(p).get(0);
        double min = own.stream().mapToDouble(k -> k.price).min().orElse(0);
        double max = own.stream().mapToDouble(k -> k.price).max().orElse(0);
        List<Double> sales = own.stream().filter(k -> k.salePrice != null).map(k -> k.salePrice).toList();
        double[] rt = rating(p);
        return obj("id", cc, "styleId", str(p, "id"), "name", str(p, "name"), "description", str(p, "description"),
                "sectionHeader", categoryName(str(p, "categoryId")), "categoryIds", List.of(str(p, "categoryId")),
                "imageResources", obj("0", List.of(obj("url", imageUrl(cc, "p1"), "size", "small", "isDefault", "true", "placement", "p1"))),
                "colors", ccIds(p).stream().map(c -> colorJson(p, c)).toList(),
                "minPrice", min, "price", max,
                "minDiscountedPrice", sales.isEmpty() ? 0 : sales.stream().min(Double::compare).get(),
                "discountedPrice", sales.isEmpty() ? 0 : sales.stream().max(Double::compare).get(),
                "tags", p.get("flags"), "reviewScore", String.valueOf(rt[0]), "reviewCount", String.valueOf((int) rt[1]),
                "outOfStock", own.stream().noneMatch(k -> k.stock > 0));
    }

    private JsonObject productSearch(Req r) {
        String category = r.q("cat") != null ? r.q("cat") : r.q("cid");
        if (category != null && !category.isEmpty() && !categories.containsKey(category)) throw fail(404, "Unknown category " + category);
        List<JsonObject> found = match(r.q("keyword"), category, r.query);
        String sortBy = r.q("sortBy") == null ? "" : r.q("sortBy");
        sort(found, sortBy.replaceAll("(?i)_?(asc|desc)$", ""), sortBy.toLowerCase(Locale.ROOT).endsWith("desc"));
        List<JsonObject> filters = new ArrayList<>();
        for (JsonObject f : facets(found, r.query)) {
            // The app reads size filters as "fit-<fit group>" ids (one per fit: Regular, Petite, ...); the catalog has regular fits only.
            filters.add(obj("id", "size".equals(str(f, "name")) ? "fit-regular" : str(f, "name"), "name", str(f, "localeName"),
                    "entries", list(f, "options").stream().map(o -> obj("value", str(o, "name"), "label", str(o, "localeName"),
                            "quantity", Integer.parseInt(str(o, "count")), "hex", null, "isSelected", o.get("applied"))).toList()));
        }
        List<String[]> sorts = List.of(new String[]{"Featured", ""}, new String[]{"Price: Low to High", "price_asc"},
                new String[]{"Price: High to Low", "price_desc"}, new String[]{"New", "new"}, new String[]{"Top Rated", "rating_desc"});
        List<JsonObject> sortOptions = new ArrayList<>();
        for (int i = 0; i < sorts.size(); i++) {
            sortOptions.add(obj("label", sorts.get(i)[0], "value", sorts.get(i)[1], "sort", String.valueOf(i),
                    "isSelected", sorts.get(i)[1].equalsIgnoreCase(sortBy), "order", i));
        }
        return obj("products", page(found, intParam(r, "page", 0), intParam(r, "limit", 20)).stream().map(this::listProductJson).toList(),
                "totalResults", found.size(), "sortOptions", sortOptions, "filters", filters,
                "categoryName", category == null ? "" : categoryName(category));
    }

    private JsonObject styleSearch(Req r) {
        String category = r.q("cid") != null ? r.q("cid") : r.q("cat");
        String brand = r.q("brand");
        List<JsonObject> found = match(r.q("keyword"), category, r.query);
        if (brand != null && !brand.isEmpty()) {
            found.removeIf(p -> !brand.equalsIgnoreCase(str(p, "brand")) && !brand.equalsIgnoreCase(brandName(str(p, "brand"))));
        }
        sort(found, r.q("sortByField"), "desc".equalsIgnoreCase(r.q("sortByDir")));
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject p : page(found, intParam(r, "pageNumber", 0), intParam(r, "pageSize", 20))) {
            JsonObject base = productJson(p);
            List<Sku> own = skusOf(p);
            List<Double> sales = own.stream().filter(k -> k.salePrice != null).map(k -> k.salePrice).toList();
            results.add(obj("id", str(p, "id"), "name", str(p, "name"), "brand", brandName(str(p, "brand")), "webProductType", "Apparel",
                    "defaultThumbImage", image(ccIds(p).get(0), "t1"), "description", str(p, "description"),
                    "priceRange", List.of(String.valueOf(base.get("priceMin")), String.valueOf(base.get("priceMax"))),
                    "salePriceRange", sales.isEmpty() ? null : List.of(String.valueOf(base.get("salePrice")), String.valueOf(base.get("saleMaxPrice"))),
                    "marketingFlags", p.get("flags"), "reviewScore", base.get("reviewScore"), "reviewCount", base.get("reviewCount"),
                    "colors", base.get("colors")));
        }
        return obj("products", results, "totalProducts", String.valueOf(found.size()), "sortByField", r.q("sortByField"),
                "sortByDir", r.q("sortByDir"), "facets", facets(found, r.query), "redirectInfo", null);
    }

    private JsonObject autosuggest(Req r) {
        String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw fail(400, "Missing q");
        Map<String, Set<String>> terms = new LinkedHashMap<>();
        for (JsonObject c : categories.values()) {
            String name = str(c, "name");
            if (name.toLowerCase(Locale.ROOT).startsWith(q)) {
                terms.computeIfAbsent(name.toLowerCase(Locale.ROOT), x -> new LinkedHashSet<>()).add(categoryName(departmentOf(str(c, "id"))));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            boolean hit = false;
            for (String w : str(p, "name").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9 -]", " ").split("\\s+")) {
                if (w.startsWith(q)) {
                    terms.computeIfAbsent(w, x -> new LinkedHashSet<>()).add(categoryName(departmentOf(str(p, "categoryId"))));
                    hit = true;
                }
            }
            if (hit) found.add(p);
        }
        List<JsonObject> suggestions = terms.entrySet().stream().limit(8)
                .map(e -> obj("query", e.getKey(), "displayQuery", e.getKey(),
                        "filters", e.getValue().stream().map(d -> obj("value", d)).toList())).toList();
        return obj("found", found.size(), "suggestions", suggestions,
                "products", found.stream().limit(4).map(p -> obj("id", str(p, "id"), "name", str(p, "name"),
                        "thumbImage", image(ccIds(p).get(0), "t1"))).toList());
    }

    private JsonObject cards(Req r) {
        if (r.q("storeIds") != null) return storeAvailability(r);
        if (r.q("product_ids") == null) throw fail(400, "Missing product_ids");
        JsonObject cards = new JsonObject();
        for (String id : r.q("product_ids").split(",")) {
            String key = id.trim();
            Sku k = skus.get(key);
            if (k == null) {
                k = skus.values().stream().filter(x -> (x.ccId.equals(key) || str(x.product, "id").equals(key)) && x.stock > 0)
                        .findFirst().orElse(null);
            }
            cards.add(key, k == null
                    ? obj("error", obj("status_code", 404, "details", "No product " + key), "card_info", null)
                    : obj("error", null, "card_info", obj("alternate_ids", obj("online_legacy_sku_number", k.id))));
        }
        return obj("cards", cards);
    }

    /** Pickup availability of a style's SKUs (styleId) or of given SKUs (skuIds) in the storeIds: a store has a SKU when it holds its style for pickup. */
    private JsonObject storeAvailability(Req r) {
        List<Sku> asked = r.q("styleId") != null
                ? skus.values().stream().filter(k -> k.id.startsWith(r.q("styleId"))).toList()
                : Arrays.stream(String.valueOf(r.q("skuIds")).split(",")).map(id -> sku(id.trim())).toList();
        List<JsonObject> stores = Arrays.stream(r.q("storeIds").split(",")).map(id -> storeData(id.trim())).toList();
        List<JsonObject> out = new ArrayList<>();
        for (Sku k : asked) {
            List<JsonObject> inventory = stores.stream().map(st -> obj("storeId", str(st, "id"),
                    "status", pickupAt(st, str(k.product, "id")) ? "IN_STOCK" : "OUT_OF_STOCK")).toList();
            out.add(obj("skuId", k.id, "isAvailable", inventory.stream().anyMatch(i -> "IN_STOCK".equals(str(i, "status"))),
                    "storeInventory", inventory));
        }
        return obj("skuIdAvailability", out);
    }

    private JsonObject barcode(Req r) {
        String code = r.path.get("productSku");
        Sku k = skus.values().stream().filter(x -> x.barcode.equals(code) || x.id.equals(code)).findFirst()
                .orElseThrow(() -> fail(404, "No product for barcode " + code));
        if (r.q("storeId") != null && !r.q("storeId").isEmpty()) storeData(r.q("storeId"));
        return obj("sku", k.id, "barCode", k.barcode, "style", obj("styleColorId", k.ccId));
    }

    // ---- stores ----

    JsonObject storeData(String id) {
        return list(s.data, "stores").stream().filter(x -> str(x, "id").equals(id)).findFirst()
                .orElseThrow(() -> fail(404, "No store " + id));
    }

    private static JsonObject address(JsonObject st) {
        return obj("lines", st.get("lines"), "city", str(st, "city"), "countryCode", "US",
                "postalCode", str(st, "postalCode"), "stateProvince", str(st, "state"));
    }

    private static JsonObject status(JsonObject st) {
        boolean open = "OPEN".equals(str(st, "status"));
        return obj("code", open ? "OPE" : str(st, "status"), "description", open ? "Open" : "Temporarily closed", "startDate", null, "endDate", null);
    }

    private static JsonObject toggles(JsonObject st, String application) {
        return obj(application == null ? "DRALATIX" : application, st.get("pickup"));
    }

    private JsonObject storesNear(Req r) {
        double lat, lon;
        if (r.q("zipCode") != null) {
            JsonElement at = s.data.getAsJsonObject("zipCodes").get(r.q("zipCode"));
            if (at == null) throw fail(400, "Unknown zip code " + r.q("zipCode"));
            lat = at.getAsJsonArray().get(0).getAsDouble();
            lon = at.getAsJsonArray().get(1).getAsDouble();
        } else if (r.q("latitude") != null && r.q("longitude") != null) {
            lat = Double.parseDouble(r.q("latitude"));
            lon = Double.parseDouble(r.q("longitude"));
        } else {
            throw fail(400, "Give zipCode or latitude and longitude");
        }
        double radius = r.q("radius") == null ? 50 : Double.parseDouble(r.q("radius"));
        int limit = intParam(r, "limit", 10);
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject st : list(s.data, "stores")) {
            double miles = miles(lat, lon, num(st, 0, "latitude"), num(st, 0, "longitude"));
            if (miles > radius) continue;
            List<String> phone = strings(st, "phone");
            near.add(obj("id", str(st, "id"), "storeName", str(st, "storeName"), "hours", st.get("hours"), "address", address(st),
                    "phoneNumber", String.format("(%s) %s", phone.get(0), phone.get(1)), "distance", Math.round(miles * 10) / 10.0,
                    "latitude", num(st, 0, "latitude"), "longitude", num(st, 0, "longitude"),
                    "activeFeatureToggles", toggles(st, null), "specialHours", List.of(), "status", status(st),
                    "timeZone", str(st, "timeZone"), "siteType", str(st, "siteType")));
        }
        near.sort(Comparator.comparingDouble(x -> num(x, 0, "distance")));
        return obj("stores", near.subList(0, Math.min(limit, near.size())));
    }

    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject store(Req r) {
        JsonObject st = storeData(r.path.get("storeId"));
        Set<String> includes = r.q("includes") == null ? Set.of() : new LinkedHashSet<>(Arrays.asList(r.q("includes").split(",")));
        List<String> phone = strings(st, "phone");
        JsonObject out = obj("id", str(st, "id"), "storeName", str(st, "storeName"));
        if (includes.contains("activeFeatureToggles")) out.add("activeFeatureToggles", toggles(st, r.q("applicationsEnabled")));
        if (includes.contains("hours")) out.add("hours", st.get("hours"));
        if (includes.contains("addresses")) out.add("addresses", obj("shipping", address(st)));
        if (includes.contains("phones")) out.add("phones", obj("businessPhones", List.of(obj("areaCode", phone.get(0), "number", phone.get(1)))));
        if (includes.contains("status")) out.add("status", status(st));
        if (includes.contains("timeZone")) out.addProperty("timeZone", str(st, "timeZone"));
        if (includes.contains("geolocation")) out.add("geolocation", obj("latitude", num(st, 0, "latitude"), "longitude", num(st, 0, "longitude")));
        return out;
    }

    // ---- content ----

    private JsonObject brandContent(String brand) {
        for (JsonObject c : list(s.data, "content")) {
            for (String name : strings(c, "names")) if (name.equalsIgnoreCase(brand)) return c;
        }
        throw fail(404, "No content for brand " + brand);
    }

    private JsonElement navigation(Req r, boolean future) {
        JsonObject c = brandContent(r.path.get("brand"));
        String filter = r.q("filter");
        List<JsonObject> discover = new ArrayList<>();
        for (JsonObject d : list(c, "discover")) {
            if (!future && num(d, 0, "liveInDays") > 0) continue;
            if (filter != null && !filter.isEmpty() && !filter.equals(str(d, "categoryId")) && !strings(d, "tags").contains(filter)) continue;
            JsonObject copy = d.deepCopy();
            copy.remove("liveInDays");
            copy.addProperty("accessibilityAltText", str(d, "name"));
            copy.add("dimensions", json(List.of(obj("width", 1080, "height", 540))));
            discover.add(copy);
        }
        String code = str(c, "brand");
        List<JsonObject> divisions = new ArrayList<>();
        for (JsonObject d : list(s.data, "departments")) {
            String id = str(d, "id");
            if (products.values().stream().anyMatch(p -> code.equals(str(p, "brand")) && inCategory(p, id))) {
                divisions.add(obj("id", id, "name", str(d, "name"), "image", "content/categories/" + id + ".jpg",
                        "url", "/browse/category.do?cid=" + id, "linkType", "CATEGORY", "categoryId", id));
            }
        }
        return withImageUrls(obj("division", divisions, "discover", discover, "keyValuePairs", c.get("keyValuePairs"), "peldeTo", c.get("peldeTo")));
    }

    private JsonElement pages(Req r) {
        JsonObject c = brandContent(r.path.get("brand"));
        String updated = DateTimeFormatter.ofPattern("yyyy-MM-dd H:m:s").withZone(java.time.ZoneOffset.UTC).format(s.started);
        List<JsonObject> pages = new ArrayList<>();
        for (JsonObject p : list(c, "pages")) {
            if (!p.get("live").getAsBoolean() || !r.path.get("customerModuleId").equals(str(p, "customerModuleId"))) continue;
            JsonObject copy = p.deepCopy();
            copy.addProperty("disableEdit", false);
            copy.addProperty("updated_at", updated);
            pages.add(copy);
        }
        return withImageUrls(obj("pages", pages));
    }

    private JsonObject killSwitch(Req r) {
        JsonObject c = brandContent(r.path.get("brandName"));
        String minimum = str(c, "minimumVersion");
        Matcher m = Pattern.compile("(\\d+(?:\\.\\d+)+)").matcher(String.valueOf(r.header("user-agent")));
        String version = m.find() ? m.group(1) : null;
        boolean force = version != null && compareVersions(version, minimum) < 0;
        return obj("brand", str(c, "brand"), "os", r.q("os"), "minimumVersion", minimum, "currentVersion", version,
                "forceUpdate", force, "userMessage", force ? str(c, "updateMessage") : null);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    JsonObject promotion(String idOrCode) {
        for (JsonObject p : list(s.data, "promotions")) {
            if (idOrCode.equalsIgnoreCase(str(p, "id")) || idOrCode.equalsIgnoreCase(str(p, "code"))) return p;
        }
        return null;
    }

    String promotionEnd(JsonObject p) {
        return p.has("endsInDays") ? StubServer.day(s.started.plus((long) num(p, 0, "endsInDays"), ChronoUnit.DAYS)) : null;
    }

    private JsonObject promotionDescription(Req r) {
        JsonObject p = promotion(r.path.get("id"));
        if (p == null) throw fail(404, "No promotion " + r.path.get("id"));
        return obj("id", str(p, "id"), "code", str(p, "code"), "title", str(p, "displayName"), "description", str(p, "description"),
                "plcc", StubServer.bool(p, "plcc"), "minimumSubtotal", num(p, 0, "minSubtotal"), "expirationDate", promotionEnd(p));
    }

    // ---- reviews ----

    private JsonObject reviewedProduct(Req r) {
        if (r.q("apikey") == null || r.q("apikey").isEmpty() || r.q("merchant_id") == null || r.q("merchant_id").isEmpty()) {
            throw fail(401, "apikey and merchant_id are required");
        }
        JsonObject p = products.get(r.q("page_id"));
        if (p == null) throw fail(404, "No product " + r.q("page_id"));
        return p;
    }

    private JsonObject reviewTemplate(Req r) {
        JsonObject p = reviewedProduct(r);
        int id = Integer.parseInt(str(p, "id"));
        return obj("page_id", str(p, "id"), "locale", r.q("locale"), "fields", s.data.get("reviewTemplate"),
                "context_information", obj("image_template_id", 1, "product_id", id, "product_template_id", 1));
    }

    private static void collect(List<JsonObject> fields, Map<String, String> into) {
        for (JsonObject f : fields) {
            String value = str(f, "value");
            if (value != null) into.put(str(f, "key", "id"), value);
            collect(list(f, "fields"), into);
        }
    }

    private Object submitReview(Req r) {
        JsonObject p = reviewedProduct(r);
        Map<String, String> answers = new LinkedHashMap<>();
        collect(list(r.body, "fields"), answers);
        List<String> problems = new ArrayList<>();
        for (JsonObject f : list(s.data, "reviewTemplate")) {
            String key = str(f, "key"), value = answers.get(key);
            if (StubServer.bool(f, "required") && (value == null || value.isBlank())) problems.add(str(f, "label") + " is required");
            if (value != null && f.has("max_length") && value.length() > f.get("max_length").getAsInt()) problems.add(str(f, "label") + " is too long");
        }
        int stars = problems.isEmpty() ? stars(answers.get("rating")) : 0;
        if (!problems.isEmpty()) throw new ApiError(400, obj("code", 400, "message", "Review was not accepted", "error_details", problems));
        addRating(p, stars);
        reviews.computeIfAbsent(str(p, "id"), x -> new ArrayList<>()).add(obj("answers", answers, "created", Instant.now().toEpochMilli()));
        return null;
    }

    private Object rating(Req r) {
        JsonObject p = reviewedProduct(r);
        addRating(p, stars(str(r.body, "rating", "value", "score", "overallRating")));
        return null;
    }

    private static int stars(String value) {
        try {
            int n = (int) Double.parseDouble(value);
            if (n >= 1 && n <= 5) return n;
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw fail(400, "Rating must be 1 to 5");
    }

    private void addRating(JsonObject p, int stars) {
        double[] rt = rating(p);
        double count = rt[1] + 1;
        p.add("rating", obj("score", money((rt[0] * rt[1] + stars) / count), "count", (int) count));
    }
}
