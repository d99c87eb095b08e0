package ota;

@SuppressWarnings("all")
public final class VersionInfoHolder {
    /**
     * version is null until something assigns it.
     */
    public String version;
}
