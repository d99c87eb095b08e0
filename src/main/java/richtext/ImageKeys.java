/*
 * Render property keys for an image's destination, size and replacement-text-is-link flag, each
 * created once and shared.
 */
package richtext;

import text.markdown.RenderProp;

public abstract class ImageKeys {
    public static final RenderProp DESTINATION = new RenderProp("image-destination");
    public static final RenderProp REPLACEMENT_TEXT_IS_LINK = new RenderProp("image-replacement-text-is-link");
    public static final RenderProp SIZE = new RenderProp("image-size");
}
