package ota;

@SuppressWarnings("all")
public final class OtaLogMessage {
    /**
     * text is null until something assigns it.
     */
    public String text;
}
