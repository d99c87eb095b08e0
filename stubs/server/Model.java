package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the AI model behind the own server's chat, summary and picture endpoints (no model
 * can be had here). Every answer is computed from what it is sent: text answers rearrange the
 * question's words (reversed order plus its longest words), pictures are small PNGs whose colours
 * and bands come from the prompt's words (over a shrunken copy of the sent picture, if any).
 */
final class Model {
    private Model() {
    }

    /** Words of a text; a run of CJK characters counts one word per character. */
    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        for (int cp : text.codePoints().toArray()) {
            boolean cjk = Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN;
            if (Character.isLetterOrDigit(cp) && !cjk) {
                word.appendCodePoint(cp);
                continue;
            }
            if (word.length() > 0) {
                out.add(word.toString());
                word.setLength(0);
            }
            if (cjk) {
                out.add(new String(Character.toChars(cp)));
            }
        }
        if (word.length() > 0) {
            out.add(word.toString());
        }
        return out;
    }

    /** The distinct words, longest first (ties keep their order in the text). */
    static List<String> keywords(String text, int max) {
        List<String> distinct = new ArrayList<>(new LinkedHashSet<>(words(text.toLowerCase(Locale.ROOT))));
        distinct.sort((a, b) -> b.length() - a.length());
        return distinct.subList(0, Math.min(max, distinct.size()));
    }

    /** The question's words in reverse order, then its keywords; an assistant prompt adds its own. */
    static String answer(String question, String prompt, String language) {
        List<String> reversed = words(question);
        Collections.reverse(reversed);
        StringBuilder out = new StringBuilder(String.join(" ", reversed));
        for (String keyword : keywords(question, 3)) {
            out.append("\n- ").append(keyword);
        }
        if (!prompt.isEmpty()) {
            out.append("\n> ").append(String.join(" ", keywords(prompt, 3)));
        }
        if (!language.isEmpty()) {
            out.append("\n[").append(language).append(']');
        }
        return out.toString();
    }

    static String reasoning(String question) {
        return String.join(" / ", keywords(question, 3));
    }

    /** Markdown: the text's opening words as a heading, its keywords as a list. */
    static String summary(String content) {
        StringBuilder out = new StringBuilder("## ").append(title(content));
        for (String keyword : keywords(content, 5)) {
            out.append("\n- ").append(keyword);
        }
        return out.toString();
    }

    static String title(String content) {
        List<String> words = words(content);
        return String.join(" ", words.subList(0, Math.min(5, words.size())));
    }

    /** A PNG of half the size AiImgActivity pairs with the code ("0" 1024*1024, "1" 1024*1334, "2" 768*1344): one band per prompt word in that word's colour. */
    static byte[] draw(String prompt, byte[] source, String sizeCode) {
        int width = "2".equals(sizeCode) ? 384 : 512;
        int height = "1".equals(sizeCode) ? 667 : "2".equals(sizeCode) ? 672 : 512;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        List<String> words = words(prompt);
        if (words.isEmpty()) {
            words.add(prompt);
        }
        g.setColor(colour(prompt, 255));
        g.fillRect(0, 0, width, height);
        try {
            BufferedImage picture = source == null ? null : ImageIO.read(new ByteArrayInputStream(source));
            if (picture != null) {
                g.drawImage(picture, 0, 0, width, height, null);
            }
        } catch (IOException ignored) {
            // not a picture: the bands alone
        }
        int band = Math.max(1, height / words.size());
        for (int i = 0; i < words.size(); i++) {
            g.setColor(colour(words.get(i), 140));
            g.fillRect(0, i * band, width, band);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Color colour(String word, int alpha) {
        int h = word.hashCode();
        return new Color((h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff, alpha);
    }
}
