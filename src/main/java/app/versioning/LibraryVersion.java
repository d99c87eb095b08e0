/*
 * Holds a library name and its version as a fixed pair, rejecting null for either at construction.
 * Equality and hashing cover both fields, so equal pairs collapse into one entry in a set such as
 * the one VersionSetSummary joins.
 */
package app.versioning;

/**
 * A class containing library name and version.
 */
public final class LibraryVersion {

  /** Library name. */
  public final String libraryName;

  /** Library version. */
  public final String version;

  /**
   * Throws NullPointerException naming the missing field; libraryName is checked first.
   */
  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.libraryName) && version.equals(that.version);
    }
    return false;
  }

  /**
   * Mixes the hashes of both fields, so two objects that are equal by equals always hash alike.
   */
  @Override
  public final int hashCode() {
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }
}
