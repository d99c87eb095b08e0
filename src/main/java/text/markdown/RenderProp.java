package text.markdown;

import com.bumptech.glide.load.resource.bitmap.k_2;

import java.util.HashMap;

/**
 * Represents a property used during the rendering process.
 * <p>
 * This class allows for the setting and getting of properties within a {@link k_2}.
 *
 */
public final class RenderProp {

    /**
     * Props with the same name are equal and hash alike, so a fresh RenderProp with that name
     * reads and writes the same map entry.
     */
    public final String name;

    /**
     * Constructs a new {@link RenderProp} with the given name.
     *
     * @param name the name of the property.
     */
    public RenderProp(String name) {
        this.name = name;
    }

    /**
     * Retrieves the value of this property from the specified {@link k_2}.
     *
     * @param renderProps the {@link k_2} from which to retrieve the property.
     * @return the value associated with this property.
     * @throws NullPointerException if the property is not found.
     */
    public final Object get(k_2 renderProps) {
        // A stored null cannot occur, because set removes the key instead. A missing entry throws,
        // with the property name as the message.
        Object val = ((HashMap) renderProps.b).get(this);
        if (val == null) {
            throw new NullPointerException(this.name);
        } else {
            return val;
        }
    }

    /**
     * Sets a value or removes if val is NULL for the given property in the
     * specified {@link k_2}.
     *
     * @param renderProps the {@link k_2} where the property value will be set.
     * @param val         the value to set, or NULL to remove the property.
     */
    public final void set(k_2 renderProps, Object val) {
        HashMap renderPropsMap = (HashMap) renderProps.b;
        if (val == null) {
            // After removal, get on this prop throws until a value is set again.
            renderPropsMap.remove(this);
        } else {
            renderPropsMap.put(this, val);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        return o != null && this.getClass() == o.getClass() && this.name.equals(((RenderProp) o).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "Prop{name='" + this.name + '\'' + '}';
    }
}
