/*
 * Pairs a reflected method with a read-only view of its arguments and renders both for
 * diagnostics.
 */
package com.bytedance.retrofit2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Invocation {
  public final Method method;
  public final List arguments;

  public Invocation(Method method, ArrayList arguments) {
    this.method = method;
    // This is a view, so later changes to the passed list still show through.
    this.arguments = Collections.unmodifiableList(arguments);
  }

  /** Diagnostic string describing the invoked method and arguments. */
  @Override public final String toString() {
    return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(),
        arguments);
  }
}
