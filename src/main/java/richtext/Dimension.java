/*
 * Immutable pair of a float value and a unit string, with a toString that prints both.
 */
package richtext;

public final class Dimension {
    /**
     * Stored as given; nothing here checks or converts the unit.
     */
    public final String unit;
    public final float value;

    public Dimension(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Dimension{value=");
        builder.append(this.value);
        builder.append(", unit='");
        return android.support.v4.media.a_2.s(builder, this.unit, "'}");
    }
}
