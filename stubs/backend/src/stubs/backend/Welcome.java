// Stand-in for the content service's welcome landing content (the app's GetLandingImageUseCase reads it at
// amsBaseUrl, VelmedexConfig: API host + "ams/"): GET ams answers {landingPage: {assets: [{url: {large}}]}}
// with one asset per data.json "welcome" "landing" entry, and GET ams/landing/{name}.png answers that asset's
// image, a PNG filled with its colour at its size (placeholder art).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.child;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class Welcome {

    private final List<JsonObject> landing;

    Welcome(StubServer s) {
        landing = list(child(s.data, "welcome"), "landing");
        s.route("GET", "ams", this::content);
        s.route("GET", "ams/landing/{image}", this::image);
    }

    private Object content(Req r) {
        String base = "http://" + r.header("host") + "/ams/landing/";
        JsonArray assets = new JsonArray();
        for (JsonObject asset : landing) {
            assets.add(obj("url", obj("large", base + str(asset, "name") + ".png")));
        }
        return obj("landingPage", obj("assets", assets));
    }

    private Object image(Req r) throws IOException {
        String file = r.path.get("image");
        for (JsonObject asset : landing) {
            if (file.equals(str(asset, "name") + ".png")) {
                BufferedImage image = new BufferedImage((int) num(asset, 360, "width"), (int) num(asset, 640, "height"), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.decode(str(asset, "color")));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                r.replyHeaders.put("Content-Type", "image/png");
                return out.toByteArray();
            }
        }
        throw fail(404, "No landing image " + file);
    }
}
