/*
 * Builds a space-separated summary of a set of library versions once, at construction, and keeps
 * the adapter passed with it. Changing the set afterwards does not alter summary.
 */
package app.versioning;

import java.util.Iterator;
import java.util.Set;

/** Space-separated "name/version" list of a set of libraries, together with its adapter. */
public final class VersionSetSummary {
  public final String summary;

  public final DelegateAdapter listener;

  public VersionSetSummary(Set<LibraryVersion> versions, DelegateAdapter listener) {
    summary = joinVersions(versions);
    this.listener = listener;
  }

  /**
   * Order follows the set's iterator: {a 1, b 2} gives "a/1 b/2", and the hasNext check leaves no
   * trailing space.
   */
  public static String joinVersions(Set<LibraryVersion> versions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = versions.iterator(); iterator.hasNext(); ) {
      LibraryVersion version = iterator.next();
      builder.append(version.libraryName).append('/').append(version.version);
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
