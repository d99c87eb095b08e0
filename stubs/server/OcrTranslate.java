package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the picture-translation service the camera screen posts to (host
 * openapi.youdao.com, path /ocrtransapi; it can't be had here). Written from the caller
 * (OcrTranslateClient and the screens that read its reply), not from the service.
 *
 * The form fields are q (the picture, base64), from, to, render ("1" asks for a rendered picture)
 * and the signing fields. No recognizer is available, so the "recognized" text is read off the
 * picture's own pixels in a plain way: a pixel is ink when its luma is below half of the picture's
 * mean luma (dark marks on a light ground); each run of rows holding ink is one text line, and
 * its text is "line N: Wpx wide, I% ink" (N from 1 at the top, W the ink's left-to-right extent,
 * I the share of ink pixels in the line's box). Each line is "translated" as the other
 * translation stand-ins do: "[to] text". The rendered picture is the sent one with every line's
 * box painted white and that line's translation written into it in black, sized to fill the box,
 * as a base64 PNG.
 */
final class OcrTranslate {
    private OcrTranslate() {
    }

    static JsonObject answer(String q, String from, String to, String render) {
        JsonObject reply = new JsonObject();
        if (q.isEmpty() || to.isEmpty()) {
            reply.addProperty("errorCode", "101");
            return reply;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(q)));
        } catch (IOException | IllegalArgumentException e) {
            image = null;
        }
        if (image == null) {
            reply.addProperty("errorCode", "1001");
            return reply;
        }
        List<int[]> lines = lines(image);
        JsonArray regions = new JsonArray();
        BufferedImage rendered = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rendered.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        for (int n = 0; n < lines.size(); n++) {
            int[] box = lines.get(n); // x, y, w, h, ink pixels
            int inkPercent = (int) (100L * box[4] / Math.max(1, (long) box[2] * box[3]));
            String text = String.format(Locale.ROOT, "line %d: %dpx wide, %d%% ink", n + 1, box[2], inkPercent);
            JsonObject region = new JsonObject();
            region.addProperty("boundingBox", box[0] + "," + box[1] + "," + box[2] + "," + box[3]);
            region.addProperty("context", text);
            String translation = "[" + to + "] " + text;
            region.addProperty("tranContent", translation);
            regions.add(region);
            g.setColor(Color.WHITE);
            g.fillRect(box[0], box[1], box[2], box[3]);
            write(g, translation, box);
        }
        g.dispose();
        reply.addProperty("errorCode", "0");
        reply.addProperty("lanFrom", from);
        reply.addProperty("lanTo", to);
        reply.add("resRegions", regions);
        if ("1".equals(render)) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(rendered, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            reply.addProperty("render_image", Base64.getEncoder().encodeToString(png.toByteArray()));
        }
        return reply;
    }

    /** Writes text in black into the box {x, y, w, h}: as large as fits, centred in the box's height. */
    private static void write(Graphics2D g, String text, int[] box) {
        Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 100);
        FontMetrics m = g.getFontMetrics(font);
        float scale = Math.min((float) box[3] / (m.getAscent() + m.getDescent()), (float) box[2] / m.stringWidth(text));
        g.setFont(font.deriveFont(100 * scale));
        m = g.getFontMetrics();
        g.setColor(Color.BLACK);
        g.drawString(text, box[0], box[1] + (box[3] - m.getAscent() - m.getDescent()) / 2 + m.getAscent());
    }

    /** Text lines as {x, y, w, h, ink}: runs of rows that hold ink, boxed around their ink. */
    private static List<int[]> lines(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[][] luma = new int[h][w];
        long sum = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                int l = (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
                luma[y][x] = l;
                sum += l;
            }
        }
        int threshold = (int) (sum / Math.max(1L, (long) w * h)) / 2;
        List<int[]> out = new ArrayList<>();
        int[] current = null;
        for (int y = 0; y < h; y++) {
            int left = -1, right = -1, ink = 0;
            for (int x = 0; x < w; x++) {
                if (luma[y][x] < threshold) {
                    if (left < 0) left = x;
                    right = x;
                    ink++;
                }
            }
            if (ink == 0) {
                current = null;
                continue;
            }
            if (current == null) {
                current = new int[]{left, y, right - left + 1, 1, ink};
                out.add(current);
            } else {
                int x0 = Math.min(current[0], left);
                int x1 = Math.max(current[0] + current[2] - 1, right);
                current[0] = x0;
                current[2] = x1 - x0 + 1;
                current[3] = y - current[1] + 1;
                current[4] += ink;
            }
        }
        return out;
    }
}
